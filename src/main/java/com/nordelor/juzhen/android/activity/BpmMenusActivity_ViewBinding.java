/*
 * ButterKnife binding for BpmMenusActivity. The constructor finds the ten annotated views in the
 * given root, defaulting to the window's decor view, and assigns them to the activity's fields;
 * unbind clears them. The two underline views are fetched as plain View with findRequiredView,
 * while the others go through findRequiredViewAsType, which checks each one against its declared
 * class. Both throw when an id is missing from the layout.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class BpmMenusActivity_ViewBinding implements Unbinder {
  private BpmMenusActivity target;

  @UiThread
  public BpmMenusActivity_ViewBinding(BpmMenusActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpmMenusActivity_ViewBinding(BpmMenusActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.recyclerviewLiucheng = Utils.findRequiredViewAsType(source, R.id.recyclerview_liucheng, "field 'recyclerviewLiucheng'", RecyclerView.class);
    target.recyclerviewKanban = Utils.findRequiredViewAsType(source, R.id.recyclerview_kanban, "field 'recyclerviewKanban'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewLiucheng = Utils.findRequiredView(source, R.id.view_liucheng, "field 'viewLiucheng'");
    target.llLiucheng = Utils.findRequiredViewAsType(source, R.id.ll_liucheng, "field 'llLiucheng'", LinearLayout.class);
    target.viewKanban = Utils.findRequiredView(source, R.id.view_kanban, "field 'viewKanban'");
    target.llKanban = Utils.findRequiredViewAsType(source, R.id.ll_kanban, "field 'llKanban'", LinearLayout.class);
    target.tvLiucheng = Utils.findRequiredViewAsType(source, R.id.tv_liucheng, "field 'tvLiucheng'", TextView.class);
    target.tvKanban = Utils.findRequiredViewAsType(source, R.id.tv_kanban, "field 'tvKanban'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpmMenusActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerviewLiucheng = null;
    target.recyclerviewKanban = null;
    target.tvTitle = null;
    target.viewLiucheng = null;
    target.llLiucheng = null;
    target.viewKanban = null;
    target.llKanban = null;
    target.tvLiucheng = null;
    target.tvKanban = null;
  }
}
