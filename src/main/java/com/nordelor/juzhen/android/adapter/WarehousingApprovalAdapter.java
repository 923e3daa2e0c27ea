/*
 * Binds each warehousing approval record to a row that shows product, craft, number, unit, source
 * number, model and warehouse, with an editable quantity field. Taps on the confirm, minus, plus,
 * scan, row and warehouse-choice views go to the adapter's child-click listener. A text watcher on
 * each row writes typed quantities back into that row's record, so the records rather than the
 * views hold the edited values.
 */
package com.nordelor.juzhen.android.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.StoreListBean;

public class WarehousingApprovalAdapter extends BaseQuickAdapter<StoreListBean.DataBean.RecordsBean, BaseViewHolder> {
    private LinearLayout ll_item;

    private EditText editNum;
    private TextWatcher textWatcher;
    private String WarehouseNum;

    public WarehousingApprovalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StoreListBean.DataBean.RecordsBean item) {
        // Keeps this holder out of the recycle pool, so the watcher attached below stays with the
        // row whose record it writes to and does not follow a reused view to another record.
        helper.setIsRecyclable(false);
        helper.addOnClickListener(R.id.ll_sure);
        helper.addOnClickListener(R.id.image_reduce);
        helper.addOnClickListener(R.id.image_add);
        helper.addOnClickListener(R.id.image_scan);
        helper.addOnClickListener(R.id.item);
        helper.addOnClickListener(R.id.ll_chose_store);
        helper.setText(R.id.productName, item.getProductName());
        helper.setText(R.id.craftName, item.getCraftName());
        helper.setText(R.id.tv_no, item.getNo());
        if (!TextUtils.isEmpty(item.getItemSourceNo())){
            helper.setText(R.id.itemSourceNo, item.getItemSourceNo());
        }

        if (!TextUtils.isEmpty(item.getModel())) {
            helper.setText(R.id.tv_model, item.getModel() + "");
        }
        // Joining with "" sends a string to setText, so an int value is not taken as a
        // string-resource id by the int overload.
        helper.setText(R.id.tv_number, item.getNumber() + "");
        helper.setText(R.id.tv_unit, item.getUnit() + "");

        if (!TextUtils.isEmpty(item.getWarehouseName())){
            helper.setText(R.id.tv_warehouseName, item.getWarehouseName() + "");
        }else
        helper.setText(R.id.tv_warehouseName, "选择仓库");
        helper.setText(R.id.tv_num, item.getChangeNum()+"");
        ll_item = helper.getView(R.id.ll_item);
        editNum = helper.getView(R.id.tv_num);
        // the field is overwritten by later rows, so the watcher keeps this row's view
        final EditText rowEditNum = editNum;

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text is stored as the record's changeNum. Clearing the field writes
                // "0" into it, which fires this method again with "0", so the record also ends up
                // with "0"; for example, deleting "15" leaves "0" in both the field and the
                // record.
                if(!TextUtils.isEmpty(editable)){
                    item.setChangeNum(editable+"");
                }else {
                    rowEditNum.setText("0");
                }

            }
        };
        editNum.addTextChangedListener(textWatcher);

        // Only the record flagged by isFouse takes focus, and every other row clears it.
        if(item.isFouse()){
            editNum.requestFocus();
        }else {
            editNum.clearFocus();
        }
        // Puts the cursor after the last character, for example at index 3 for "120", so that
        // typing appends.
        editNum.setSelection(editNum.getText().length());

        helper.addOnClickListener(R.id.image_reduce);
        helper.addOnClickListener(R.id.image_add);
    }

}
