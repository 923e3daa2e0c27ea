/*
 * Attaches six views of DemoAcitity to its fields: a toolbar, a collapsing app bar with a header
 * image, a view pager and a sliding tab strip. Each view is looked up by id under a root view and
 * cast to the field's type. Unbind may be called once, and it nulls all six.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DemoAcitity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is cleared by unbind so that a repeated call is detected.
     */
    private DemoAcitity target;

    /**
     * Uses the activity window's decor view as the search root.
     */
    public DemoAcitity_ViewBinding(DemoAcitity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DemoAcitity_ViewBinding(DemoAcitity target, View source) {
        this.target = target;

        // The platform android.widget.Toolbar type is used, so the layout's toolbar must be that
        // class or a subclass of it.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        // The tab strip is a SlidingTabLayout from the flyco tablayout library; a view of another
        // type under this id fails the cast.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        // The target is taken and cleared before the fields are reset, so a second unbind throws
        // "Bindings already cleared."
        DemoAcitity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.collapsing = null;
        target.appbar = null;
        target.viewpager = null;
        target.imgHead = null;
        target.tabLayout = null;
    }
}
