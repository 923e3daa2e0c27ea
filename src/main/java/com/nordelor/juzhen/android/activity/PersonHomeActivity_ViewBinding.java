/*
 * Connects PersonHomeActivity's thirteen view fields to the views in its layout and releases them.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id under the given root, checks that the view has the field's type and
 * assigns it; a missing or mismatched view raises an error that names the field. These bindings
 * must exist before the activity reads its views in initView and onResume. unbind clears every
 * field and the stored target, after which another call throws IllegalStateException.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class PersonHomeActivity_ViewBinding implements Unbinder {
  private PersonHomeActivity target;

  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    // The window's decor view is the top of the view tree, so every id in the layout is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public PersonHomeActivity_ViewBinding(PersonHomeActivity target, View source) {
    this.target = target;

    // Binding fails at once, naming the field, if the layout lacks one of these ids or holds a
    // view of another class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", LinearLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.departments = Utils.findRequiredViewAsType(source, R.id.departments, "field 'departments'", TextView.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.mobilePhone, "field 'mobilePhone'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.jobTime = Utils.findRequiredViewAsType(source, R.id.jobTime, "field 'jobTime'", TextView.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonHomeActivity target = this.target;
    // The target is cleared after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.edit = null;
    target.send = null;
    target.call = null;
    target.llBottom = null;
    target.tvName = null;
    target.tvPosition = null;
    target.departments = null;
    target.mobilePhone = null;
    target.company = null;
    target.jobTime = null;
    target.imageHead = null;
  }
}
