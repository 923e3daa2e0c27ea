/*
 * Shows a paged list of notices. Each request asks for page pageNumber with 10 records, flattens
 * the nested record lists into one list, marks which entries show a time header, and then either
 * replaces or appends the adapter data depending on isMore. Pull-to-refresh resets to page 1 in
 * replace mode, and load-more increments the page and switches to append mode. Tapping a notice
 * opens its target link in WebViewActivity and then sends a status request for that notice's id.
 */
package com.nordelor.juzhen.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.adapter.NoticAdapter;
import com.nordelor.juzhen.android.bean.NoticBean;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.DateUtil;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class MessageSysFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private NoticAdapter adapter;
    private MyOKGO myOKGO;
    /**
     * Taken from MyCog.token, falling back to the stored preference when that is empty.
     */
    private String token;
    /**
     * One-based page index inserted into the request URL; it changes only through refresh,
     * load-more and a failed load-more.
     */
    private int pageNumber = 1;
    /**
     * Chooses append (true) or replace (false) when a response arrives; it is read inside the
     * callback, so it reflects the most recent refresh or load-more at that moment.
     */
    private boolean isMore;

    @Override
    public int getLayoutId() {
        return R.layout.framment_message_sys;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView(View view) {
        token = MyCog.token;
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        }
        myOKGO = new MyOKGO();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NoticAdapter(R.layout.item_note_details);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    // Reads the tapped record from the adapter's list, opens its target link, then
                    // reports its id to the status endpoint.
                    ArrayList<NoticBean.DataBean.RecordsBean> data = (ArrayList<NoticBean.DataBean.RecordsBean>) adapter.getData();
                    go(data.get(position).getTargetId());
                    del(data.get(position).getId());
                }
            }
        });
        // Loads page 1 right after setup, before any refresh or load-more happens.
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                isMore = false;
                getData();
                // The indicator closes after a fixed 2000 ms delay rather than when the request
                // answers.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends to the list. A failed request sets
                // the page number back.
                pageNumber++;
                isMore = true;
                getData();
                // finishLoadMore is called immediately, so the footer closes while the request is
                // still running.
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    public void initData() {

    }

    private void getData() {
        TreeMap map = new TreeMap();
        MyOKGO.getData("https://app.example/app/home/notice/" + pageNumber + "/" + 10, "MessageSysFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String response, int requestCode) {
                if (response != null) {
                    NoticBean noticBean = GsonUtil.GsonToBean(response, NoticBean.class);
                    List<NoticBean.DataBean.RecordsBean> list = new ArrayList<>();
                    // Records arrive as a list of lists; the two loops flatten them in order, so
                    // lists [a, b] and [c] become [a, b, c].
                    for (int i = 0; i < noticBean.getData().getRecords().size(); i++) {
                        for (int j = 0; j < noticBean.getData().getRecords().get(i).size(); j++) {
                            list.add(noticBean.getData().getRecords().get(i).get(j));
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // The first entry always shows its time; each later entry's flag is set
                        // while handling the entry before it.
                        if (i == 0) {
                            list.get(i).setHaveTime(true);
                        }
                            if (i + 1 >= list.size()) {

                            } else {
                                Date date1 = DateUtil.string2Date(list.get(i).getNotifyTime(), "yyyy-MM-dd HH:mm:ss");
                                Date date2 = DateUtil.string2Date(list.get(i + 1).getNotifyTime(), "yyyy-MM-dd HH:mm:ss");
                                // Compares adjacent entries. With 10:05:00 then 10:01:00 the gap
                                // is 240000 ms, above 180000, so the second entry shows its time.
                                // With 10:03:00 then 10:01:00 it is hidden, and it is also hidden
                                // whenever the next entry is later.
                                if (date1.getTime() - date2.getTime() > 3 * 60 * 1000) {//大于3分钟的话就显示时间   否则隐藏时间
                                    list.get(i + 1).setHaveTime(true);
                                } else {
                                    list.get(i + 1).setHaveTime(false);
                                }
                            }

                        SimpleDateFormat sdf = null;
                        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date d = sdf.parse(list.get(i).getNotifyTime());
                            // Every entry gets a display string formatted with SHOW_TYPE_CALL_LOG;
                            // if parsing fails, the exception is printed and that entry keeps its
                            // previous showTime.
                            list.get(i).setShowTime(DateUtil.getDateString(d.getTime(), DateUtil.SHOW_TYPE_CALL_LOG) + "");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Time flags are computed only within one page, so the first entry of every
                    // appended page shows its time.
                    if (isMore) {
                        adapter.addData(list);
                    } else {
                        adapter.setNewData(list);
                    }
                }
            }

            @Override
            public void onFail(String response, int requestCode) {
                if (isMore) pageNumber--;
            }
        });
    }

    private void go(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("link", url);
        // Same extras as in the message center: the link plus the stored cookie, read again on
        // each tap.
        bundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));

        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);

    }

    private void del(String id) {
        TreeMap map = new TreeMap();
        // Uses request code 1001 and the same tag as the list request; both callbacks ignore the
        // answer, so the list is not reloaded after a tap.
        MyOKGO.getData("https://app.example/app/home/notice/status/" + id, "MessageSysFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String response, int requestCode) {

            }

            @Override
            public void onFail(String response, int requestCode) {

            }
        });
    }
}
