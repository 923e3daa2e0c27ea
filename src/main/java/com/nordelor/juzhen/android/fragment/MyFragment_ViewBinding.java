/*
 * Assigns MyFragment's six bound view fields from the inflated layout and clears them on unbind.
 * Each lookup fails if the id is missing or the view has a different class.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.changeHead = Utils.findRequiredViewAsType(source, R.id.change_head, "field 'changeHead'", LinearLayout.class);
    target.changePifu = Utils.findRequiredViewAsType(source, R.id.change_pifu, "field 'changePifu'", LinearLayout.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", LinearLayout.class);
    target.quit = Utils.findRequiredViewAsType(source, R.id.quit, "field 'quit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding is single-use.
    this.target = null;

    target.more = null;
    target.head = null;
    target.changeHead = null;
    target.changePifu = null;
    target.clean = null;
    target.quit = null;
  }
}
