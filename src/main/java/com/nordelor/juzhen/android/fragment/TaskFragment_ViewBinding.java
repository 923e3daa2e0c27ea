/*
 * Binds TaskFragment's three view fields by id and clears them again. The constructor looks up
 * each id in source as the field's declared type. unbind nulls the fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or holds a view of another type, and the message
    // names the field.
    target.sysMessage = Utils.findRequiredViewAsType(source, R.id.sys_message, "field 'sysMessage'", TextView.class);
    target.zhanMessage = Utils.findRequiredViewAsType(source, R.id.zhan_message, "field 'zhanMessage'", TextView.class);
    target.frameFragment = Utils.findRequiredViewAsType(source, R.id.frame_fragment, "field 'frameFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysMessage = null;
    target.zhanMessage = null;
    target.frameFragment = null;
  }
}
