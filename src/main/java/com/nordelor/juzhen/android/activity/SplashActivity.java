/*
 * First screen of the app. initView wires the two policy links and the agree and disagree buttons.
 * It then goes straight on when "ifFirst" is "1" and otherwise shows the consent panel. Agreeing
 * stores the flag, starts push and the small-video setup, and calls next. next picks LoginActivity
 * or MainActivity by the stored token and closes the splash.
 */
package com.nordelor.juzhen.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.nordelor.juzhen.CoolAndroidApplication;
import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.vondear.rxtool.RxActivityTool;

/**
 * Launcher. On a first start it asks for consent to the service terms and the privacy policy; on
 * consent it stores "ifFirst" = "1" and starts what the application skipped for want of it. Then it
 * opens MainActivity when a token is stored, else LoginActivity.
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llConsent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        llConsent = findViewById(R.id.ll_consent);
        findViewById(R.id.tv_fuwu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_disagree).setOnClickListener(this);
        // Any stored value other than "1", including the default "0", shows the consent panel.
        if (SPUtils.get(mContext, "ifFirst", "0").equals("1")) {
            next();
        } else {
            llConsent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The policy pages open in WebViewActivity without consent being given first.
            case R.id.tv_fuwu:
                go("https://pc.mes-platform.example/service.html");
                break;
            case R.id.tv_yinsi:
                go("https://pc.mes-platform.example/privacy.html");
                break;
            case R.id.tv_agree:
                // Once stored, the flag makes later launches skip the panel and go straight to
                // next.
                SPUtils.put(mContext, "ifFirst", "1");
                PushManager.getInstance().initialize(getApplicationContext());
                CoolAndroidApplication.initSmallVideo();
                next();
                break;
            // Declining stores nothing, so the panel shows again on the next launch.
            case R.id.tv_disagree:
                finish();
                break;
        }
    }

    private void next() {
        String stored = (String) SPUtils.get(mContext, "token", "");
        if (TextUtils.isEmpty(stored)) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            // MyCog.token gets the stored value before MainActivity starts; it is the same field
            // SettingActivity clears on sign-out.
            MyCog.token = stored;
            startActivity(new Intent(mContext, MainActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void go(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("link", url);
        // The cookie comes from the user config store; WebViewActivity sets it only when it is
        // non-empty.
        bundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));
        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);
    }
}
