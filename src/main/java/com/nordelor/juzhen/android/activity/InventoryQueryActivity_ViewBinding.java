/*
 * Binds the recycler view, refresh layout and back image of the inventory list screen to the
 * activity's fields, and nulls them on `unbind`. Lookups search under the given root, or under the
 * window's decor view when only the activity is passed. `unbind` throws if called a second time,
 * because the stored target is cleared on the first call.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InventoryQueryActivity_ViewBinding implements Unbinder {
  private InventoryQueryActivity target;

  public InventoryQueryActivity_ViewBinding(InventoryQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryQueryActivity_ViewBinding(InventoryQueryActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'llBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    InventoryQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llBack = null;
  }
}
