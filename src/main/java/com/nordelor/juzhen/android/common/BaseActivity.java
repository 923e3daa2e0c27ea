/*
 * Base screen for the app's activities: onCreate sets the layout from getLayoutId, binds views
 * with ButterKnife, then calls the subclass hooks initData and initView in that order. Only after
 * those hooks, and only when the stored ifFirst flag equals "1", does it give the status bar dark
 * text, resolve the token from MyCog or stored preferences, and create a MyOKGO helper.
 */
package com.nordelor.juzhen.android.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public Bundle savedState;
    /*token*/
    public String token;
    public MyOKGO myOKGO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //得到contect对象
        mContext = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        // initData and initView run before token and myOKGO are assigned below, so subclasses
        // cannot rely on either inside these hooks; when ifFirst is not "1" both stay null.
        initData();
        initView();
        savedState = savedInstanceState;
        if (((String) SPUtils.get(BaseActivity.this, "ifFirst", "0")).equals("1")) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
            if (TextUtils.isEmpty(MyCog.token)) {
                token = (String) SPUtils.get(mContext, "token", "");
            } else {
                token = MyCog.token;
            }
            myOKGO = new MyOKGO();
        }
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 禁止截屏
     */
    private void forbiddenScreenCapture() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }
}
