/*
 * Pages through task notices ten at a time and shows the unread count as a badge. initView sets up
 * the list and loads page 1; pull-to-refresh resets to page 1 and replaces the list, while
 * load-more asks for the next page and appends it. The pageNumber and isMore fields are the state
 * shared between these listeners and the response callback. onResume reloads only the badge. Both
 * requests send the token, taken from MyCog or, if that is empty, from stored preferences.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.MessageAdapter;
import com.nordelor.juzhen.android.bean.MessageBean;
import com.nordelor.juzhen.android.bean.NoReadNumBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.Constants;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.TreeMap;

/**
 * Task notices, grouped by day, with the unread count. Tapping a notice opens its page and marks
 * it read (MessageAdapter).
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_not_read)
    TextView tvNotRead;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MessageAdapter adapter;
    private MyOKGO myOKGO;
    /**
     * Read once in initView and sent with every request.
     */
    private String token;
    /**
     * Page index starting at 1, sent as pageNumber. Refresh resets it to 1 and each load-more adds
     * 1, so after two load-mores page 3 is asked for, which is notices 21 to 30 at a recordSize of
     * 10.
     */
    private int pageNumber = 1;
    /**
     * Decides, when a list response arrives, whether its items replace the list (false) or are
     * appended (true).
     */
    private boolean isMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        token = MyCog.token;
        if (TextUtils.isEmpty(token)) {
            // Falls back to the stored value, with an empty string when none was saved.
            token = (String) SPUtils.get(mContext, "token", "");
        }
        myOKGO = new MyOKGO();
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MessageAdapter(R.layout.item_message);
        recyclerview.setAdapter(adapter);
        // First page, requested while isMore is still false, so it replaces the empty list.
        getMsgList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                isMore = false;
                getMsgList();
                getNotRead();
                // The refresh indicator closes after a 2000 ms delay, not when the responses
                // arrive.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                isMore = true;
                getMsgList();
                // The load-more indicator closes at once; the new page appears whenever its
                // response arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The unread count is read again on every return, so a notice read meanwhile is counted off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNotRead();
    }

    private void getMsgList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        map.put("pageNumber", pageNumber + "");
        map.put("recordSize", "10");
        MyOKGO.getData(Constants.getMsgList, "MessageActivity", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    MessageBean messageBean = GsonUtil.GsonToBean(result, MessageBean.class);
                    // isMore is read when the response arrives, so it reflects the most recent
                    // refresh or load-more.
                    if (isMore) {
                        adapter.addData(messageBean.getObject().getObj());
                    } else {
                        adapter.setNewData(messageBean.getObject().getObj());
                    }
                }
            }

            // Failures are ignored; the list stays as it was.
            @Override
            public void onFail(String error, int requestCode) {

            }
        });
    }

    private void getNotRead() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        MyOKGO.getData(Constants.getNotRead, "MessageActivity", map, 1002, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    NoReadNumBean bean = GsonUtil.GsonToBean(result, NoReadNumBean.class);
                    // A count of 0 or less hides the badge; a count of 3 shows the text "3".
                    if (bean.getObject() > 0) {
                        tvNotRead.setVisibility(View.VISIBLE);
                        tvNotRead.setText(bean.getObject() + "");
                    } else {
                        tvNotRead.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String error, int requestCode) {

            }
        });
    }
}
