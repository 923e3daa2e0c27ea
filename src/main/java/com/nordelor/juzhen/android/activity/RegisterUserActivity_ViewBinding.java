/*
 * Looks up RegisterUserActivity's sixteen views under a root view, assigns them to its fields, and
 * clears them again. The one-argument constructor roots the search at the window's decor view, and
 * the two-argument one takes any view that contains the layout. unbind may run once and nulls
 * every field the constructor set.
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

public class RegisterUserActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null afterwards marks the binding as spent.
   */
  private RegisterUserActivity target;

  public RegisterUserActivity_ViewBinding(RegisterUserActivity target) {
    // Uses the decor view so that the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterUserActivity_ViewBinding(RegisterUserActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if its id is absent under
    // source or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here, on bind.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.tvYanzheng = Utils.findRequiredViewAsType(source, R.id.tv_yanzheng, "field 'tvYanzheng'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    target.tvYinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    // btLoginPhone is bound as a TextView, so the layout may hold a TextView or any subclass of
    // it, such as a Button, under this id.
    target.btLoginPhone = Utils.findRequiredViewAsType(source, R.id.bt_login_phone, "field 'btLoginPhone'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    // all is typed as the androidx ConstraintLayout; any other layout class under this id fails
    // the type check.
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", ConstraintLayout.class);
    // The three input fields must be EditText or a subclass in the layout.
    target.edUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'edUserPhone'", EditText.class);
    target.edPrintCode = Utils.findRequiredViewAsType(source, R.id.ed_print_code, "field 'edPrintCode'", EditText.class);
    target.edPrintPass = Utils.findRequiredViewAsType(source, R.id.ed_print_pass, "field 'edPrintPass'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterUserActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.logo = null;
    target.imageView3 = null;
    target.tvYanzheng = null;
    target.llPhone = null;
    target.tvFuwu = null;
    target.tvYinsi = null;
    target.btLoginPhone = null;
    target.textView4 = null;
    target.linearLayout = null;
    target.head = null;
    target.all = null;
    target.edUserPhone = null;
    target.edPrintCode = null;
    target.edPrintPass = null;
    target.tvTime = null;
    target.imageBack = null;
  }
}
