/*
 * Binds TagDetailActivity's single title view under a root view, which is the window's decor view
 * by default.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

/**
 * Binding for TagDetailActivity: looks up the title view on bind and nulls it on unbind.
 */
public class TagDetailActivity_ViewBinding implements Unbinder {
  private TagDetailActivity target;

  public TagDetailActivity_ViewBinding(TagDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TagDetailActivity_ViewBinding(TagDetailActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming tvTitle if the id is missing or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TagDetailActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
