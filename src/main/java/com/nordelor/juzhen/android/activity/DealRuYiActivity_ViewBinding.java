/*
 * Binds DealRuYiActivity's seventeen TextView fields to their views by id, and releases them in
 * unbind(). All lookups run in the constructor, so every field is set once the constructor
 * returns. unbind() nulls the same seventeen fields, and a second unbind() on the same instance
 * throws.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

/**
 * Implements Unbinder so the activity's view fields can be released through unbind().
 */
public class DealRuYiActivity_ViewBinding implements Unbinder {
  private DealRuYiActivity target;

  /**
   * Roots the lookups at the window's decor view, so the layout must already be set on the window.
   */
  public DealRuYiActivity_ViewBinding(DealRuYiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field name here matches its id. A missing id, or a view that is not a TextView, makes the
   * lookup throw with the quoted field named in the message.
   */
  public DealRuYiActivity_ViewBinding(DealRuYiActivity target, View source) {
    this.target = target;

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
    target.warehouseName = Utils.findRequiredViewAsType(source, R.id.warehouseName, "field 'warehouseName'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_ru_num = Utils.findRequiredViewAsType(source, R.id.tv_ru_num, "field 'tv_ru_num'", TextView.class);
    target.confirmationTime = Utils.findRequiredViewAsType(source, R.id.confirmationTime, "field 'confirmationTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DealRuYiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references means the activity no longer holds its views after unbinding.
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
    target.warehouseName = null;
    target.tv_num = null;
    target.tv_ru_num = null;
    target.confirmationTime = null;
  }
}
