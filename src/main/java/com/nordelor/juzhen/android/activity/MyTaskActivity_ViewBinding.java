/*
 * Connects the @BindView fields of MyTaskActivity to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * a given view; the two-argument constructor assigns all eight fields.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskActivity_ViewBinding(MyTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.recyclerviewType = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'recyclerviewType'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerviewDaiban = Utils.findRequiredViewAsType(source, R.id.recyclerview_daiban, "field 'recyclerviewDaiban'", RecyclerView.class);
    target.recyclerviewDeal = Utils.findRequiredViewAsType(source, R.id.recyclerview_deal, "field 'recyclerviewDeal'", RecyclerView.class);
    target.recyclerviewMy = Utils.findRequiredViewAsType(source, R.id.recyclerview_my, "field 'recyclerviewMy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind throws, because target is already null; nulling the fields drops the
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewType = null;
    target.recyclerview = null;
    target.back = null;
    target.title = null;
    target.recyclerviewDaiban = null;
    target.recyclerviewDeal = null;
    target.recyclerviewMy = null;
    target.refreshLayout = null;
  }
}
