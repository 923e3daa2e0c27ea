/*
 * Finds the back bar, input field and list of ChatRecordActivity under a root view and assigns
 * them to the activity's fields, then clears those fields again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root, and unbind may run only once.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

/**
 * ButterKnife view binding for ChatRecordActivity.
 */
public class ChatRecordActivity_ViewBinding implements Unbinder {
  private ChatRecordActivity target;

  public ChatRecordActivity_ViewBinding(ChatRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatRecordActivity_ViewBinding(ChatRecordActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatRecordActivity target = this.target;
    // The target is read and nulled before any field is cleared, so a second unbind fails here
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ed = null;
    target.recyclerview = null;
  }
}
