/*
 * Shows each flow entry of a BpmMenus group as a titled row, and taps on the row reach the owner's
 * child-click listener.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.BpmMenus;

public class BpmMenusItemAdapter extends BaseQuickAdapter<BpmMenus.ObjectBean.BpmFlowlsBean, BaseViewHolder> {
    public BpmMenusItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BpmMenus.ObjectBean.BpmFlowlsBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // The listener receives the row position, which the owner uses to find the flow entry.
        helper.addOnClickListener(R.id.item);
    }
}
