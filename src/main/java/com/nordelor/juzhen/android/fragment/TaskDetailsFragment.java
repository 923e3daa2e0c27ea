/*
 * Hosts a pager of four TaskTabFragment pages, created with aid values "1" to "4", linked to a
 * sliding tab strip. newInstance stores an aid in the arguments. initView builds the pages and
 * their titles, hands both to a TaskTabAdapter on the child fragment manager, and connects the
 * pager to the tab strip. The view fields are bound in onCreateView and released in onDestroyView.
 */
package com.nordelor.juzhen.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.TaskTabAdapter;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    private TaskTabAdapter taskTabAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tas_details;
    }

    @Override
    public void initView(View view) {
        String aid = getArguments().getString("aid");

        // Pages and titles are built in the same order, so page i and title i share an index.
        List<Fragment> list = new ArrayList<>();
        list.add(TaskTabFragment.newInstance("1"));
        list.add(TaskTabFragment.newInstance("2"));
        list.add(TaskTabFragment.newInstance("3"));
        list.add(TaskTabFragment.newInstance("4"));

        List<String> titles = new ArrayList<>();
        titles.add("代办任务");
        titles.add("我发起的");
        titles.add("我处理的");
        titles.add("抄送我的");
        taskTabAdapter = new TaskTabAdapter(getChildFragmentManager(), list, titles);
        viewPager.setAdapter(taskTabAdapter);
        // With four pages, a limit of 3 keeps every other page within reach of the current one.
        // From page 0, for example, pages 1 to 3 all stay created, so swiping never tears down a
        // page's view.
        viewPager.setOffscreenPageLimit(3);
        // Called after setAdapter so the tab strip can take its tabs from an adapter that is
        // already in place.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void initData() {

    }


    public static TaskDetailsFragment newInstance(String aid) {

        TaskDetailsFragment fragment = new TaskDetailsFragment();

        Bundle b = new Bundle();

        b.putString("aid", aid);
        fragment.setArguments(b);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that super returns, and keeps the Unbinder so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
