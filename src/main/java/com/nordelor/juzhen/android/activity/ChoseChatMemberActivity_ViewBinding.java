/*
 * Connects ChoseChatMemberActivity's annotated view fields to its layout: the constructors look up
 * each view by id under a root view and assign it with the expected type, and unbind clears those
 * fields again. Unbinding works once, since it drops its reference to the activity and throws when
 * called a second time.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class ChoseChatMemberActivity_ViewBinding implements Unbinder {
  private ChoseChatMemberActivity target;

  public ChoseChatMemberActivity_ViewBinding(ChoseChatMemberActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChoseChatMemberActivity_ViewBinding(ChoseChatMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llToAll = Utils.findRequiredViewAsType(source, R.id.ll_to_all, "field 'llToAll'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvChoseNum = Utils.findRequiredViewAsType(source, R.id.tv_chose_num, "field 'tvChoseNum'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoseChatMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbinding.
    target.back = null;
    target.title = null;
    target.llToAll = null;
    target.recyclerview = null;
    target.tvChoseNum = null;
    target.tvSure = null;
    target.tvAll = null;
    target.llSearch = null;
  }
}
