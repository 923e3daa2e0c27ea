/*
 * Connects the three views of ScanWareHouseActivity's layout to its annotated fields, and clears
 * them again on unbind.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.nordelor.juzhen.android.R;

public class ScanWareHouseActivity_ViewBinding implements Unbinder {
  private ScanWareHouseActivity target;

  /**
   * Looks the views up in the activity's whole window.
   */
  @UiThread
  public ScanWareHouseActivity_ViewBinding(ScanWareHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is missing or the view has a
   * different type.
   */
  @UiThread
  public ScanWareHouseActivity_ViewBinding(ScanWareHouseActivity target, View source) {
    this.target = target;

    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.llReturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanWareHouseActivity target = this.target;
    // A second unbind is rejected, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingview = null;
    target.llReturn = null;
    target.imgPhoto = null;
  }
}
