/*
 * Shows the enum options of a task's fixed module item in the same way as the editable check list:
 * the text, and R.id.yuan visible only when isDef is 1. Taps are reported through R.id.item.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.TaskDetailsBean;

public class CheckSeeAdapter extends BaseQuickAdapter<TaskDetailsBean.ObjectBean.FixedModuleItemListBean.EnumListBean, BaseViewHolder> {
    public CheckSeeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailsBean.ObjectBean.FixedModuleItemListBean.EnumListBean item) {

        // For values other than 1 the marker is set INVISIBLE, so it keeps its space in the row.
        if(item.getIsDef() == 1){
            helper.setVisible(R.id.yuan,true);
        }else{
            helper.setVisible(R.id.yuan,false);
        }
        helper.setText(R.id.text,item.getText());
        helper.addOnClickListener(R.id.item);
    }
}
