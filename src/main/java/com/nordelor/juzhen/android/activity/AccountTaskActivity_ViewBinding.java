/*
 * Generated ButterKnife binding for AccountTaskActivity: looks up each @BindView field's view by
 * id under a root view and assigns it, then clears those fields on unbind.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class AccountTaskActivity_ViewBinding implements Unbinder {
  private AccountTaskActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * lookups fail.
   */
  public AccountTaskActivity_ViewBinding(AccountTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountTaskActivity_ViewBinding(AccountTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
    target.recySelect = Utils.findRequiredViewAsType(source, R.id.recy_select, "field 'recySelect'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.chosePeople = Utils.findRequiredViewAsType(source, R.id.chose_people, "field 'chosePeople'", TextView.class);
    target.choseName = Utils.findRequiredViewAsType(source, R.id.chose_name, "field 'choseName'", TextView.class);
    target.llChose = Utils.findRequiredViewAsType(source, R.id.ll_chose, "field 'llChose'", LinearLayout.class);
    target.llChoseAll = Utils.findRequiredViewAsType(source, R.id.ll_chose_all, "field 'llChoseAll'", LinearLayout.class);
    target.recyclerviewCheck = Utils.findRequiredViewAsType(source, R.id.recyclerview_check, "field 'recyclerviewCheck'", RecyclerView.class);
    target.btCheck = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'btCheck'", Button.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; a second call throws
   * because target is already cleared.
   */
  @Override
  public void unbind() {
    AccountTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.bt = null;
    target.recySelect = null;
    target.back = null;
    target.title = null;
    target.chosePeople = null;
    target.choseName = null;
    target.llChose = null;
    target.llChoseAll = null;
    target.recyclerviewCheck = null;
    target.btCheck = null;
    target.llAll = null;
  }
}
