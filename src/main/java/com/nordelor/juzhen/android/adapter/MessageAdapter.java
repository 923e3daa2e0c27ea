/*
 * Shows messages in groups. Each outer row takes its time from the group's first message and lists
 * the whole group in a nested NoteDetailsADpter. Tapping a message opens its URL in
 * WebViewActivity with the stored cookie, then sends a changeStatus request with the saved token
 * and the message id.
 */
package com.nordelor.juzhen.android.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.bean.MessageBean;
import com.nordelor.juzhen.android.utils.Constants;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;
import java.util.TreeMap;

/**
 * Each list item is one group and must contain at least one message, because convert reads element
 * 0.
 */
public class MessageAdapter extends BaseQuickAdapter<List<MessageBean.ObjectBean.ObjBean>, BaseViewHolder> {



    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final List<MessageBean.ObjectBean.ObjBean> item) {
        helper.setText(R.id.tv_time,item.get(0).getCreateTime());
        RecyclerView recyclerview;
        recyclerview = helper.getView(R.id.recyclerview);
        // A new layout manager and inner adapter are built on every bind. The inner listener
        // captures this row's list, so its position indexes into that group.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        NoteDetailsADpter detailsAdapter = new NoteDetailsADpter(R.layout.item_note_details);
        recyclerview.setAdapter(detailsAdapter);
        detailsAdapter.setNewData(item);
        detailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the `item` view opens the web view, with that message's URL and the stored
                // cookie, and marks the message read.
                if (view.getId()==R.id.item){
                    go(item.get(position).getUrl());
                    changeStatus(item.get(position).getId());
                }
            }
        });
    }

    /**
     * Marks one notice read; the answer is not used.
     */
    private void changeStatus(String id) {
        // The TreeMap keeps the parameters sorted by key. If no token is stored, the token
        // defaults to the empty string.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        map.put("id", id);
        // The request code 1001 and the tag "MessageAdapter" are passed to MyOKGO along with the
        // parameters.
        MyOKGO.getData(Constants.changeStatus, "MessageAdapter", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {

            }

            @Override
            public void onFail(String error, int requestCode) {

            }
        });
    }

    /**
     * Builds the same bundle as the home task adapters: the link and the cookie from user config,
     * then starts WebViewActivity.
     */
    private void go(String link){
        Bundle mBundle = new Bundle();
        mBundle.putString("link", link);
        mBundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));
        RxActivityTool.skipActivity(mContext, WebViewActivity.class, mBundle);
    }
}
