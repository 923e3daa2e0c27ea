/*
 * Shows the company portal in a WebView with JavaScript and DOM storage on. Two static fetches
 * store the portal session and the new-task link in shared preferences for other screens. The page
 * is loaded once in initView with whatever session is already stored, and again when a fresh
 * session arrives.
 */
package com.nordelor.juzhen.android.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.BaseBean;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.Constants;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;

import java.util.TreeMap;

/**
 * 工作台 (old bottom bar, tab 1): the company's portal page (stored "Domain") with the portal session
 * cookie. Fetches that session ("cookie") and the new-task link ("BpmGiveTaskUrl") that the other
 * pages read.
 */
public class WebviewFragment extends BaseFragment {
    /**
     * Null until initView runs; the cookie callback checks it before reloading.
     */
    private WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initData() {
        // If the reply arrives while webview is still null, the reload is skipped and initView's
        // own load covers the page.
        getBpmCookie(mContext, new Runnable() {
            @Override
            public void run() {
                if (webview != null) {
                    load();
                }
            }
        });
        getBpmGiveTaskUrl(mContext);
    }

    @Override
    public void initView(View view) {
        webview = view.findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view.
        webview.setWebViewClient(new WebViewClient());
        load();
    }

    /**
     * 加载公司门户, with the stored session cookie when there is one.
     */
    private void load() {
        String link = (String) SPUtils.get(mContext, "Domain", "");
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        // With no stored session, the portal loads without a cookie being set.
        if (!TextUtils.isEmpty(cookie)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Path "/" makes the cookie go with every page under the portal address.
            cookieManager.setCookie(link, "Q0xGbG93U2Vzc2lvbklk=" + cookie + ";path=/");
        }
        webview.loadUrl(link);
    }

    /**
     * 获取门户cookie: stores it as "cookie", then runs done.
     */
    static void getBpmCookie(final Context context, final Runnable done) {
        // Request id 111 with no parameters. done runs only on a non-null reply, so after a
        // failure nothing is stored and done never runs.
        MyOKGO.getData(Constants.getBpmCookie, "WebviewFragment", new TreeMap<String, String>(), 111, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    BaseBean bean = GsonUtil.GsonToBean(json, BaseBean.class);
                    SPUtils.put(context, "cookie", bean.getData());
                    done.run();
                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });
    }

    /**
     * 获取新建任务地址: stores it as "BpmGiveTaskUrl".
     */
    static void getBpmGiveTaskUrl(final Context context) {
        MyOKGO.getData(Constants.getBpmGiveTaskUrl, "WebviewFragment", new TreeMap<String, String>(), 111, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    BaseBean bean = GsonUtil.GsonToBean(json, BaseBean.class);
                    // Nothing is stored on failure, so readers of "BpmGiveTaskUrl" keep any
                    // earlier value.
                    SPUtils.put(context, "BpmGiveTaskUrl", bean.getData());
                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });
    }
}
