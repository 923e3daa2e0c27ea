/*
 * Fills MyCenterFragment's bound view fields from the inflated layout and clears them again later.
 * The constructor looks up each id with findRequiredViewAsType. That call fails when a view is
 * missing or has a different type, and the field-name string goes into the error message. unbind
 * releases the target first and then nulls each field, which lets the fragment's views be dropped
 * after onDestroyView.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class MyCenterFragment_ViewBinding implements Unbinder {
  private MyCenterFragment target;

  public MyCenterFragment_ViewBinding(MyCenterFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view is of the given class before
    // assigning.
    target.imageSet = Utils.findRequiredViewAsType(source, R.id.image_set, "field 'imageSet'", ImageView.class);
    target.llMyTask = Utils.findRequiredViewAsType(source, R.id.ll_my_task, "field 'llMyTask'", LinearLayout.class);
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.llKaoqing = Utils.findRequiredViewAsType(source, R.id.ll_kaoqing, "field 'llKaoqing'", LinearLayout.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.llChangeCompany = Utils.findRequiredViewAsType(source, R.id.ll_change_company, "field 'llChangeCompany'", LinearLayout.class);
    target.llParivate = Utils.findRequiredViewAsType(source, R.id.ll_parivate, "field 'llParivate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCenterFragment target = this.target;
    // Guards against unbinding twice: after the first call target is null, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding cannot touch the fragment again.
    this.target = null;

    target.imageSet = null;
    target.llMyTask = null;
    target.llPerson = null;
    target.llMoney = null;
    target.llKaoqing = null;
    target.tvIcon = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvNum = null;
    target.llCall = null;
    target.llChange = null;
    target.llChangeCompany = null;
    target.llParivate = null;
  }
}
