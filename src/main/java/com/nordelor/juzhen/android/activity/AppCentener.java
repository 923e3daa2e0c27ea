/*
 * Shows the menu items returned by getBpmMenus in a four-column grid and opens BpmMenusActivity
 * for the tapped item. initView resolves the token, creates a MyOKGO with a timeout handler,
 * builds the grid and starts the request. The response then replaces the grid's data. The token
 * comes from MyCog.token and falls back to the value stored under "token" in SPUtils, or an empty
 * string.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.BpmMenusAdapter;
import com.nordelor.juzhen.android.bean.BpmMenus;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

public class AppCentener extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private BpmMenusAdapter adapter;
    /**
     * This private instance is created in initView, and the timeout listener set there applies to
     * the requests made through it.
     */
    private MyOKGO myOKGO;
    /**
     * Resolved once in initView and sent as the only request parameter.
     */
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_centener;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        token = MyCog.token;
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        }
        myOKGO = new MyOKGO();
        // On a request timeout, every activity is finished and LoginActivity is started.
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapter = new BpmMenusAdapter(R.layout.item_menu);
        recyclerview.setAdapter(adapter);
        getBpmMenus();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<BpmMenus.ObjectBean> arrayList = (ArrayList<BpmMenus.ObjectBean>) adapter.getData();
                //根据返回的权限列表进行跳转界面判断
                switch (view.getId()) {
                    // The tapped position is passed as a string under "pos", with the item name
                    // under "title".
                    case R.id.item:
                        Bundle bundle = new Bundle();
                        bundle.putString("pos", position + "");
                        bundle.putString("title", arrayList.get(position).getName());
                        RxActivityTool.skipActivity(mContext, BpmMenusActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //——————————————————————获取权限列表——————————————————————
    private void getBpmMenus() {
        // The "AppCentener" string and 111 are passed to MyOKGO along with the URL and parameters.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        myOKGO.getData("https://app.warehouse-service.example/phoneApp/getBpmMenus", "AppCentener", treeMap, 111, new MyInter() {
            @Override
            public void onSuccess(String data, int code) {
                // A null body leaves the grid as it was. Otherwise getObject() becomes the
                // complete item list.
                if (data != null) {
                    BpmMenus bpmMenus = GsonUtil.GsonToBean(data, BpmMenus.class);
                    adapter.setNewData(bpmMenus.getObject());
                }
            }

            // On failure nothing is done, and the grid keeps its current items.
            @Override
            public void onFail(String data, int code) {

            }
        });
    }
}
