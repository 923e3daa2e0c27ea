/*
 * Builds a WebView in code, adds it to the bound layoutWeb, sets the session cookie when one is
 * given, and loads the link. Back walks the page history before it closes the screen.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;

/**
 * Shows the page given under the extra "link", with the session given under "cookie" set for it as
 * WebviewFragment sets it.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.layout_web)
    LinearLayout layoutWeb;
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras or missing keys give "", so a start without a link loads an empty URL.
        String link = bundle == null ? "" : bundle.getString("link", "");
        String cookie = bundle == null ? "" : bundle.getString("cookie", "");
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        layoutWeb.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The cookie is set before loadUrl, so the first request already carries it; path=/ covers
        // every path on the link's host.
        if (!TextUtils.isEmpty(cookie)) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setCookie(link, "Q0xGbG93U2Vzc2lvbklk=" + cookie + ";path=/");
        }
        webView.loadUrl(link);
    }

    @Override
    public void onBackPressed() {
        // webView is created in initView, which must have run before Back is handled.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
