/*
 * Inflates the fragment_knowedge layout, binds it with ButterKnife and keeps the hosting activity
 * as its context. initView and onViewCreated add nothing yet, so the page only shows its layout.
 * When the fragment is destroyed, it cancels any OkGo requests tagged with this fragment.
 */
package com.nordelor.juzhen.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.nordelor.juzhen.CoolAndroidApplication;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.KnowAdapter;
import com.lzy.okgo.OkGo;

public class KnowedgeFragment extends Fragment {
    private View rootView;

    private KnowAdapter adapter;


    private Context mContext;
    private View footer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_knowedge, container, false);
        ButterKnife.bind(this, rootView);
        // The context is the hosting activity; it is taken here, while the fragment is attached,
        // so getActivity() is not null.
        this.mContext = getActivity();
        initView(rootView);
        CoolAndroidApplication app = (CoolAndroidApplication) getActivity().getApplication();
        return rootView;
    }

    private void initView(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // only this page's own requests: other screens' requests keep running
        OkGo.getInstance().cancelTag(this);
    }


}
