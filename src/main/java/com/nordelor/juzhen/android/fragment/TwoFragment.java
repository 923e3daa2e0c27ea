/*
 * Shows the activity_demo layout and adds no behavior of its own, since both initView and initData
 * are empty.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseFragment;

public class TwoFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }
}
