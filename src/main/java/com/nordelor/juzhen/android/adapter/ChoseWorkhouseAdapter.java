/*
 * Shows one warehouse name per row and reports taps through R.id.item. It reuses the
 * stock-location row layout.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.Warehouse;

public class ChoseWorkhouseAdapter extends BaseQuickAdapter<Warehouse.DataBean.RecordsBean, BaseViewHolder> {
    public ChoseWorkhouseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Warehouse.DataBean.RecordsBean item) {


        helper.setText(R.id.warehouseName,item.getWarehouseName());
        // Only the name is bound, so the total, tv_keyong, date and batch-number parts of the
        // shared layout are set GONE and take no space.
        helper.setGone(R.id.total,false);
        helper.setGone(R.id.tv_keyong,false);
        helper.setGone(R.id.ll_date,false);
        helper.setGone(R.id.ll_no,false);
        helper.addOnClickListener(R.id.item);

    }
}
