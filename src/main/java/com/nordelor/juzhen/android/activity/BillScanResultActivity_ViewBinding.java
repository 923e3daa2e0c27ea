/*
 * Binds the single back field from the view with id back and clears it in unbind. Binding from the
 * activity alone uses its window's decor view as the root.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class BillScanResultActivity_ViewBinding implements Unbinder {
  private BillScanResultActivity target;

  @UiThread
  public BillScanResultActivity_ViewBinding(BillScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillScanResultActivity_ViewBinding(BillScanResultActivity target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not a LinearLayout.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws because target is set to null on the first.
    BillScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
