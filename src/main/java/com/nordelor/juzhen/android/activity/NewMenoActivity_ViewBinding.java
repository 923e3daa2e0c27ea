/*
 * Connects NewMenoActivity's view fields to the views in its layout and later releases them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each id under the given root and casts it to the field's type; the quoted field name
 * appears in the error raised when a view is missing or of another type. unbind clears all ten
 * fields and the stored target, so a second call throws.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class NewMenoActivity_ViewBinding implements Unbinder {
  private NewMenoActivity target;

  public NewMenoActivity_ViewBinding(NewMenoActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public NewMenoActivity_ViewBinding(NewMenoActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is absent or the view
    // has another class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageNote = Utils.findRequiredViewAsType(source, R.id.image_note, "field 'imageNote'", ImageView.class);
    target.tvNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvNoteTime'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    target.tvMemoTime = Utils.findRequiredViewAsType(source, R.id.tv_memoTime, "field 'tvMemoTime'", TextView.class);
    target.llMeno = Utils.findRequiredViewAsType(source, R.id.ll_meno, "field 'llMeno'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
  }

  @Override
  public void unbind() {
    NewMenoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.imageNote = null;
    target.tvNoteTime = null;
    target.llNote = null;
    target.tvMemoTime = null;
    target.llMeno = null;
    target.tvSave = null;
    target.edTitle = null;
    target.edContent = null;
  }
}
