/*
 * Inner list used by MessageAdapter. Each row shows a message's text as its title and its name as
 * its content, and reports taps on item so that MessageAdapter can open that message and mark it
 * read.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.MessageBean;

public class NoteDetailsADpter extends BaseQuickAdapter<MessageBean.ObjectBean.ObjBean, BaseViewHolder> {

    public NoteDetailsADpter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ObjectBean.ObjBean item) {
        helper.addOnClickListener(R.id.item);
        helper.setText(R.id.tv_title,item.getMessage());
        helper.setText(R.id.tv_content,item.getName());
    }
}
