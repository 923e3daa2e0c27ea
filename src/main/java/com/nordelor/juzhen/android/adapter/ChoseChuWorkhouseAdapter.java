/*
 * Shows one outbound stock location per row, with its warehouse name, product end time and batch
 * number, and reports row taps through R.id.item.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ChoseChuStoreListBean;

public class ChoseChuWorkhouseAdapter extends BaseQuickAdapter<ChoseChuStoreListBean.DataBean, BaseViewHolder> {
    public ChoseChuWorkhouseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoseChuStoreListBean.DataBean item) {

        helper.setText(R.id.warehouseName,item.getWarehouse());
        helper.setText(R.id.tv_date,item.getProductEndTime());
        helper.setText(R.id.tv_no,item.getBatchNo());
        helper.addOnClickListener(R.id.item);
    }
}
