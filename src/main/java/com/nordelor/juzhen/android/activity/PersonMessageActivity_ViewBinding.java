/*
 * Fills PersonMessageActivity's eight view fields from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as root, the two-argument one looks up
 * each id under the view it is given, and unbind nulls every field and may run only once.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

/**
 * ButterKnife view binding for PersonMessageActivity.
 */
public class PersonMessageActivity_ViewBinding implements Unbinder {
  private PersonMessageActivity target;

  public PersonMessageActivity_ViewBinding(PersonMessageActivity target) {
    // The decor view is the window's top view, so any id in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public PersonMessageActivity_ViewBinding(PersonMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing under source or the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.departments = Utils.findRequiredViewAsType(source, R.id.departments, "field 'departments'", TextView.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.mobilePhone, "field 'mobilePhone'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.jobTime = Utils.findRequiredViewAsType(source, R.id.jobTime, "field 'jobTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching the
    // activity again.
    this.target = null;

    target.back = null;
    target.imageHead = null;
    target.tvName = null;
    target.tvPosition = null;
    target.departments = null;
    target.mobilePhone = null;
    target.company = null;
    target.jobTime = null;
  }
}
