/*
 * Butter Knife binding for TakeInventoryListActivity. The constructor finds each bound view by id
 * in the source view and assigns it to the matching activity field; unbind sets those fields back
 * to null and can run only once.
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

public class TakeInventoryListActivity_ViewBinding implements Unbinder {
  private TakeInventoryListActivity target;

  public TakeInventoryListActivity_ViewBinding(TakeInventoryListActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TakeInventoryListActivity_ViewBinding(TakeInventoryListActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and match the given type; the quoted field name is used
    // in the error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerviewYi = Utils.findRequiredViewAsType(source, R.id.recyclerview_yi, "field 'recyclerviewYi'", RecyclerView.class);
    target.textNo = Utils.findRequiredViewAsType(source, R.id.text_no, "field 'textNo'", TextView.class);
    target.textYi = Utils.findRequiredViewAsType(source, R.id.text_yi, "field 'textYi'", TextView.class);
    target.tv_warehouseName =
        Utils.findRequiredViewAsType(source, R.id.tv_warehouseName, "field 'tv_warehouseName'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_warehouse, "field 'llWarehouse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakeInventoryListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.recyclerviewYi = null;
    target.textNo = null;
    target.textYi = null;
    target.tv_warehouseName = null;
    target.llBack = null;
    target.llRight = null;
    target.llWarehouse = null;
  }
}
