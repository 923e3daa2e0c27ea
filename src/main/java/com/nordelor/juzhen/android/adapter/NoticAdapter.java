/*
 * Binds one notice: the content goes into tv_title, the title into tv_content, and taps on item
 * are reported to the owner's item-child click listener.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.NoticBean;

public class NoticAdapter extends BaseQuickAdapter<NoticBean.DataBean.RecordsBean, BaseViewHolder> {

    public NoticAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticBean.DataBean.RecordsBean item) {
        helper.addOnClickListener(R.id.item);
        helper.setText(R.id.tv_title,item.getContent());
        helper.setText(R.id.tv_content,item.getTitle());
        // The time line is shown only when the notice has a time. Otherwise it is GONE and takes
        // no space.
        if (item.isHaveTime()){
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time,item.getShowTime()+"");
        }else {
            helper.setGone(R.id.tv_time, false);
        }
    }
}
