/*
 * Connects DealChuYIActivity's annotated text views to the views of its layout and later clears
 * them. The constructor finds each id under the given root view, checks its type and writes it
 * into the matching activity field. unbind sets the same fields back to null and forgets the
 * activity, so calling unbind a second time fails.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class DealChuYIActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private DealChuYIActivity target;

  @UiThread
  public DealChuYIActivity_ViewBinding(DealChuYIActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealChuYIActivity_ViewBinding(DealChuYIActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field. A layout change therefore fails here, at binding, rather than as a null later on.
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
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
    target.tv_chuku_num = Utils.findRequiredViewAsType(source, R.id.tv_chuku_num, "field 'tv_chuku_num'", TextView.class);
    target.productEndTime = Utils.findRequiredViewAsType(source, R.id.productEndTime, "field 'productEndTime'", TextView.class);
    target.batchNo = Utils.findRequiredViewAsType(source, R.id.batchNo, "field 'batchNo'", TextView.class);
    target.confirmTime = Utils.findRequiredViewAsType(source, R.id.confirmTime, "field 'confirmTime'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    DealChuYIActivity target = this.target;
    // Because target is cleared just below, any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.number = null;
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
    target.tv_chuku_num = null;
    target.productEndTime = null;
    target.batchNo = null;
    target.confirmTime = null;
    target.source = null;
  }
}
