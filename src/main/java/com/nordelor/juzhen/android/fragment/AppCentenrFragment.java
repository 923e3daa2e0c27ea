/*
 * Application centre screen: a WebView that opens the stored domain with the saved session cookie,
 * plus grids of menu entries and popular apps fetched from the server. initView resolves the
 * token, sets up three four-column grids and their adapters, wires item clicks, then requests the
 * menu and popular lists, whose success callbacks replace the adapters' data. Each onResume
 * reloads the web page, so returning to the fragment refreshes it. A click opens BpmMenusActivity
 * with the item's position and name, or MemorandumAcativity, or WebViewActivity through go with
 * the item's link and the stored cookie.
 */
package com.nordelor.juzhen.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.BpmMenusActivity;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.MemorandumAcativity;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.adapter.BpmHotAdapter;
import com.nordelor.juzhen.android.adapter.BpmMenusAdapter;
import com.nordelor.juzhen.android.bean.BpmMenus;
import com.nordelor.juzhen.android.bean.HotAppBean;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.just.agentweb.AgentWeb;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

public class AppCentenrFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    @BindView(R.id.recyclerview_hot)
    RecyclerView recyclerviewHot;

    private BpmMenusAdapter adapter;
    @BindView(R.id.recyclerview_bangong)
    RecyclerView recyclerviewBangong;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * These private fields shadow the myOKGO field of BaseFragment; initView creates this one with
     * its own timeout handler.
     */
    private MyOKGO myOKGO;
    private String token;
    private BpmHotAdapter adapterBan;
    private BpmHotAdapter adapterHot;
    private AgentWeb mAgentWeb;

    @Override
    public void onResume() {
        super.onResume();

        Log.e("link","link");
        // Runs on every resume after onCreateView, so the bound webview exists; JavaScript is
        // switched on before any page loads.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        String link = (String) SPUtils.get(mContext, "Domain", "");
        String cookie = (String) SPUtils.get(mContext,"cookie","");
        Log.e("link", link);
        // Cookie injection only happens when a cookie was saved: session cookies are cleared
        // first, then one cookie is set for the stored link, built from the fixed name prefix, the
        // saved value and fixed domain and path attributes, and synced before the page loads.
        if (!TextUtils.isEmpty(cookie)) {
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();//移除
            cookieManager.setCookie(link, "Q0xGbG93U2Vzc2lvbklk=" + cookie + ";domain=portal.example;path=/");
            CookieSyncManager.getInstance().sync();
        }
        //加载web地址
        webview.loadUrl(link);
    }

    @Override
    public void initView(View view) {

        // A token already held in MyCog wins; otherwise the one saved in preferences is used,
        // which may be an empty string.
        if (TextUtils.isEmpty(MyCog.token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        } else {
            token = MyCog.token;
        }
        myOKGO= new MyOKGO();
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        // Each grid shows four items per row, so for example 10 menu entries fill three rows, the
        // last with two.
        GridLayoutManager menuLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerview.setLayoutManager(menuLayoutManager);
        adapter = new BpmMenusAdapter(R.layout.item_menu);
        recyclerview.setAdapter(adapter);

        GridLayoutManager hotLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerviewHot.setLayoutManager(hotLayoutManager);
        adapterHot = new BpmHotAdapter(R.layout.item_menu);
        recyclerviewHot.setAdapter(adapterHot);

        GridLayoutManager bangongLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerviewBangong.setLayoutManager(bangongLayoutManager);
        adapterBan = new BpmHotAdapter(R.layout.item_menu);
        recyclerviewBangong.setAdapter(adapterBan);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        // The position is sent as a string, so the third item arrives in
                        // BpmMenusActivity as pos "2", together with its name as title.
                        ArrayList<BpmMenus.ObjectBean> data = (ArrayList<BpmMenus.ObjectBean>) adapter.getData();
                        Bundle bundle = new Bundle();
                        bundle.putString("pos",""+position);
                        bundle.putString("title",data.get(position).getName());
                      RxActivityTool. skipActivity(mContext, BpmMenusActivity.class,bundle);
                        break;
                }
            }
        });

        adapterHot.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        ArrayList<HotAppBean.ObjectBean> data = (ArrayList<HotAppBean.ObjectBean>) adapter.getData();

                        // An item named exactly 备忘录 opens the native MemorandumAcativity; every
                        // other item opens its URL in WebViewActivity through go.
                        if(data.get(position).getName().equals("备忘录")){
                            RxActivityTool.skipActivity(mContext, MemorandumAcativity.class);
                        }else {
                            go(data.get(position).getUrl());
                        }
                        break;
                }
            }
        });
        // Both requests start after the adapters above exist, since their success callbacks write
        // straight into adapter and adapterHot.
        getBpmMenus();
        getHot();
    }


    private void  getBpmMenus(){
        // Sends the token to the menu endpoint. On success a non-null body is parsed with GsonUtil
        // into BpmMenus and its object list replaces the grid's data; failures are ignored and
        // leave the grid as it was.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        MyOKGO.getData("https://api.example/phoneApp/getBpmMenus", "AppCentener", map, 111, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    BpmMenus bpmMenus = GsonUtil.GsonToBean(result, BpmMenus.class);
                        adapter.setNewData(bpmMenus.getObject());
                }
            }

            @Override
            public void onFail(String result, int requestCode) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class has already inflated the layout, bound the views and run initView;
        // binding again here keeps the Unbinder that onDestroyView releases.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        //绑定视图
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so nothing may touch webview or the grids after this until
        // the view is recreated.
        unbinder.unbind();
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_centener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private void go(String link) {
        // Passes the link, and the cookie read with getUserConfigString, to WebViewActivity in a
        // bundle under the keys link and cookie.
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));
        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);

    }

    /**
     * 获取热门列表
     */
    private void getHot() {
        // Same pattern as getBpmMenus, against the home page list endpoint: a non-null body
        // becomes a HotAppBean whose object list fills the popular grid.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        MyOKGO.getData("https://api.example/phoneApp/getHomePageList", "AppCentener", map, 111, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    HotAppBean hotAppBean = GsonUtil.GsonToBean(result, HotAppBean.class);
                    adapterHot.setNewData(hotAppBean.getObject());

                }
            }

            @Override
            public void onFail(String result, int requestCode) {

            }
        });
    }
}
