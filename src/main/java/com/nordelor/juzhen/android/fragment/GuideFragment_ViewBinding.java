/*
 * Fills GuideFragment's two RecyclerView fields from a view tree and clears them again in unbind.
 * The constructor must run first, and unbind works only once, because a second call finds target
 * null and throws.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent from source.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.recyclervie_left, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.recyclervie_right, "field 'rv2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.rv2 = null;
  }
}
