/*
 * Builds a chart legend: each row shows a series name next to a swatch filled with that series'
 * colour.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ChartColorBean;

public class ColorAdapter extends BaseQuickAdapter<ChartColorBean, BaseViewHolder> {

    public ColorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartColorBean item) {

        helper.setText(R.id.tv_title,item.getName());
        // The colour value is turned into a string and parsed by Color.parseColor, which accepts
        // forms such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for any other
        // text.
        helper.setBackgroundColor(R.id.view, Color.parseColor(item.getColor()+""));


    }
}
