/*
 * Fragment for a BPM list, configured by the aid argument that newInstance stores. initView
 * resolves the token, creates its own MyOKGO with a timeout handler that returns to LoginActivity,
 * gives the list a vertical layout, and then branches on aid. For "1" it adds one entry to a local
 * list; for "2" it adds two and requests the board data from the server. Any other aid leaves the
 * list empty and sends no request.
 */
package com.nordelor.juzhen.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 里程界面
 */

public class BpmLichengFragemnt extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shadows the myOKGO field inherited from BaseFragment.
     */
    private MyOKGO myOKGO;
    private String token;

    /*
     初始化view
     */
    @Override
    public void initView(View view) {
        if (TextUtils.isEmpty(MyCog.token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        } else {
            token = MyCog.token;
        }
        myOKGO = new MyOKGO();
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });


        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        ArrayList<String> datas = new ArrayList<>();

        // getArguments and the aid string are dereferenced directly, so a fragment created without
        // newInstance, or with a null aid, throws here.
        if (getArguments().getString("aid").equals("1")) {
            datas.add("1");
        }
        if (getArguments().getString("aid").equals("2")) {
            datas.add("1");
            datas.add("1");

            /**
             * 看板
             */
            getKanban();
        }

    }

    /**
     * Puts aid into the argument bundle, which survives fragment recreation, so initView can read
     * it later.
     */
    public static BpmLichengFragemnt newInstance(String aid) {

        // 1.生成BpmLichengFragemnt对象
        BpmLichengFragemnt fragment = new BpmLichengFragemnt();
        // 2.生成Bundle、把aid放这里
        Bundle bundle = new Bundle();
        bundle.putString("aid", aid);
        // 3.设置参数、返回BpmLichengFragemnt对象
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * bpm看板
     */
    private void getKanban() {
        // Sends only the token to the board endpoint with request code 111 and tag
        // BpmLichengFragemnt; neither callback reads the response.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        MyOKGO.getData("https://api.example/phoneApp/getBpmBoard", "BpmLichengFragemnt", map, 111, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {

            }

            @Override
            public void onFail(String result, int requestCode) {

            }
        });
    }

    private void go(String link) {
        // Builds the same link and cookie bundle as AppCentenrFragment.go and opens
        // WebViewActivity with it.
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));
        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);

    }

    private void getLiucheng() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.framment_message_sys;
    }

    @Override
    public void initData() {

    }
}
