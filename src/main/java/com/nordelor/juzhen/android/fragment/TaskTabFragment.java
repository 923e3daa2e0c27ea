/*
 * Shows one task list in a pull-to-refresh RecyclerView and picks the endpoint from the aid
 * argument: "1" backlog, "2" initiator, "3" handler and "4" copy. initView reads the token, starts
 * one fetch and registers a refresh listener that repeats the same fetch. Each fetch sends the
 * token, parses a non-null response into a BpmTaskBean and replaces the adapter's data with its
 * object list. Tapping an item's card opens WebViewActivity with that item's url and a stored
 * cookie. The timeout listener sends the user to LoginActivity.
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
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.adapter.TaskDetailsAdapter;
import com.nordelor.juzhen.android.bean.BpmTaskBean;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

public class TaskTabFragment extends BaseFragment {
    /**
     * Passed as the id argument of every request this fragment makes.
     */
    static final int INIT_DATA = 10010;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Created anew in each initView, where its timeout listener is set. The requests themselves go
     * through the static MyOKGO.getData.
     */
    private MyOKGO myOKGO;

    /**
     * Read once in initView and sent with every request, so a later change is seen only when
     * initView runs again.
     */
    private String token;
    private TaskDetailsAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.framment_message_sys;
    }

    @Override
    public void initView(View view) {
        myOKGO = new MyOKGO();
        // MyCog.token is tried first. When it is null or empty, the value SPUtils holds under
        // "token" is used instead.
        token = MyCog.token;
        if (TextUtils.isEmpty(token)){
            token = (String) SPUtils.get(mContext, "token", "");
        }

        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });

        // aid must equal one of "1" to "4". Any other value starts no request, and the list gets
        // no data.
        String aid = getArguments().getString("aid");
        if (aid.equals("1")) {
            getBacklogJob();
        }
        if (aid.equals("2")) {
            getInitiatorJob();
        }
        if (aid.equals("3")) {
            getHandlerJob();
        }
        if (aid.equals("4")) {
            getCopyJob();
        }

        // A refresh repeats the same endpoint call, and its response replaces the list rather than
        // extending it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (aid.equals("1")) {
                    getBacklogJob();
                }
                if (aid.equals("2")) {
                    getInitiatorJob();
                }
                if (aid.equals("3")) {
                    getHandlerJob();
                }
               if (aid.equals("4")) {
                    getCopyJob();
                }
                // The spinner is told to stop 2000 ms after the request starts, not when its
                // response arrives.
                refreshLayout.finishRefresh(2000);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // setNewData in the fetch callbacks replaces this adapter's data, and the item click
        // listener reads positions from that same data.
        adapter = new TaskDetailsAdapter(R.layout.item_task_home);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only taps on the card child open a task; other child views of the item are
                // ignored here.
                if (view.getId() == R.id.cardview) {
                    // position indexes the adapter's current data, which is the list last given
                    // to setNewData.
                    ArrayList<BpmTaskBean.ObjectBean> data = (ArrayList<BpmTaskBean.ObjectBean>) baseQuickAdapter.getData();
                    Bundle bundle = new Bundle();
                    // The item's url and the stored cookie are passed under the keys "link" and
                    // "cookie" for WebViewActivity to read.
                    bundle.putString("link", data.get(position).getUrl());
                    bundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));
                    RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that super returns, and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings so the fragment keeps no references to the views of the destroyed
        // layout.
        unbinder.unbind();
    }


    private void getTaskList() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        MyOKGO.getData("https://app.worktrack.example/process/fixedProcess/getMyJob", "TaskTabFragment", treeMap, INIT_DATA, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {

            }

            @Override
            public void onFail(String error, int id) {

            }
        });
    }

    /**
     * Fetches the list for aid "2". The token is the only parameter, and a non-null response is
     * parsed into a BpmTaskBean whose object list replaces the adapter's data.
     */
    private void getInitiatorJob() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        MyOKGO.getData("https://app.worktrack.example/bpm/getInitiatorJob", "TaskTabFragment", treeMap, INIT_DATA, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    BpmTaskBean bpmTaskBean = GsonUtil.GsonToBean(response, BpmTaskBean.class);
                    adapter.setNewData(bpmTaskBean.getObject());
                }
            }

            @Override
            public void onFail(String error, int id) {

            }
        });
    }

    /**
     * Same flow as getInitiatorJob, against the endpoint for aid "1".
     */
    private void getBacklogJob() {
            TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        MyOKGO.getData("https://app.worktrack.example/bpm/getBacklogJob", "TaskTabFragment", treeMap, INIT_DATA, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    BpmTaskBean bpmTaskBean = GsonUtil.GsonToBean(response, BpmTaskBean.class);
                    adapter.setNewData(bpmTaskBean.getObject());
                }
            }

            // As with the other fetches, a failure leaves the current list untouched.
            @Override
            public void onFail(String error, int id) {
            }
        });
    }
    /**
     * Same flow as getInitiatorJob, against the endpoint for aid "3".
     */
    private void getHandlerJob() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        MyOKGO.getData("https://app.worktrack.example/bpm/getHandlerJob", "TaskTabFragment", treeMap, INIT_DATA, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    BpmTaskBean bpmTaskBean = GsonUtil.GsonToBean(response, BpmTaskBean.class);
                    adapter.setNewData(bpmTaskBean.getObject());
                }
            }

            @Override
            public void onFail(String error, int id) {

            }
        });
    }
    /**
     * Same flow as getInitiatorJob, against the endpoint for aid "4".
     */
    private void getCopyJob() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        MyOKGO.getData("https://app.worktrack.example/bpm/getCopyJob", "TaskTabFragment", treeMap, INIT_DATA, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    BpmTaskBean bpmTaskBean = GsonUtil.GsonToBean(response, BpmTaskBean.class);
                    adapter.setNewData(bpmTaskBean.getObject());
                }
            }

            @Override
            public void onFail(String error, int id) {

            }
        });
    }


    private void needMyJob() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        MyOKGO.getData("https://app.worktrack.example/process/fixedProcess/getMyRelevantJob", "TaskTabFragment", treeMap, INIT_DATA, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {

            }

            @Override
            public void onFail(String error, int id) {

            }
        });
    }

    /**
     * Stores aid in the arguments, where initView reads it to pick the endpoint. Arguments are
     * kept when the system recreates the fragment.
     */
    public static TaskTabFragment newInstance(String aid) {

        TaskTabFragment fragment = new TaskTabFragment();

        Bundle b = new Bundle();

        b.putString("aid", aid);
        fragment.setArguments(b);

        return fragment;
    }

}
