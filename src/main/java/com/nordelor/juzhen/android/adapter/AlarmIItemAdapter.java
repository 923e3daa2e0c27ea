/*
 * Binds string items into a list row: an item equal to "1" gets one background, any other string
 * gets the other, and every row shows the same fixed "<10" count text.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;

public class AlarmIItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AlarmIItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(item.equals("1")){
            helper.setBackgroundRes(R.id.item,R.drawable.bg_white_16);
        }else{
            helper.setBackgroundRes(R.id.item,R.drawable.bg_hui_4);
        }
        helper.setText(R.id.tv_alarm_num,"<10");
    }
}
