/*
 * Shows a "my" screen with a circular avatar and a row of action entries. initView attaches this
 * fragment as the click listener for five views and loads the avatar image. Clicks are handled by
 * view id: four of them only show a toast message, while quit empties the stored token and
 * relaunches the login screen in a fresh task. View fields are bound in onCreateView and released
 * in onDestroyView.
 */
package com.nordelor.juzhen.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;

/**
 * 主要用于显示我的界面
 */

public class MyFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {
        // The avatar view head gets no listener, so tapping it does nothing.
        more.setOnClickListener(this);
        changeHead.setOnClickListener(this);
        changePifu.setOnClickListener(this);
        clean.setOnClickListener(this);
        quit.setOnClickListener(this);
        // The avatar comes from a fixed address, not from any user data.
        MyGlide.loadCircle("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1595838465923&di=9a84cd5060df602dcabe799e2b2eeb10&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201707%2F10%2F20170710210234_y3Kf5.jpeg",head);
    }

    @Override
    public void initData() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super's inflation. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public void onClick(View v) {
        // There is no default branch, so ids not listed here are ignored.
        switch (v.getId()){
            case R.id.more:
                MyToast.showInfo(mContext,"这是更多");
                break;
            case R.id.change_head:
                MyToast.showInfo(mContext,"更换头像");
                break;
            case R.id.change_pifu:
                MyToast.showInfo(mContext,"更换皮肤");
                break;
            case R.id.clean:
                // Only a success message is shown; this branch does not delete anything.
                MyToast.showSuccess(mContext,"清理缓存成功");
                break;
            case R.id.quit:
                // The token is overwritten with an empty string rather than removed.
                SPUtils.put(mContext, "token", "");
                Intent intent = new Intent();
                // Clearing the task means Back from LoginActivity cannot return to screens of the
                // old session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(mContext, LoginActivity.class);
                startActivity(intent);
                break;

        }
    }

    @BindView(R.id.more)
    ImageView more;
    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.change_head)
    LinearLayout changeHead;
    @BindView(R.id.change_pifu)
    LinearLayout changePifu;
    @BindView(R.id.clean)
    LinearLayout clean;
    @BindView(R.id.quit)
    LinearLayout quit;
}
