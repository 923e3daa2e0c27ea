/*
 * Links TaskTabFragment's list and refresh layout fields to the inflated layout on construction,
 * on the UI thread, and clears them on unbind. Subclasses that override unbind must call this
 * version.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds TaskTabFragment's list and its refresh layout by id.
 */
public class TaskTabFragment_ViewBinding implements Unbinder {
  private TaskTabFragment target;

  @UiThread
  public TaskTabFragment_ViewBinding(TaskTabFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is absent or the view is of another class, so a layout
    // change shows up at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTabFragment target = this.target;
    // A repeated unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
