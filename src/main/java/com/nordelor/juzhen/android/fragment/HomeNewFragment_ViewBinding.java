/*
 * Fills HomeNewFragment's @BindView fields in the form ButterKnife uses: the constructor looks up
 * each ID in the source view and casts it to the field's type. findRequiredViewAsType throws if an
 * ID is missing or the view has another type, so a layout mismatch fails at bind time rather than
 * on first use. unbind drops the target and nulls every field so the fragment no longer holds
 * views. The fragment must call unbind exactly once for each binding.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class HomeNewFragment_ViewBinding implements Unbinder {
    private HomeNewFragment target;

    /**
     * Every view is required, so the layout passed as source must contain all fifteen IDs.
     */
    public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
        this.target = target;

        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field \'imgHead\'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field \'collapsing\'", CollapsingToolbarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field \'tabLayout\'", SlidingTabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field \'appbar\'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field \'viewpager\'", ViewPager.class);
        target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field \'scan\'", LinearLayout.class);
        target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field \'llNote\'", LinearLayout.class);
        target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tv_todo, "field \'tvTodo\'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field \'tvFinish\'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field \'tvNum\'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field \'tvUserName\'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field \'tvCompanyName\'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field \'countTv\'", TextView.class);
        target.llDaiban = Utils.findRequiredViewAsType(source, R.id.ll_daiban, "field \'llDaiban\'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeNewFragment target = this.target;
        // A cleared target marks an earlier unbind, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so any later unbind call fails at
        // the check above.
        this.target = null;

        target.imgHead = null;
        target.toolbar = null;
        target.collapsing = null;
        target.tabLayout = null;
        target.appbar = null;
        target.viewpager = null;
        target.scan = null;
        target.llNote = null;
        target.tvTodo = null;
        target.tvFinish = null;
        target.tvNum = null;
        target.tvUserName = null;
        target.tvCompanyName = null;
        target.countTv = null;
        target.llDaiban = null;
    }
}
