package com.nordelor.juzhen.android.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.bean.TodoTaskBean;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;

/**
 * 任务
 */
public class HomeTasksAdapter extends BaseQuickAdapter<TodoTaskBean.DataBean.TaskListViewsBean, BaseViewHolder> {
    private ItemStartAdapter adapter;
    private LinearLayout linearLayout;
    private RecyclerView recyclerView;

    public HomeTasksAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodoTaskBean.DataBean.TaskListViewsBean item) {
        helper.setText(R.id.taskName, item.getTaskName());
        helper.setText(R.id.tv_name, item.getCreator());
        helper.setText(R.id.tv_end_time, item.getCreateTD());

        recyclerView= helper.getView(R.id.recyclerview_start);
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(manager);
        adapter = new ItemStartAdapter(R.layout.item_start);
        recyclerView.setAdapter(adapter);

        // A null level is treated as 0. A non-numeric string makes parseInt throw a
        // NumberFormatException.
        int level = item.getLevel() != null ? Integer.parseInt(item.getLevel()) : 0;

        // A zero level removes the grid; positive or negative levels keep it visible.
        if (level==0){
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        ArrayList<Boolean> list = new ArrayList<>();
        // Fills exactly five flags, lit while the index is below the level. For example, level "2"
        // gives [true, true, false, false, false], and level 9 still yields only five lit cells.
        for (int i = 0; i < 5; i++) {
            if (i < level) {
                list.add(true);
            } else {
                list.add(false);
            }
        }
        adapter.setNewData(list);


        linearLayout = helper.getView(R.id.ll_item);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go(item.getRoutePath());
            }
        });
    }

    /**
     * Passes the link and the cookie saved in user config under the bundle keys "link" and
     * "cookie", then starts WebViewActivity through RxActivityTool.
     */
    private void go(String link) {
        Bundle mBundle = new Bundle();
        mBundle.putString("link", link);
        mBundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));
        RxActivityTool.skipActivity(mContext, WebViewActivity.class, mBundle);
    }
}
