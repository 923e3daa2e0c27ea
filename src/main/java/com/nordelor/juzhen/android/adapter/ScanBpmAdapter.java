/*
 * Shows each scan result's name in a row and registers the ll view for child clicks, leaving the
 * handling to the screen that sets the listener.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ScanBean;

public class ScanBpmAdapter extends BaseQuickAdapter<ScanBean.DataBean, BaseViewHolder> {
    public ScanBpmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.addOnClickListener(R.id.ll);
    }
}
