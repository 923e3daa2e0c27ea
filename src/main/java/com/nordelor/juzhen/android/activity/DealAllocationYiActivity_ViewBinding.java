/*
 * Connects DealAllocationYiActivity's seventeen view fields to the layout and disconnects them.
 * The constructor resolves each view by ID and expected type and assigns it to the target. unbind
 * nulls the same fields and drops the target, throwing on a second call.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class DealAllocationYiActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it.
   */
  private DealAllocationYiActivity target;

  public DealAllocationYiActivity_ViewBinding(DealAllocationYiActivity target) {
    // The window's decor view is the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public DealAllocationYiActivity_ViewBinding(DealAllocationYiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, quoting the field in
    // the message.
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.batchNo = Utils.findRequiredViewAsType(source, R.id.batchNo, "field 'batchNo'", TextView.class);
    // sumNum takes the view with ID sheng_num.
    target.sumNum = Utils.findRequiredViewAsType(source, R.id.sheng_num, "field 'sumNum'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.sure_time = Utils.findRequiredViewAsType(source, R.id.sure_time, "field 'sure_time'", TextView.class);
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
    // number is looked up as a TextView here, whereas the editable screen's binding expects an
    // EditText.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    DealAllocationYiActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views the activity holds.
    target.productName = null;
    target.batchNo = null;
    target.sumNum = null;
    target.unit = null;
    target.sure_time = null;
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
    target.number = null;
  }
}
