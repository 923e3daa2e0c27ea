/*
 * Lists process tasks with the flow name, update time, creator and current step. The flow status
 * is shown as a badge whose background depends on that status, and a tap on the card goes to the
 * hosting screen as a child click.
 */
package com.nordelor.juzhen.android.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.BpmTaskBean;

public class TaskDetailsAdapter extends BaseQuickAdapter<BpmTaskBean.ObjectBean, BaseViewHolder> {
    public TaskDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BpmTaskBean.ObjectBean item) {
        helper.addOnClickListener(R.id.cardview);
        helper.setText(R.id.tv_title, item.getFlowName());
        helper.setText(R.id.tv_time, item.getUpdateDt());
        helper.setText(R.id.tv_name, item.getCreateName());
        helper.setText(R.id.tv_yong, item.getStepName());
        TextView view = helper.getView(R.id.tv_state);
        view.setText(item.getFlowStatus());
        // Only the exact text "已完成" gets state_end; any other status, including the same words
        // with added spaces, gets state_online.
        if (item.getFlowStatus().equals("已完成")) {
            view.setBackgroundResource(R.drawable.state_end);
        } else {
            view.setBackgroundResource(R.drawable.state_online);
        }


    }
}
