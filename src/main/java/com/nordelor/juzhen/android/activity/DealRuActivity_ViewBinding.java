/*
 * Binds DealRuActivity's view fields to views in its layout, and later clears them. The
 * constructor looks up each field by resource id under a root view. unbind() drops the activity
 * reference and nulls every field the constructor set. unbind() can run once per instance; after
 * that the activity's fields stay null until a new binding is made.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

/**
 * Implements Unbinder so the owner can release all of these views with one unbind() call.
 */
public class DealRuActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks a binding that was already
   * cleared.
   */
  private DealRuActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be on
   * the window or the required lookups fail.
   */
  public DealRuActivity_ViewBinding(DealRuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup throws, naming the quoted field, if the id is not found under source or the view is
   * not of the given class; the quoted text is used only in that message. warehouse_num is the one
   * field typed as EditText, and tvProductionTime reads the productionTime id, so the field name
   * and id name differ there.
   */
  public DealRuActivity_ViewBinding(DealRuActivity target, View source) {
    this.target = target;

    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llWorkhouse = Utils.findRequiredViewAsType(source, R.id.ll_workhouse, "field 'llWorkhouse'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.batchNo = Utils.findRequiredViewAsType(source, R.id.batchNo, "field 'batchNo'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.itemNo = Utils.findRequiredViewAsType(source, R.id.itemNo, "field 'itemNo'", TextView.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.productNo, "field 'productNo'", TextView.class);
    target.productAttributes = Utils.findRequiredViewAsType(source, R.id.productAttributes, "field 'productAttributes'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.craftName = Utils.findRequiredViewAsType(source, R.id.craftName, "field 'craftName'", TextView.class);
    target.processName = Utils.findRequiredViewAsType(source, R.id.processName, "field 'processName'", TextView.class);
    target.inventoryValidity = Utils.findRequiredViewAsType(source, R.id.inventoryValidity, "field 'inventoryValidity'", TextView.class);
    target.sourceNo = Utils.findRequiredViewAsType(source, R.id.sourceNo, "field 'sourceNo'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.tv_warehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouseName, "field 'tv_warehouseName'", TextView.class);
    target.tvProductionTime = Utils.findRequiredViewAsType(source, R.id.productionTime, "field 'tvProductionTime'", TextView.class);
    target.sheng_num = Utils.findRequiredViewAsType(source, R.id.sheng_num, "field 'sheng_num'", TextView.class);
    target.warehouse_num = Utils.findRequiredViewAsType(source, R.id.warehouse_num, "field 'warehouse_num'", EditText.class);
  }

  @Override
  public void unbind() {
    DealRuActivity target = this.target;
    // A second unbind() reaches this check because the first call nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTime = null;
    target.llWorkhouse = null;
    target.tvSure = null;
    target.productName = null;
    target.batchNo = null;
    target.source = null;
    target.no = null;
    target.itemNo = null;
    target.productNo = null;
    target.productAttributes = null;
    target.specifications = null;
    target.model = null;
    target.craftName = null;
    target.processName = null;
    target.inventoryValidity = null;
    target.sourceNo = null;
    target.number = null;
    target.tv_warehouseName = null;
    target.tvProductionTime = null;
    target.sheng_num = null;
    target.warehouse_num = null;
  }
}
