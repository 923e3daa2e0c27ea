/*
 * Lets the user set a quantity per warehouse product row: the name, stock number and batch number
 * are shown, and the amount in tv_num is written back into the item's changNum as it is typed. The
 * minus and plus buttons are reported as child clicks, and the item's isFouse flag decides which
 * row holds focus.
 */
package com.nordelor.juzhen.android.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.WarehouseProductBean;

public class ChoseCangkuAdapter extends BaseQuickAdapter<WarehouseProductBean.DataBean, BaseViewHolder> {
    public ChoseCangkuAdapter(int layoutResId) {
        super(layoutResId);
    }

    EditText editNum;
    TextWatcher textWatcher;

    @Override
    protected void convert(BaseViewHolder helper, WarehouseProductBean.DataBean item) {
        // The holder is not recycled, so a row's EditText and the watcher added to it stay tied to
        // this row's item.
        helper.setIsRecyclable(false);
        helper.setText(R.id.productName, "" + item.getImport_product_name());
        helper.setText(R.id.tv_number, "" + item.getNum());
        helper.setText(R.id.tv_no, "" + item.getBatch_no());
        helper.addOnClickListener(R.id.image_reduce);
        helper.addOnClickListener(R.id.image_add);
        // The current amount is written before the watcher is attached, so filling the field here
        // does not write back into the item.
        helper.setText(R.id.tv_num, "" + item.getChangNum());
        editNum = helper.getView(R.id.tv_num);
        // the field is overwritten by later rows, so the watcher keeps this row's view
        final EditText rowEditNum = editNum;
        textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // A non-empty value is parsed straight into changNum. Clearing the field writes "0",
            // which fires this method again with "0" and stores 0, so an empty field always ends
            // as 0.
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    item.setChangNum(Integer.parseInt(editable.toString()));
                } else {
                    rowEditNum.setText("0");
                }
            }
        };

        editNum.addTextChangedListener(textWatcher);

        if (item.isFouse()) {
            editNum.requestFocus();
        } else {
            editNum.clearFocus();
        }

        // The caret is moved to the end of the current text so further typing appends to the
        // number.
        editNum.setSelection(editNum.getText().length());
    }
}
