/*
 * Performs the ButterKnife view binding for MessageCenterFragemnt. The constructor looks up each
 * bound id in the source view and assigns it to the matching fragment field, and unbind sets those
 * fields back to null. findRequiredViewAsType fails at once if an id is missing or the view has a
 * different type.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageCenterFragemnt_ViewBinding implements Unbinder {
  private MessageCenterFragemnt target;

  public MessageCenterFragemnt_ViewBinding(MessageCenterFragemnt target, View source) {
    this.target = target;

    target.mailList = Utils.findRequiredViewAsType(source, R.id.mail_list, "field 'mailList'", ImageView.class);
    target.addMore = Utils.findRequiredViewAsType(source, R.id.add_more, "field 'addMore'", RelativeLayout.class);
    target.lltop = Utils.findRequiredViewAsType(source, R.id.lltop, "field 'lltop'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llChatMore = Utils.findRequiredViewAsType(source, R.id.ll_chat_more, "field 'llChatMore'", LinearLayout.class);
    target.llDaiban = Utils.findRequiredViewAsType(source, R.id.ll_daiban, "field 'llDaiban'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterFragemnt target = this.target;
    // A second unbind call finds target already null and throws, so binding and unbinding must
    // strictly alternate.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer keeps the fragment reachable after
    // unbinding.
    this.target = null;

    target.mailList = null;
    target.addMore = null;
    target.lltop = null;
    target.recyclerview = null;
    target.llChatMore = null;
    target.llDaiban = null;
    target.refreshLayout = null;
  }
}
