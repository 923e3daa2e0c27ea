/*
 * Base for the app's fragments: onCreate stores the context, creates a MyOKGO helper whose timeout
 * callback sends the user to LoginActivity and closes every other activity, then runs initData.
 * onCreateView later inflates getLayoutId, binds ButterKnife views, hands the root to initView and
 * registers the fragment as its touch listener, so initData always runs before any view exists.
 */
package com.nordelor.juzhen.android.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.vondear.rxtool.RxActivityTool;

/**
 * 封装所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment implements View.OnTouchListener {

    protected LayoutInflater mInflater;
    public Context mContext;
    public MyOKGO myOKGO;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        myOKGO = new MyOKGO();
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mInflater = inflater;
        View view = inflateView(getLayoutId());
        ButterKnife.bind(this, view);
        initView(view);
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    protected View inflateView(int resource) {
        // Inflating with a null parent means the layout root's own layout_ parameters are not
        // applied to the created view.
        return mInflater.inflate(resource, null);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView(View view);


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch unconsumed, so the root view still handles it through
        // its own onTouchEvent.
        return false;
    }
}
