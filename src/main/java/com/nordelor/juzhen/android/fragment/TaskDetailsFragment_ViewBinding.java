/*
 * Fills TaskDetailsFragment's tab-row and pager fields from the inflated layout, and nulls them on
 * unbind. The constructor is marked for the UI thread, and overriding unbind must call through to
 * this one.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordelor.juzhen.android.R;

/**
 * Binds TaskDetailsFragment's tab row and pager by id.
 */
public class TaskDetailsFragment_ViewBinding implements Unbinder {
  private TaskDetailsFragment target;

  @UiThread
  public TaskDetailsFragment_ViewBinding(TaskDetailsFragment target, View source) {
    this.target = target;

    // The tab row field looks up id tabLayout, while the pager field looks up id view_pager; a
    // missing or wrongly typed view throws here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailsFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
