package com.nordelor.juzhen.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ProjectBean;
import com.nordelor.juzhen.android.common.BaseFragment;

/**
 * A page fragment that holds one ProjectBean.DataBean given through its constructor.
 */
public class TabFragment extends BaseFragment {

    private static final String TAG = TabFragment.class
            .getSimpleName();
    private TextView content;
    private ProjectBean.DataBean mDatas;
    private View parentView;
    private LinearLayout viewGroup;

    /**
     * The system recreates the fragment through this one (after rotation or a restore).
     */
    public TabFragment() {
    }

    /**
     * The item is kept only in this field, and no arguments Bundle is set, so a recreated fragment
     * has none.
     */
    public TabFragment(ProjectBean.DataBean mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }


    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_fragment_new;
    }

    @Override
    public void initView(View view) {
    }


}
