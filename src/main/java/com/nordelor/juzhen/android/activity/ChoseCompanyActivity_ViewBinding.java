/*
 * Connects ChoseCompanyActivity's view fields to the layout and later disconnects them. The
 * constructor looks up each view by ID, checks its type and stores it on the target. unbind clears
 * the target reference and nulls every field, so a second unbind throws.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class ChoseCompanyActivity_ViewBinding implements Unbinder {
  private ChoseCompanyActivity target;

  public ChoseCompanyActivity_ViewBinding(ChoseCompanyActivity target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChoseCompanyActivity_ViewBinding(ChoseCompanyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field description, when the ID is missing or the
    // view has another type.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", TextView.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoseCompanyActivity target = this.target;
    // The target reference doubles as the flag that shows whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.recyclerview = null;
    target.back = null;
    target.btLogin = null;
    target.llNo = null;
    target.llHead = null;
    target.llScan = null;
  }
}
