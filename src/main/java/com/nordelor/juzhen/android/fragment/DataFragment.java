/*
 * Shows a paged list of chart records in a pull-to-refresh RecyclerView. initView works out the
 * session token, sets a timeout handler that returns to login, and installs refresh and load-more
 * listeners. Both listeners change pageNumber and then call getData, which posts the token, page
 * and page size and passes the parsed records to ChartAdapter. The page counter is the shared
 * state: page 1 replaces the adapter contents, a later page is appended, and a failed request
 * rolls the counter back. onCreateView binds the views before they are used, and onDestroyView
 * releases them.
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

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.adapter.ChartAdapter;
import com.nordelor.juzhen.android.adapter.ColorAdapter;
import com.nordelor.juzhen.android.bean.ChartBean;
import com.nordelor.juzhen.android.common.BaseFragment;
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

import java.util.ArrayList;
import java.util.TreeMap;

public class DataFragment extends BaseFragment {

    /**
     * Kept from onCreateView so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyOKGO myOKGO;
    private String token;
    /**
     * pageNumber counts from 1 and is reset to 1 on refresh; recordSize is sent as the page size
     * on every request.
     */
    private int pageNumber = 1, recordSize = 10;
    private ChartAdapter chartAdapter;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    private ColorAdapter colorAdapter;
    private int[] mColors = new int[]{
            -15167233,
            -10438912,
            -678365,
            -3548323,
            -12523
    };

    @Override
    public void initView(View view) {
        if (TextUtils.isEmpty(MyCog.token)) {
            // Falls back to the saved "token" preference, or "" if none was ever stored.
            token = (String) SPUtils.get(mContext, "token", "");
        } else {
            token = MyCog.token;
        }
        myOKGO = new MyOKGO();
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                // A timed-out request clears the activity stack and opens the login screen.
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        chartAdapter = new ChartAdapter(R.layout.item_chart);
        recyclerview.setAdapter(chartAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                getData();
                // Closes the header after 2000 ms, whether or not the request has answered by
                // then.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Starting from page 1, two load-more gestures request pages 2 and then 3.
                pageNumber++;
                getData();
                // The footer is closed at once, before the response arrives.
                refreshlayout.finishLoadMore();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the base class has produced the view, so the annotated fields point at this
        // view's children.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment no longer holds the destroyed views.
        unbinder.unbind();
    }

    private void getData() {
        // A TreeMap iterates its keys in sorted order: pageNumber, recordSize, token.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("token", token);
        // Numbers are sent as strings, so page 3 becomes "3".
        params.put("pageNumber", "" + pageNumber);
        params.put("recordSize", "" + recordSize);

        MyOKGO.getData("https://api.sample.example/phoneApp/getAdvanced", "HomeFragment", params, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int flag) {
                if (result != null) {
                    ChartBean chartBean = GsonUtil.GsonToBean(result, ChartBean.class);
                    ArrayList<ChartBean.ObjectBean.ObjBean> list = new ArrayList<>();
                    // Copies the parsed records into a new list that is handed to the adapter.
                    for (ChartBean.ObjectBean.ObjBean objBean : chartBean.getObject().getObj()) {
                        list.add(objBean);
                    }

                    // first page replaces the list, later pages append
                    if (pageNumber == 1) {
                        // pageNumber is read when the response arrives, so its value at that
                        // moment picks replace or append.
                        chartAdapter.setNewData(list);
                    } else {
                        chartAdapter.addData(list);
                    }
                }
            }

            @Override
            public void onFail(String result, int flag) {
                // a failed next page is asked for again by the next load-more
                if (pageNumber > 1) pageNumber--;
            }
        });
    }
}
