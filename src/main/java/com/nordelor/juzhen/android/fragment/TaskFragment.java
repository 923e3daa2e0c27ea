/*
 * Switches one frame between two TaskDetailsFragment children, tagged "1" and "2", with two header
 * buttons. It uses show and hide rather than replace, so a hidden child keeps its pages and loaded
 * data. initView shows the first child, reusing one that is held or restored. onClick starts a new
 * transaction for each tap, adds the second child lazily on its first selection, and restyles both
 * buttons so the tapped one looks selected.
 */
package com.nordelor.juzhen.android.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseFragment;

public class TaskFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.sys_message)
    TextView sysMessage;
    @BindView(R.id.zhan_message)
    TextView zhanMessage;
    @BindView(R.id.frame_fragment)
    FrameLayout frameFragment;
    Unbinder unbinder;

    /**
     * Reassigned before every use, because a transaction can be committed only once and a second
     * commit would throw.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The tags "1" and "2" are also passed as each child's aid argument, and findFragmentByTag
     * uses them to recover the children.
     */
    private TaskDetailsFragment receivedFragment;
    private TaskDetailsFragment issueFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initView(View view) {
        sysMessage.setOnClickListener(this);
        zhanMessage.setOnClickListener(this);

        // If the field still holds the received fragment when the view is rebuilt, or the child
        // manager restored it after a rotation, show it again rather than adding a second copy.
        fragmentTransaction = getChildFragmentManager().beginTransaction();//first && refresh
        if (receivedFragment == null) {
            receivedFragment = (TaskDetailsFragment) getChildFragmentManager().findFragmentByTag("1");
            issueFragment = (TaskDetailsFragment) getChildFragmentManager().findFragmentByTag("2");
        }
        // Nothing is held or restored, which means this is the first display. Adding with tag "1"
        // lets later lookups find this child.
        if (receivedFragment == null) {
            receivedFragment = TaskDetailsFragment.newInstance("1");
            fragmentTransaction.add(R.id.frame_fragment, receivedFragment, "1").commit();
        } else {
            // issueFragment stays null until the second button has been tapped once, so it is
            // hidden only when it exists.
            if (issueFragment != null) {
                fragmentTransaction.hide(issueFragment);
            }
            fragmentTransaction.show(receivedFragment).commit();
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.sys_message://已收消息
                if (receivedFragment == null) {
                    receivedFragment = TaskDetailsFragment.newInstance("1");
                    fragmentTransaction.add(R.id.frame_fragment, receivedFragment, "1").commit();
                } else {
                    if (issueFragment != null) {
                        fragmentTransaction.hide(issueFragment);
                    }
                    fragmentTransaction.show(receivedFragment).commit();
                }
                // After the commit, the tapped button gets the selected background and white text,
                // and the other gets the unselected background and #1890FF text.
                sysMessage.setBackgroundResource(R.drawable.bg_meeage_select);
                zhanMessage.setBackgroundResource(R.drawable.bg_meeage_noselcet);
                sysMessage.setTextColor(Color.parseColor("#FFFFFF"));
                zhanMessage.setTextColor(Color.parseColor("#1890FF"));
                break;
            case R.id.zhan_message://已发消息
                // On the first tap of the second button, one commit both hides the first child and
                // adds the new one, so the two changes apply together.
                if (issueFragment == null) {
                    issueFragment = TaskDetailsFragment.newInstance("2");
                    // receivedFragment is always set here, because initView assigns it before any
                    // click can arrive.
                    fragmentTransaction.hide(receivedFragment).add(R.id.frame_fragment, issueFragment, "2").commit();
                } else {
                    // Later taps only toggle visibility, so each child's pages and data stay as
                    // they were.
                    fragmentTransaction.hide(receivedFragment).show(issueFragment).commit();
                }
                zhanMessage.setBackgroundResource(R.drawable.bg_meeage_select);
                sysMessage.setBackgroundResource(R.drawable.bg_meeage_noselcet);
                zhanMessage.setTextColor(Color.parseColor("#FFFFFF"));
                sysMessage.setTextColor(Color.parseColor("#1890FF"));
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that super returns, and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, while receivedFragment and issueFragment are kept across
        // view rebuilds so initView can show them again.
        unbinder.unbind();
    }

}
