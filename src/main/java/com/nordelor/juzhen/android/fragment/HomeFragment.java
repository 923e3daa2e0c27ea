package com.nordelor.juzhen.android.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.MemorandumAcativity;
import com.nordelor.juzhen.android.activity.MessageActivity;
import com.nordelor.juzhen.android.activity.MyTaskActivity;
import com.nordelor.juzhen.android.activity.ScanActivity1;
import com.nordelor.juzhen.android.adapter.CustomViewHolder;
import com.nordelor.juzhen.android.adapter.HomeTaskAdapter;
import com.nordelor.juzhen.android.adapter.HomeTasksAdapter;
import com.nordelor.juzhen.android.adapter.HomeTypeAdapter;
import com.nordelor.juzhen.android.bean.HomeArticle;
import com.nordelor.juzhen.android.bean.HomeTypeBean;
import com.nordelor.juzhen.android.bean.TaskBean;
import com.nordelor.juzhen.android.bean.TodoTaskBean;
import com.nordelor.juzhen.android.bean.UnReadBean;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 首页 (old bottom bar, tab 0): article banner, notice lines, unread badge, shortcuts (scan, tasks,
 * memo) and the task lists under four tabs (我发起, 代办, 我处理, 抄送); only the chosen tab's list is
 * visible.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * initView uses every view field below directly, so they must all be bound before initView
     * runs.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_banner)
    TextBannerView tvBanner;
    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerviewType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.ll_notebook)
    LinearLayout llNotebook;
    @BindView(R.id.message)
    RelativeLayout message;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.lltop)
    LinearLayout lltop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_daiban)
    RecyclerView recyclerviewDaiban;
    @BindView(R.id.recyclerview_deal)
    RecyclerView recyclerviewDeal;
    @BindView(R.id.recyclerview_my)
    RecyclerView recyclerviewMy;
    @BindView(R.id.tv_copany_name)
    TextView tvCopanyName;
    @BindView(R.id.ll_notic)
    LinearLayout llNotic;
    @BindView(R.id.recyclerview_add)
    RecyclerView recyclerviewAdd;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private HomeTypeAdapter homeTypeAdapter;
    private HomeTaskAdapter homeTaskAdapter;
    private HomeTasksAdapter homeTaskAdapterDai;
    private HomeTaskAdapter homeTaskAdapterDeal;
    private HomeTaskAdapter homeTaskAdapterMy;
    /**
     * 1 我发起, 2 代办, 3 我处理, 4 抄送: the tab position plus one.
     */
    private int taskType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Shows the name stored under "companyName", or an empty string when none has been stored.
        tvCopanyName.setText("" + SPUtils.get(mContext, "companyName", ""));
        scan.setOnClickListener(this);
        llTask.setOnClickListener(this);
        llNotebook.setOnClickListener(this);
        message.setOnClickListener(this);

        // Four columns, so the four tab entries fill a single row.
        recyclerviewType.setLayoutManager(new GridLayoutManager(mContext, 4));
        homeTypeAdapter = new HomeTypeAdapter(R.layout.item_home_type);
        recyclerviewType.setAdapter(homeTypeAdapter);
        homeTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the item's ll_item child count; other child views in the item are
                // ignored.
                if (view.getId() == R.id.ll_item) {
                    List<HomeTypeBean> data = adapter.getData();
                    // Clears every flag before setting the tapped one, so exactly one tab is
                    // marked selected.
                    for (HomeTypeBean bean : data) {
                        bean.setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    taskType = position + 1;
                    switchTask(taskType);
                }
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewDaiban.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewDeal.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewMy.setLayoutManager(new LinearLayoutManager(mContext));
        // The three HomeTaskAdapter lists are separate instances, so each tab keeps its own data
        // between switches.
        homeTaskAdapter = new HomeTaskAdapter(R.layout.item_home_task);
        homeTaskAdapterDai = new HomeTasksAdapter(R.layout.item_home_task);
        homeTaskAdapterDeal = new HomeTaskAdapter(R.layout.item_home_task);
        homeTaskAdapterMy = new HomeTaskAdapter(R.layout.item_home_task);
        recyclerview.setAdapter(homeTaskAdapter);
        recyclerviewDaiban.setAdapter(homeTaskAdapterDai);
        recyclerviewDeal.setAdapter(homeTaskAdapterDeal);
        recyclerviewMy.setAdapter(homeTaskAdapterMy);

        // Repeats the start-up loads. finishRefresh(2000) closes the spinner after a fixed delay
        // whether or not the replies have arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getArticle();
                getUnRead();
                toDOTask();
                switchTask(taskType);
                refreshLayout.finishRefresh(2000);
            }
        });

        getArticle();
        getUnRead();
        toDOTask();
        switchTask(taskType);
    }

    @Override
    public void onClick(View v) {
        // Each shortcut opens its own screen; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.scan:
                RxActivityTool.skipActivity(mContext, ScanActivity1.class);
                break;
            case R.id.ll_task:
                RxActivityTool.skipActivity(mContext, MyTaskActivity.class);
                break;
            case R.id.ll_notebook:
                RxActivityTool.skipActivity(mContext, MemorandumAcativity.class);
                break;
            case R.id.message:
                RxActivityTool.skipActivity(mContext, MessageActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 轮播文章和最新通知
     */
    private void getArticle() {
        TreeMap<String, String> map = new TreeMap<>();
        // Sends an empty parameter map. Every request in this fragment uses tag "HomeFragment" and
        // id 1001, and a failure changes nothing on screen.
        MyOKGO.getData("https://app.company.example/app/home/article", "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    HomeArticle bean = GsonUtil.GsonToBean(json, HomeArticle.class);
                    // Each article view becomes one banner page drawn by a new CustomViewHolder,
                    // and start() sets the pages cycling.
                    banner.setPages(bean.getData().getArticleViews(), new HolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new CustomViewHolder();
                        }
                    }).start();
                    // Notice titles keep the order of the reply and feed the scrolling text line
                    // under the banner.
                    List<String> titles = new ArrayList<>();
                    for (HomeArticle.DataBean.NotifyViewsBean notify : bean.getData().getNotifyViews()) {
                        titles.add(notify.getTitle());
                    }
                    tvBanner.setDatas(titles);
                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });
    }

    /**
     * 未读消息数
     */
    private void getUnRead() {
        TreeMap<String, String> map = new TreeMap<>();
        MyOKGO.getData("https://app.company.example/app/home/unReadNum", "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    UnReadBean bean = GsonUtil.GsonToBean(json, UnReadBean.class);
                    // The badge appears only for a count above zero. Example: 5 shows "5", while 0
                    // hides the badge and takes it out of the layout.
                    if (bean.getData() > 0) {
                        countTv.setVisibility(View.VISIBLE);
                        countTv.setText("" + bean.getData());
                    } else {
                        countTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });
    }

    /**
     * Hides the four lists, loads the chosen one and shows it.
     */
    private void switchTask(int taskType) {
        // All four lists are hidden first; a taskType outside 1–4 matches no case and leaves every
        // list hidden.
        recyclerview.setVisibility(View.GONE);
        recyclerviewDaiban.setVisibility(View.GONE);
        recyclerviewDeal.setVisibility(View.GONE);
        recyclerviewMy.setVisibility(View.GONE);
        switch (taskType) {
            case 1:
                getTasks("iSendTask", homeTaskAdapter);
                recyclerview.setVisibility(View.VISIBLE);
                break;
            case 2:
                toDOTask();
                recyclerviewDaiban.setVisibility(View.VISIBLE);
                break;
            case 3:
                getTasks("handleTask", homeTaskAdapterDeal);
                recyclerviewDeal.setVisibility(View.VISIBLE);
                break;
            case 4:
                getTasks("giveTask", homeTaskAdapterMy);
                recyclerviewMy.setVisibility(View.VISIBLE);
                break;
        }
    }

    /*
     * 我发起的 / 我处理的 / 抄送的
     * */
    private void getTasks(String kind, final HomeTaskAdapter adapter) {
        TreeMap<String, String> map = new TreeMap<>();
        // The path is kind plus a fixed "/1/10", so "handleTask" requests
        // app/home/handleTask/1/10. The callback writes to the adapter it was passed, so the reply
        // lands in the list whose tab asked for it.
        MyOKGO.getData("https://app.company.example/app/home/" + kind + "/1/10", "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    TaskBean bean = GsonUtil.GsonToBean(json, TaskBean.class);
                    // The reply replaces the adapter's earlier data, and the empty view is set
                    // only when the new list is empty.
                    adapter.setNewData(bean.getData());
                    if (bean.getData().isEmpty()) {
                        adapter.setEmptyView(emptyView());
                    }
                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });
    }

    /*
     * 我代办的; also rebuilds the tab row, 代办 with its count
     * */
    private void toDOTask() {
        TreeMap<String, String> map = new TreeMap<>();
        MyOKGO.getData("https://app.company.example/app/home/toDOTask/1/10", "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    TodoTaskBean bean = GsonUtil.GsonToBean(json, TodoTaskBean.class);
                    List<HomeTypeBean> list = new ArrayList<>();
                    // The row is rebuilt from scratch on every reply, and each selected flag is
                    // worked out from taskType so the current choice survives. Only 代办 carries a
                    // count: with taskType 2 and taskNum 3, the second entry is selected and shows
                    // 3.
                    list.add(new HomeTypeBean(0, "我发起", taskType == 1));
                    list.add(new HomeTypeBean(bean.getData().getTaskNum(), "代办", taskType == 2));
                    list.add(new HomeTypeBean(0, "我处理", taskType == 3));
                    list.add(new HomeTypeBean(0, "抄送", taskType == 4));
                    homeTypeAdapter.setNewData(list);
                    // Also fills the 代办 list, so this request feeds both the tab row and that
                    // tab's contents.
                    homeTaskAdapterDai.setNewData(bean.getData().getTaskListViews());
                    if (bean.getData().getTaskListViews().isEmpty()) {
                        homeTaskAdapterDai.setEmptyView(emptyView());
                    }
                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });
    }

    private View emptyView() {
        // Inflated without a parent, so layout params are set here explicitly to make the empty
        // view fill the list.
        View view = getLayoutInflater().inflate(R.layout.rv_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shows the no_faqi picture, cut to a circle, above the hint text.
        MyGlide.loadDrawableCircle(R.mipmap.no_faqi, (ImageView) view.findViewById(R.id.image_nomessage));
        ((TextView) view.findViewById(R.id.tv_nomessage)).setText("记得发布任务，带好一个团不容易～");
        return view;
    }
}
