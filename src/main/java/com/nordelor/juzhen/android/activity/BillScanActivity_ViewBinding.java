/*
 * Assigns tvScan, back and tvSreach from views found by id under a root view, and sets them back
 * to null in unbind. Built from the activity alone, it uses the window's decor view as the root.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class BillScanActivity_ViewBinding implements Unbinder {
  private BillScanActivity target;

  @UiThread
  public BillScanActivity_ViewBinding(BillScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillScanActivity_ViewBinding(BillScanActivity target, View source) {
    this.target = target;

    // A missing view or a wrong view type throws here, naming the field in the message.
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tvSreach = Utils.findRequiredViewAsType(source, R.id.tv_sreach, "field 'tvSreach'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Binding can be cleared only once; a second call throws IllegalStateException because target
    // was already set to null.
    BillScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScan = null;
    target.back = null;
    target.tvSreach = null;
  }
}
