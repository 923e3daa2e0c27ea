/*
 * Binds the target activity's recyclerview field from a source view and clears it again. The
 * target is held only until unbind, and a second unbind throws.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

/**
 * Binding for AppCentener: looks up the menu grid on bind and nulls it on unbind.
 */
public class AppCentener_ViewBinding implements Unbinder {
  private AppCentener target;

  public AppCentener_ViewBinding(AppCentener target) {
    // With no source view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AppCentener_ViewBinding(AppCentener target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppCentener target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the field is cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.recyclerview = null;
  }
}
