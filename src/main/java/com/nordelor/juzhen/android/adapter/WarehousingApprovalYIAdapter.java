/*
 * Binds finished approval records to read-only rows of text with no edit field. The confirm,
 * minus, plus, scan and row views are registered for child clicks.
 */
package com.nordelor.juzhen.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.StoreListBean;

public class WarehousingApprovalYIAdapter  extends BaseQuickAdapter<StoreListBean.DataBean.RecordsBean, BaseViewHolder> {
    public WarehousingApprovalYIAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StoreListBean.DataBean.RecordsBean item) {
        helper.addOnClickListener(R.id.ll_sure);
        helper.addOnClickListener(R.id.image_reduce);
        helper.addOnClickListener(R.id.image_add);
        helper.addOnClickListener(R.id.image_scan);
        helper.addOnClickListener(R.id.item);
        helper.setText(R.id.productName, item.getProductName());
        helper.setText(R.id.craftName, item.getCraftName());
        helper.setText(R.id.tv_no, item.getNo());

        // Rows here are recycled, so the model text is cleared when it is empty; otherwise a
        // reused view would keep the previous record's model.
        if (!TextUtils.isEmpty(item.getModel())) {
            helper.setText(R.id.tv_model, item.getModel() + "");
        } else {
            helper.setText(R.id.tv_model, "");
        }
        // The record's number fills both tv_number and tv_ruku_num. Joining it with "" keeps an
        // int from being taken as a string-resource id.
        helper.setText(R.id.tv_number, item.getNumber() + "");
        helper.setText(R.id.tv_ruku_num, item.getNumber()+"");
        helper.setText(R.id.tv_unit, item.getUnit() + "");
        helper.setText(R.id.tv_warehouseName, item.getWarehouseName()+"");

    }
}
