/*
 * Connects the search field, cancel button, result list, count label and confirm button of
 * SearchChoseChatMemberActivity to its annotated fields, and clears them on unbind.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class SearchChoseChatMemberActivity_ViewBinding implements Unbinder {
  private SearchChoseChatMemberActivity target;

  @UiThread
  public SearchChoseChatMemberActivity_ViewBinding(SearchChoseChatMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the field name if the id is absent or the view has another
   * type. After that the activity's listeners in initView can use the fields.
   */
  @UiThread
  public SearchChoseChatMemberActivity_ViewBinding(SearchChoseChatMemberActivity target,
      View source) {
    this.target = target;

    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvChoseNum = Utils.findRequiredViewAsType(source, R.id.tv_chose_num, "field 'tvChoseNum'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChoseChatMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.tvCancel = null;
    target.recyclerview = null;
    target.tvChoseNum = null;
    target.tvSure = null;
  }
}
