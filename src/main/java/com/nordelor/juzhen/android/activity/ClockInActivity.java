/*
 * Activity whose setup hooks are empty and whose layout ID is 0.
 */
package com.nordelor.juzhen.android.activity;

import com.nordelor.juzhen.android.common.BaseActivity;

public class ClockInActivity extends BaseActivity {


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
