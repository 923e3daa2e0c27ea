/*
 * Binds DealChuActivity's nineteen annotated view fields (seventeen TextViews, one EditText and
 * one LinearLayout) and clears them on unbind. The one-argument constructor searches the
 * activity's window decor view. The two-argument one looks up each field by id under the given
 * root with a required, type-checked find. unbind clears the stored activity first and then nulls
 * every field, so the activity no longer holds its views.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class DealChuActivity_ViewBinding implements Unbinder {
  private DealChuActivity target;

  public DealChuActivity_ViewBinding(DealChuActivity target) {
    // Delegates with the decor view as the root, which contains the whole content layout set for
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  public DealChuActivity_ViewBinding(DealChuActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, raises an exception whose message names the quoted
    // field. Renaming a field or a layout id therefore needs the annotation, this lookup and the
    // layout changed together.
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.shengyu_num = Utils.findRequiredViewAsType(source, R.id.shengyu_num, "field 'shengyu_num'", TextView.class);
    target.sourceItemNo = Utils.findRequiredViewAsType(source, R.id.sourceItemNo, "field 'sourceItemNo'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.itemNo = Utils.findRequiredViewAsType(source, R.id.itemNo, "field 'itemNo'", TextView.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.productNo, "field 'productNo'", TextView.class);
    target.productAttributes = Utils.findRequiredViewAsType(source, R.id.productAttributes, "field 'productAttributes'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.craft = Utils.findRequiredViewAsType(source, R.id.craft, "field 'craft'", TextView.class);
    target.working = Utils.findRequiredViewAsType(source, R.id.working, "field 'working'", TextView.class);
    target.warehouse = Utils.findRequiredViewAsType(source, R.id.warehouse, "field 'warehouse'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    // ed_chu_num is checked as an EditText, so the layout must use EditText or a subclass of it
    // for that id.
    target.ed_chu_num = Utils.findRequiredViewAsType(source, R.id.ed_chu_num, "field 'ed_chu_num'", EditText.class);
    target.productEndTime = Utils.findRequiredViewAsType(source, R.id.productEndTime, "field 'productEndTime'", TextView.class);
    target.batchNo = Utils.findRequiredViewAsType(source, R.id.batchNo, "field 'batchNo'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.ll_workhouse = Utils.findRequiredViewAsType(source, R.id.ll_workhouse, "field 'll_workhouse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DealChuActivity target = this.target;
    // Clearing twice is an error: the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.number = null;
    target.shengyu_num = null;
    target.sourceItemNo = null;
    target.no = null;
    target.itemNo = null;
    target.productNo = null;
    target.productAttributes = null;
    target.spec = null;
    target.model = null;
    target.craft = null;
    target.working = null;
    target.warehouse = null;
    target.tv_sure = null;
    target.ed_chu_num = null;
    target.productEndTime = null;
    target.batchNo = null;
    target.source = null;
    target.ll_workhouse = null;
  }
}
