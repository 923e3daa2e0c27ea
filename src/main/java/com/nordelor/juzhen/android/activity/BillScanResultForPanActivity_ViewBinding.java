/*
 * Connects the activity's seven annotated view fields to the views with matching ids in the
 * layout, and sets them back to null when unbound.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BillScanResultForPanActivity_ViewBinding implements Unbinder {
  private BillScanResultForPanActivity target;

  public BillScanResultForPanActivity_ViewBinding(BillScanResultForPanActivity target) {
    // Uses the window's decor view as the root for finding views, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BillScanResultForPanActivity_ViewBinding(BillScanResultForPanActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.llWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_warehouse, "field 'llWarehouse'", LinearLayout.class);
    target.tv_warehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouseName, "field 'tv_warehouseName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    BillScanResultForPanActivity target = this.target;
    // A second unbind call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
    target.back = null;
    target.llWarehouse = null;
    target.tv_warehouseName = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.ed_search = null;
    target.tv_search = null;
  }
}
