/*
 * Fills a table row with a result entry's explain, code and value text and a background picked
 * from its colorBg flag.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ChartBean;

public class TableAdapter extends BaseQuickAdapter<ChartBean.ObjectBean.ObjBean.DataBean.ResultSetListBean, BaseViewHolder> {

    public TableAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartBean.ObjectBean.ObjBean.DataBean.ResultSetListBean item) {
        helper.setText(R.id.explain, item.getExplain());
        helper.setText(R.id.code, item.getCode());
        // Appending "" turns the value into a String for setText.
        helper.setText(R.id.tv_value, item.getValue() + "");
        // Only 0 gives the light grey F8F8F8 and any other value gives white, so flags 0, 1, 0
        // give grey, white, grey rows.
        if (item.getColorBg() == 0) {
            helper.setBackgroundColor(R.id.item, Color.parseColor("#F8F8F8"));
        } else {
            helper.setBackgroundColor(R.id.item, Color.parseColor("#ffffff"));
        }
    }
}
