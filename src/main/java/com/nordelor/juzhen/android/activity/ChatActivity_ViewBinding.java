/*
 * Connects seventeen fields of ChatActivity to views found by id and sets them back to null on
 * unbind. The one-argument constructor searches from the window's decor view; the two-argument
 * form accepts any root view. Each lookup requires the id to be present with the declared type, so
 * a layout change that removes an id or changes a view's class makes binding throw, with the field
 * named in the message.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.view.AudioRecordButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searching from the decor view covers all content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llChatDetails = Utils.findRequiredViewAsType(source, R.id.ll_chat_details, "field 'llChatDetails'", LinearLayout.class);
    target.imageVoice = Utils.findRequiredViewAsType(source, R.id.image_voice, "field 'imageVoice'", ImageView.class);
    target.chatEd = Utils.findRequiredViewAsType(source, R.id.chat_ed, "field 'chatEd'", EditText.class);
    target.imageJia = Utils.findRequiredViewAsType(source, R.id.image_jia, "field 'imageJia'", ImageView.class);
    target.llTake = Utils.findRequiredViewAsType(source, R.id.ll_take, "field 'llTake'", LinearLayout.class);
    target.llWenjian = Utils.findRequiredViewAsType(source, R.id.ll_wenjian, "field 'llWenjian'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The view with id bt_photo must be a LinearLayout in the layout, because the lookup casts to
    // the type given here.
    target.btPhoto = Utils.findRequiredViewAsType(source, R.id.bt_photo, "field 'btPhoto'", LinearLayout.class);
    target.tvPostion = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'tvPostion'", TextView.class);
    // AudioRecordButton is a view class of this project; the layout has to declare it under the id
    // arb.
    target.arb = Utils.findRequiredViewAsType(source, R.id.arb, "field 'arb'", AudioRecordButton.class);
    target.llBottomBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bottom, "field 'llBottomBottom'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected after unbinding; any ChatActivity code that
    // touches them afterwards meets null.
    target.jCameraView = null;
    target.back = null;
    target.tvName = null;
    target.recyclerview = null;
    target.llChatDetails = null;
    target.imageVoice = null;
    target.chatEd = null;
    target.imageJia = null;
    target.llTake = null;
    target.llWenjian = null;
    target.llBottom = null;
    target.llTop = null;
    target.btPhoto = null;
    target.tvPostion = null;
    target.arb = null;
    target.llBottomBottom = null;
    target.refreshLayout = null;
  }
}
