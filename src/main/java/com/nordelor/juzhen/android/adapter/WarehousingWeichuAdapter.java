/*
 * Binds outbound records to rows that show the amount still to issue and an editable out quantity.
 * A watcher writes that quantity back into the record on every change. The remaining amount is
 * number minus issuedNumber, and the out quantity starts from it, so the list's records carry
 * whatever was entered. The ll_chose click is registered only for records that have a storeItemId.
 */
package com.nordelor.juzhen.android.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ChukuListBean;

import java.math.BigDecimal;

public class WarehousingWeichuAdapter extends BaseQuickAdapter<ChukuListBean.DataBean.RecordsBean, BaseViewHolder> {
    private EditText tv_num;

    public WarehousingWeichuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChukuListBean.DataBean.RecordsBean item) {
        helper.setIsRecyclable(false);
        helper.addOnClickListener(R.id.item);
        helper.addOnClickListener(R.id.ll_sure);
        helper.addOnClickListener(R.id.image_scan);
        helper.setText(R.id.productName, item.getProductName());
        helper.setText(R.id.craft, item.getCraft());
        helper.setText(R.id.spec, item.getSpec());
        helper.setText(R.id.no, item.getNo());
        // Both amounts are converted to Float and subtracted, then the unit is appended as text;
        // for example, 10 and 3 with unit kg show "7.0kg".
        helper.setText(R.id.number, new Float(item.getNumber())-new Float(item.getIssuedNumber())+item.getUnit());

        if (!TextUtils.isEmpty(item.getWarehouse())){
            helper.setText(R.id.warehouse, item.getWarehouse());
        }else {
            helper.setText(R.id.warehouse, "选择仓库");
        }

        // Out number defaults to that remaining amount only while empty, e.g. "7.0", so a value
        // already entered survives rebinding. It is subtracted exactly, so 2.6 and 1.2 give "1.4".
        if(TextUtils.isEmpty(item.getOutNumber())){
            item.setOutNumber(""+new BigDecimal(item.getNumber()).subtract(new BigDecimal(item.getIssuedNumber())).floatValue());
        }

        // Taps on ll_chose are reported only for records with a non-empty storeItemId.
        if(!TextUtils.isEmpty(item.getStoreItemId())){
            helper.addOnClickListener(R.id.ll_chose);
        }
        helper.setText(R.id.tv_num, item.getOutNumber());
        tv_num = helper.getView(R.id.tv_num);

        // Every change is written straight into outNumber, including an empty field. An emptied
        // field is refilled with the remaining amount the next time the row is bound, because of
        // the default set above.
        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                item.setOutNumber(editable.toString());
            }
        });

        // Only the record flagged by isFouse takes focus. The cursor then goes to the end of the
        // text, so typing appends.
        if(item.isFouse()){
            tv_num.requestFocus();
        }else {
            tv_num.clearFocus();
        }
        tv_num.setSelection(tv_num.getText().length());

        helper.addOnClickListener(R.id.image_reduce);
        helper.addOnClickListener(R.id.image_add);
    }
}
