/*
 * A home screen with four bottom tabs, each a clickable layout, switching pages of a `ViewPager`.
 * `initView` finds the pager and tabs, fills a list of four fragments and installs an adapter that
 * serves pages straight from that list. `onClick` maps tab ids to page indices 0 to 3, so the list
 * order must match the tab order.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.fragment.MessageCenterFragemnt;
import com.nordelor.juzhen.android.fragment.MyCenterFragment;
import com.nordelor.juzhen.android.fragment.TwoFragment;
import com.nordelor.juzhen.android.fragment.WorkHomeFragment;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager mViewPager;
    private Fragment isFragment;
    /**
     * Page order is fixed by insertion in `initView`: index 0 `WorkHomeFragment`, 1 `TwoFragment`,
     * 2 and 3 further separate `WorkHomeFragment` instances.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private WorkHomeFragment workHomeFragment;
    private TwoFragment twoFragment;
    private LinearLayout llone, lltwo, llthree, llfour;

    private MyCenterFragment myCenterFragment;
    private MessageCenterFragemnt messageCenterFragemnt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.vp_home);

        llone = findViewById(R.id.ll_one);
        lltwo = findViewById(R.id.ll_two);
        llthree = findViewById(R.id.ll_three);
        llfour = findViewById(R.id.ll_four);
        llone.setOnClickListener(this);
        lltwo.setOnClickListener(this);
        llthree.setOnClickListener(this);
        llfour.setOnClickListener(this);

        // Each `add` creates a new instance, so pages 0, 2 and 3 are distinct fragments of the
        // same class with independent state.
        mFragmentList.add(new WorkHomeFragment());
        mFragmentList.add(new TwoFragment());
        mFragmentList.add(new WorkHomeFragment());
       mFragmentList.add(new WorkHomeFragment());
        // `getItem` returns the stored instance rather than creating one, and `getCount` follows
        // the list size, so adding a tab only needs a list entry and a matching `onClick` case.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // With four pages, a limit of 3 keeps every other page alive around any current page, so
        // no page is destroyed and recreated when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View v) {
        // An id without a case is ignored. Indices here must stay within the list size of 4.
        switch (v.getId()) {
            case R.id.ll_one:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_two:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_three:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.ll_four:
                mViewPager.setCurrentItem(3);
                break;
        }
    }
}
