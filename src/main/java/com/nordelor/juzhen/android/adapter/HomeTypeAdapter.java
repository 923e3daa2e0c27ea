/*
 * Binds one task-type tab. The selection flag drives an indicator view and the label color, and a
 * positive count shows a number badge. Taps on ll_item go to the item-child click listener set by
 * the owner.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.HomeTypeBean;

/**
 * 任务类型
 */
public class HomeTypeAdapter extends BaseQuickAdapter<HomeTypeBean, BaseViewHolder> {


    public HomeTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeBean item) {
        // Selected tabs show the indicator view and use the first text color. Unselected tabs hide
        // it and use the second.
        if (item.getSelect()) {
            helper.setVisible(R.id.view, true);
            helper.setTextColor(R.id.tv_type, Color.parseColor("#363F4D"));
        } else {
            helper.setVisible(R.id.view, false);
            helper.setTextColor(R.id.tv_type, Color.parseColor("#888888"));
        }

        helper.setText(R.id.tv_type, item.getTaskName());
        // A count of 0 or less makes tv_num GONE, so it takes no space. A count of 3 shows "3".
        if (item.getTaskNu()>0){
            helper.setGone(R.id.tv_num,true);
            helper.setText(R.id.tv_num, item.getTaskNu() + "");
        }else {
            helper.setGone(R.id.tv_num,false);
        }


        helper.addOnClickListener(R.id.ll_item);


    }
}
