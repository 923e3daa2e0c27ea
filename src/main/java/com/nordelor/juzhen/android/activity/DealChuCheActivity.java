/*
 * Supplies the activity_deal_chu_che layout to BaseActivity and does no view setup or data loading
 * of its own.
 */
package com.nordelor.juzhen.android.activity;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;

public class DealChuCheActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_chu_che;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
