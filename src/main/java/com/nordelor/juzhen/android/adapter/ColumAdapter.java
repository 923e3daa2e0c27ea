/*
 * Draws a simple horizontal bar chart: each row shows a value and its label, and the bar's width
 * is sized from that value relative to the item's max.
 */
package com.nordelor.juzhen.android.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ColumBean;
import com.nordelor.juzhen.android.utils.DpUtils;

public class ColumAdapter extends BaseQuickAdapter<ColumBean, BaseViewHolder> {

    public ColumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumBean item) {
        helper.setText(R.id.tv_veul,item.getValue()+"");
        helper.setText(R.id.tv_explain,item.getExplain());
        LinearLayout linearLayout = helper.getView(R.id.ll);

        // Bar width scales value/max onto at most 250dp
        float barWidth = Float.parseFloat(item.getValue()) / Float.parseFloat(item.getMax()) * 250;

        // The bar's layout params are replaced on every bind, with the width converted from dp to
        // pixels and a fixed height of 16dp.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(DpUtils.dip2px(mContext,barWidth), DpUtils.dip2px(mContext,16)));
    }
}
