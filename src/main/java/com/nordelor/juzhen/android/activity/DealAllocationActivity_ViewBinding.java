/*
 * Connects DealAllocationActivity's seventeen view fields to the layout and disconnects them
 * again. The constructor resolves each required view by ID and type and assigns it to the target.
 * unbind nulls the same fields and drops the target, throwing if it was already cleared.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class DealAllocationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null.
   */
  private DealAllocationActivity target;

  public DealAllocationActivity_ViewBinding(DealAllocationActivity target) {
    // Uses the window's decor view as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public DealAllocationActivity_ViewBinding(DealAllocationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not the requested type, naming the
    // field in the message.
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.batchNo = Utils.findRequiredViewAsType(source, R.id.batchNo, "field 'batchNo'", TextView.class);
    // The sumNum field takes the view with ID sheng_num.
    target.sumNum = Utils.findRequiredViewAsType(source, R.id.sheng_num, "field 'sumNum'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.productNo, "field 'productNo'", TextView.class);
    target.attr = Utils.findRequiredViewAsType(source, R.id.attr, "field 'attr'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.craft = Utils.findRequiredViewAsType(source, R.id.craft, "field 'craft'", TextView.class);
    target.working = Utils.findRequiredViewAsType(source, R.id.working, "field 'working'", TextView.class);
    target.inventoryValidity = Utils.findRequiredViewAsType(source, R.id.inventoryValidity, "field 'inventoryValidity'", TextView.class);
    target.tv_warehouseNameFrom = Utils.findRequiredViewAsType(source, R.id.tv_warehouseNameFrom, "field 'tv_warehouseNameFrom'", TextView.class);
    target.tv_warehouseNameTo = Utils.findRequiredViewAsType(source, R.id.tv_warehouseNameTo, "field 'tv_warehouseNameTo'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    // number is the only view looked up as an EditText, matching its editable field type.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
  }

  @Override
  public void unbind() {
    DealAllocationActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity no longer holds them after unbinding.
    target.productName = null;
    target.batchNo = null;
    target.sumNum = null;
    target.unit = null;
    target.tv_createTime = null;
    target.tv_id = null;
    target.productNo = null;
    target.attr = null;
    target.spec = null;
    target.model = null;
    target.craft = null;
    target.working = null;
    target.inventoryValidity = null;
    target.tv_warehouseNameFrom = null;
    target.tv_warehouseNameTo = null;
    target.tv_sure = null;
    target.number = null;
  }
}
