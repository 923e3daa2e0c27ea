/*
 * Binds already-issued outbound records to read-only rows. Each row shows the total and issued
 * amounts with their unit, and the warehouse or a fixed placeholder label when none is set.
 */
package com.nordelor.juzhen.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ChukuListBean;

public class WarehousingYichuAdapter extends BaseQuickAdapter<ChukuListBean.DataBean.RecordsBean, BaseViewHolder> {
    public WarehousingYichuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChukuListBean.DataBean.RecordsBean item) {
        helper.addOnClickListener(R.id.item);
        helper.setText(R.id.productName, item.getProductName());
        helper.setText(R.id.craft, item.getCraft());
        helper.setText(R.id.spec, item.getSpec());
        helper.setText(R.id.no, item.getNo());
        // Each amount is joined to the unit as given. Unlike the pending list, nothing is
        // subtracted here.
        helper.setText(R.id.number, item.getNumber() + item.getUnit());
        helper.setText(R.id.issuedNumber, item.getIssuedNumber() + item.getUnit());
        if (!TextUtils.isEmpty(item.getWarehouse())){
            helper.setText(R.id.warehouse, item.getWarehouse());
        }else {
            helper.setText(R.id.warehouse, "选择仓库");
        }
    }
}
