/*
 * Binds one memo row. The title and memo time are always shown, and the row also shows either the
 * reminder time or the memo content, depending on the reminder flag. The whole item reports both
 * taps and long presses to the owner's listeners.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.MemoBean;

/**
 * 便签列表
 */
public class MemorandumAdapter extends BaseQuickAdapter<MemoBean.DataBean, BaseViewHolder> {

    public MemorandumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemoBean.DataBean item) {

        // The background is set on every bind, so each recycled row gets this color again.
        helper.setBackgroundColor(R.id.item, Color.parseColor("#FFFFFF"));
        if (item.getIsReminder() == 1) {
            //1-有提醒
            helper.setGone(R.id.ll_tip, true);
            helper.setGone(R.id.tv_content, false);
            helper.setText(R.id.tv_remd,item.getReminderTime());
        } else {
            helper.setGone(R.id.ll_tip, false);
            helper.setGone(R.id.tv_content, true);
            helper.setText(R.id.tv_content,item.getMemoContent());
        }
        // Title and date are set in both branches.
        helper.setText(R.id.tv_title,item.getMemoTitle());
        helper.setText(R.id.tv_date,item.getMemoTime());

        helper.addOnClickListener(R.id.item);
        helper.addOnLongClickListener(R.id.item);
    }
}
