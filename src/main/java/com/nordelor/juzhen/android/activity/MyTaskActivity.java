/*
 * Shows the user's tasks in four lists behind a row of four tabs, with pull-to-refresh and
 * load-more paging. initView wires up the tab grid, the four RecyclerViews with their adapters,
 * and the refresh listeners. onResume then sends one request per list, plus a count request that
 * rebuilds the tab row. A tab click or a refresh gesture goes through switchTask, which hides
 * every list, shows the one for taskType and re-requests only that list. Every request shares
 * pageNum and IsMore, so the page number and the append-or-replace choice apply to whichever
 * response arrives; tapping a task opens its route path in WebViewActivity.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.HomeTaskAdapter;
import com.nordelor.juzhen.android.adapter.HomeTasksAdapter;
import com.nordelor.juzhen.android.adapter.HomeTypeAdapter;
import com.nordelor.juzhen.android.bean.HomeArticle;
import com.nordelor.juzhen.android.bean.HomeTypeBean;
import com.nordelor.juzhen.android.bean.TaskBean;
import com.nordelor.juzhen.android.bean.TodoTaskBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyTaskActivity extends BaseActivity {


    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerviewType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview_daiban)
    RecyclerView recyclerviewDaiban;
    @BindView(R.id.recyclerview_deal)
    RecyclerView recyclerviewDeal;
    @BindView(R.id.recyclerview_my)
    RecyclerView recyclerviewMy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<HomeArticle.DataBean.NotifyViewsBean> notifyViews = null;
    private List<HomeArticle.DataBean.ArticleViewsBean> listArticle = null;
    private HomeTypeAdapter homeTypeAdapter;
    private HomeTaskAdapter homeTaskAdapter;
    private HomeTaskAdapter homeTaskAdapterDeal;
    private HomeTaskAdapter homeTaskAdapterMy;
    private HomeTasksAdapter homeTaskAdapterDai;
    /**
     * Page number put into every request path; set to 1 on refresh, tab change and resume,
     * incremented on load-more.
     */
    private int pageNum = 1;
    /**
     * Rows per page, placed after pageNum in each request path.
     */
    private int pageSize = 10;
    private MyOKGO myOKGO;
    /**
     * Set to true only by a load-more gesture. It decides whether a non-empty response is appended
     * with addData or replaces the list with setNewData. A tab change, a refresh and onResume each
     * reset it to false.
     */
    private boolean IsMore;
    /**
     * The selected tab, from 1 to 4, equal to the tab's position plus 1. switchTask uses it to
     * pick the list, and getDai uses it to pick the highlighted entry when it rebuilds the tabs.
     */
    private int taskType = 1;
    private String token;


    @Override
    public int getLayoutId() {
        return R.layout.actiivty_my_task;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Four columns, so the four tabs sit in a single row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recyclerviewType.setLayoutManager(manager);
        homeTypeAdapter = new HomeTypeAdapter(R.layout.item_home_type);
        recyclerviewType.setAdapter(homeTypeAdapter);

        homeTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the item's ll_item child switches tabs.
                if (view.getId() == R.id.ll_item) {
                    List<HomeTypeBean> data = adapter.getData();
                    // Clears every selection and then marks the clicked tab, so exactly one tab is
                    // highlighted; notifyDataSetChanged redraws all of them.
                    for (HomeTypeBean bean : data) {
                        bean.setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    // A new tab starts again at page 1 and replaces its list rather than
                    // appending. For example, position 2 gives taskType 3, which is the list
                    // filled by handleTask.
                    pageNum = 1;
                    IsMore = false;
                    taskType = position + 1;
                    switchTask(taskType);
                }
            }
        });
        giveTask();
        iSendTask();

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        homeTaskAdapter = new HomeTaskAdapter(R.layout.item_home_task);
        recyclerview.setAdapter(homeTaskAdapter);

        recyclerviewDaiban.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewDeal.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewMy.setLayoutManager(new LinearLayoutManager(mContext));
        homeTaskAdapterDai = new HomeTasksAdapter(R.layout.item_home_task);
        homeTaskAdapterDeal = new HomeTaskAdapter(R.layout.item_home_task);
        homeTaskAdapterMy = new HomeTaskAdapter(R.layout.item_home_task);
        recyclerviewDaiban.setAdapter(homeTaskAdapterDai);
        recyclerviewDeal.setAdapter(homeTaskAdapterDeal);
        recyclerviewMy.setAdapter(homeTaskAdapterMy);

        // Pull-to-refresh reloads only the visible tab from page 1. finishRefresh(2000) closes the
        // header after 2000 ms whatever the request's outcome.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新接口
                pageNum = 1;
                IsMore = false;
                switchTask(taskType);
                refreshLayout.finishRefresh(2000);
            }
        });
        // Load-more increments the shared page and appends to the list. For example, after a
        // refresh and two load-mores, pageNum is 3. The footer closes after 2000 ms, independent
        // of the response.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageNum++;
                IsMore = true;
                switchTask(taskType);
                refreshLayout.finishLoadMore(2000);

            }
        });

        // Each list's click handler reads the row at the tapped position using its own adapter's
        // data type, then opens that row's route path through go.
        homeTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TaskBean.DataBean> data = adapter.getData();
                go(data.get(position).getRoutePath());
            }
        });

        homeTaskAdapterDai.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TodoTaskBean.DataBean.TaskListViewsBean> data = adapter.getData();
                go(data.get(position).getRoutePath());
            }
        });
        homeTaskAdapterDeal.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TaskBean.DataBean> data = adapter.getData();
                go(data.get(position).getRoutePath());
            }
        });
        homeTaskAdapterMy.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TaskBean.DataBean> data = adapter.getData();
                go(data.get(position).getRoutePath());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs MyTaskActivity_ViewBinding, which assigns every @BindView field from the window's
        // decor view; until then those fields are null.
        ButterKnife.bind(this);

    }


    /**
     * Every return to the foreground reloads the tab counts and the four lists from page 1, so
     * paging starts again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        IsMore = false;
        getDai();
        toDOTask();
        handleTask();
        iSendTask();
        giveTask();
    }

    /*
     * 抄送的
     * */
    private void giveTask() {

        // The map has no entries, because the page number and page size are carried in the path.
        TreeMap map = new TreeMap();

        MyOKGO.getData("https://app.tasks.example/app/home/giveTask/" + pageNum + "/" + pageSize, "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                // A null body does nothing. A non-empty page is appended when IsMore is set and
                // otherwise replaces the list.
                if (json != null) {
                    TaskBean bean = GsonUtil.GsonToBean(json, TaskBean.class);
                    if (!bean.getData().isEmpty()) {

                        if (IsMore) {
                            homeTaskAdapterMy.addData(bean.getData());
                        } else {
                            homeTaskAdapterMy.setNewData(bean.getData());
                        }
                    } else {
                        // An empty page installs an inflated placeholder, with an image and a
                        // message, as the adapter's empty view. No existing rows are removed here.
                        View view = getLayoutInflater().inflate(R.layout.rv_empty, null);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ImageView iv = view.findViewById(R.id.image_nomessage);
                        TextView tv = view.findViewById(R.id.tv_nomessage);
                        MyGlide.loadDrawableCircle(R.mipmap.no_faqi, iv);
                        tv.setText("记得发布任务，带好一个团不容易～");
                        homeTaskAdapterMy.setEmptyView(view);
                        // Of the four lists, only this one also forces a redraw after setting its
                        // empty view.
                        homeTaskAdapterMy.notifyDataSetChanged();
                    }


                }
            }

            // Failures are ignored, so the list keeps whatever it showed before.
            @Override
            public void onFail(String msg, int id) {

            }
        });

    }

    /*
     * 我处理的
     * */
    private void handleTask() {

        TreeMap map = new TreeMap();

        // Follows the same flow as giveTask, but fills the third tab's list.
        MyOKGO.getData("https://app.tasks.example/app/home/handleTask/" + pageNum + "/" + pageSize, "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    TaskBean bean = GsonUtil.GsonToBean(json, TaskBean.class);

                    if (!bean.getData().isEmpty()) {

                        if (IsMore) {
                            homeTaskAdapterDeal.addData(bean.getData());
                        } else {
                            homeTaskAdapterDeal.setNewData(bean.getData());
                        }
                    } else {
                        View view = getLayoutInflater().inflate(R.layout.rv_empty, null);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ImageView iv = view.findViewById(R.id.image_nomessage);
                        TextView tv = view.findViewById(R.id.tv_nomessage);
                        MyGlide.loadDrawableCircle(R.mipmap.no_faqi, iv);
                        tv.setText("记得发布任务，带好一个团不容易～");
                        homeTaskAdapterDeal.setEmptyView(view);
                    }


                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });

    }

    /*
     * 我发起的
     * */
    private void iSendTask() {

        TreeMap map = new TreeMap();

        // Follows the same flow as giveTask, but fills the first tab's list.
        MyOKGO.getData("https://app.tasks.example/app/home/iSendTask/" + pageNum + "/" + pageSize, "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    TaskBean bean = GsonUtil.GsonToBean(json, TaskBean.class);

                    if (!bean.getData().isEmpty()) {

                        if (IsMore) {
                            homeTaskAdapter.addData(bean.getData());
                        } else {
                            homeTaskAdapter.setNewData(bean.getData());
                        }
                    } else {
                        View view = getLayoutInflater().inflate(R.layout.rv_empty, null);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ImageView iv = view.findViewById(R.id.image_nomessage);
                        TextView tv = view.findViewById(R.id.tv_nomessage);
                        MyGlide.loadDrawableCircle(R.mipmap.no_faqi, iv);
                        tv.setText("记得发布任务，带好一个团不容易～");
                        homeTaskAdapter.setEmptyView(view);
                    }


                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });

    }

    /*
     * 获取代办任务数量
     * */
    private void getDai() {

        TreeMap map = new TreeMap();

        // Requests the to-do endpoint at the current page only to read the count and rebuild the
        // tab row.
        MyOKGO.getData("https://app.tasks.example/app/home/toDOTask/" + pageNum + "/" + pageSize, "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    TodoTaskBean bean = GsonUtil.GsonToBean(json, TodoTaskBean.class);

                    // The tab row is rebuilt on every successful response, with the tab of
                    // taskType selected. Only the to-do entry carries a count: taskNum when the
                    // to-do list is non-empty, otherwise 0.
                    if (!bean.getData().getTaskListViews().isEmpty()) {
                        List<HomeTypeBean> list = new ArrayList<>();
                        HomeTypeBean bean1 = new HomeTypeBean(0, "我发起", taskType == 1);
                        HomeTypeBean bean2 = new HomeTypeBean(bean.getData().getTaskNum(), "代办", taskType == 2);
                        HomeTypeBean bean3 = new HomeTypeBean(0, "我处理", taskType == 3);
                        HomeTypeBean bean4 = new HomeTypeBean(0, "抄送", taskType == 4);
                        list.add(bean1);
                        list.add(bean2);
                        list.add(bean3);
                        list.add(bean4);
                        // setNewData replaces the whole tab row, so the highlight is recomputed
                        // from taskType rather than kept from the previous row.
                        homeTypeAdapter.setNewData(list);
                    } else {
                        List<HomeTypeBean> list = new ArrayList<>();
                        HomeTypeBean bean1 = new HomeTypeBean(0, "我发起", taskType == 1);
                        HomeTypeBean bean2 = new HomeTypeBean(0, "代办", taskType == 2);
                        HomeTypeBean bean3 = new HomeTypeBean(0, "我处理", taskType == 3);
                        HomeTypeBean bean4 = new HomeTypeBean(0, "抄送", taskType == 4);
                        list.add(bean1);
                        list.add(bean2);
                        list.add(bean3);
                        list.add(bean4);
                        homeTypeAdapter.setNewData(list);
                    }


                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });

    }

    /*
     * 我代办的
     * */
    private void toDOTask() {

        TreeMap map = new TreeMap();

        // Uses the same endpoint as getDai, but this response fills the second tab's list from
        // getTaskListViews().
        MyOKGO.getData("https://app.tasks.example/app/home/toDOTask/" + pageNum + "/" + pageSize, "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    TodoTaskBean bean = GsonUtil.GsonToBean(json, TodoTaskBean.class);

                    if (!bean.getData().getTaskListViews().isEmpty()) {

                        if (IsMore) {

                            homeTaskAdapterDai.addData(bean.getData().getTaskListViews());
                        } else {
                            homeTaskAdapterDai.setNewData(bean.getData().getTaskListViews());
                        }
                    } else {
                        View view = getLayoutInflater().inflate(R.layout.rv_empty, null);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ImageView iv = view.findViewById(R.id.image_nomessage);
                        TextView tv = view.findViewById(R.id.tv_nomessage);
                        MyGlide.loadDrawableCircle(R.mipmap.no_faqi, iv);
                        tv.setText("记得发布任务，带好一个团不容易～");
                        homeTaskAdapterDai.setEmptyView(view);
                    }


                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });

    }

    /**
     * Hides all four lists, then shows and reloads only the one for taskType: 1 is recyclerview, 2
     * is recyclerviewDaiban, 3 is recyclerviewDeal and 4 is recyclerviewMy. Any other value leaves
     * every list hidden and sends no request.
     */
    private void switchTask(int taskType) {
        hideall();
        switch (taskType) {
            case 1:
                iSendTask();
                recyclerview.setVisibility(View.VISIBLE);
                break;
            case 2:
                toDOTask();
                recyclerviewDaiban.setVisibility(View.VISIBLE);
                break;
            case 3:
                handleTask();
                recyclerviewDeal.setVisibility(View.VISIBLE);
                break;
            case 4:
                giveTask();
                recyclerviewMy.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void hideall() {
        recyclerview.setVisibility(View.GONE);
        recyclerviewDaiban.setVisibility(View.GONE);
        recyclerviewDeal.setVisibility(View.GONE);
        recyclerviewMy.setVisibility(View.GONE);

    }

    /**
     * Puts the route path under link and the cookie stored in user config under cookie, then
     * passes that Bundle to WebViewActivity.
     */
    private void go(String url) {
        Bundle bundle = new Bundle();//用put来对控件传来的数据进行存储；
        bundle.putString("link", url);
        String cookie = SPUtils.getUserConfigString(mContext, "cookie");
        bundle.putString("cookie", cookie);
        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);

    }
}
