/*
 * Binds sixteen views of the forgot-password screen into fields of the activity and releases them
 * again. The constructor looks each view up by its resource id under a root view and assigns it to
 * the matching field. `unbind` nulls the same fields. It may be called once per binding.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until `unbind` runs. A null value marks the binding as released and
   * makes any later `unbind` call throw.
   */
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent under `source` or the view is not of
    // the given class. The quoted text is the field description that ButterKnife puts in that
    // error.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.edUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'edUserPhone'", EditText.class);
    target.tvYanzheng = Utils.findRequiredViewAsType(source, R.id.tv_yanzheng, "field 'tvYanzheng'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.edPrintCode = Utils.findRequiredViewAsType(source, R.id.ed_print_code, "field 'edPrintCode'", EditText.class);
    target.edPrintPass = Utils.findRequiredViewAsType(source, R.id.ed_print_pass, "field 'edPrintPass'", EditText.class);
    target.btLoginPhone = Utils.findRequiredViewAsType(source, R.id.bt_login_phone, "field 'btLoginPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    target.tvYinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", ConstraintLayout.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Guards against a second `unbind`, which would otherwise silently null fields of an activity
    // that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before touching the fields, so the guard above trips on any repeated
    // call.
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds views from a
    // destroyed layout.
    target.logo = null;
    target.head = null;
    target.edUserPhone = null;
    target.tvYanzheng = null;
    target.tvTime = null;
    target.edPrintCode = null;
    target.edPrintPass = null;
    target.btLoginPhone = null;
    target.llPhone = null;
    target.imageView3 = null;
    target.textView4 = null;
    target.tvFuwu = null;
    target.tvYinsi = null;
    target.linearLayout = null;
    target.all = null;
    target.imageBack = null;
  }
}
