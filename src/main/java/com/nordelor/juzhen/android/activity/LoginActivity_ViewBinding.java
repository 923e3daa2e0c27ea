/*
 * Looks up the 22 views of LoginActivity by id under a root view, casts each to its declared type
 * and stores it in the matching activity field; unbind clears the same 22 fields and can run only
 * once. Every lookup is required, so the layout must already be set: a missing id or a view of
 * another type fails inside the constructor rather than leaving a null field behind.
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

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Defaults the search root to the window's decor view, so the whole window content is searched.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The quoted string is only the field name placed in the error message when the id is missing
    // or the view has the wrong type.
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.ed_user, "field 'edUser'", EditText.class);
    target.edPasser = Utils.findRequiredViewAsType(source, R.id.ed_passer, "field 'edPasser'", EditText.class);
    // Both login buttons are bound as TextView, so the layout may use any TextView subclass for
    // them.
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", TextView.class);
    target.edPasserPhone = Utils.findRequiredViewAsType(source, R.id.ed_passer_phone, "field 'edPasserPhone'", EditText.class);
    target.btLoginPhone = Utils.findRequiredViewAsType(source, R.id.bt_login_phone, "field 'btLoginPhone'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
    target.tvUserLogin = Utils.findRequiredViewAsType(source, R.id.tv_user_login, "field 'tvUserLogin'", TextView.class);
    target.tvPoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_pone_login, "field 'tvPoneLogin'", TextView.class);
    target.tvYanzheng = Utils.findRequiredViewAsType(source, R.id.tv_yanzheng, "field 'tvYanzheng'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.edUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'edUserPhone'", EditText.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    target.tvYinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reading and then nulling target first makes a repeated unbind throw here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears in the same order as binding; a field added to the constructor needs a matching null
    // here, or the activity keeps that view after unbind.
    target.tvRegister = null;
    target.llPhone = null;
    target.llUser = null;
    target.edUser = null;
    target.edPasser = null;
    target.btLogin = null;
    target.edPasserPhone = null;
    target.btLoginPhone = null;
    target.tvForget = null;
    target.tvUserLogin = null;
    target.tvPoneLogin = null;
    target.tvYanzheng = null;
    target.tvTime = null;
    target.logo = null;
    target.head = null;
    target.edUserPhone = null;
    target.imageView3 = null;
    target.textView4 = null;
    target.tvFuwu = null;
    target.tvYinsi = null;
    target.linearLayout = null;
    target.all = null;
  }
}
