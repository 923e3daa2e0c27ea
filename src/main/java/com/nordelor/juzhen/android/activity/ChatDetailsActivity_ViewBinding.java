/*
 * Connects the ten @BindView fields of ChatDetailsActivity to views in its layout when
 * ButterKnife.bind runs in onCreate, and clears them on unbind. The types here must match the
 * layout: ll_quit and card_name are CardViews and tv_qun_name is an EditText, whatever the names
 * suggest. A missing id or a view of another class makes the lookup throw, with the field name in
 * the message.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class ChatDetailsActivity_ViewBinding implements Unbinder {
  private ChatDetailsActivity target;

  public ChatDetailsActivity_ViewBinding(ChatDetailsActivity target) {
    // Without an explicit root the search starts at the decor view, which covers everything set as
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ChatDetailsActivity_ViewBinding(ChatDetailsActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llQunAll = Utils.findRequiredViewAsType(source, R.id.ll_qun_all, "field 'llQunAll'", LinearLayout.class);
    target.llQuit = Utils.findRequiredViewAsType(source, R.id.ll_quit, "field 'llQuit'", CardView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvQunName = Utils.findRequiredViewAsType(source, R.id.tv_qun_name, "field 'tvQunName'", EditText.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", CardView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding every view field of the activity is null, so any later access to them needs
    // a fresh bind first.
    target.back = null;
    target.title = null;
    target.recyclerview = null;
    target.llQunAll = null;
    target.llQuit = null;
    target.tvNum = null;
    target.tvQunName = null;
    target.cardName = null;
    target.llRecord = null;
    target.llReport = null;
  }
}
