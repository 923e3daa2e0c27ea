/*
 * Sets the activity's back, title and recyclerview fields from a source view, then clears all
 * three on unbind. The target is held only until unbind, and a second unbind throws.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

/**
 * ButterKnife view binding for ChatMemberActivity.
 */
public class ChatMemberActivity_ViewBinding implements Unbinder {
  private ChatMemberActivity target;

  public ChatMemberActivity_ViewBinding(ChatMemberActivity target) {
    // With no source view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChatMemberActivity_ViewBinding(ChatMemberActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of another type makes binding fail instead of
    // leaving a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerview = null;
  }
}
