/*
 * ButterKnife binding for AppCentenrFragment: the constructor looks up the three RecyclerViews and
 * the WebView by id in the inflated view and assigns them to the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class AppCentenrFragment_ViewBinding implements Unbinder {
  private AppCentenrFragment target;

  public AppCentenrFragment_ViewBinding(AppCentenrFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot, "field 'recyclerviewHot'", RecyclerView.class);
    target.recyclerviewBangong = Utils.findRequiredViewAsType(source, R.id.recyclerview_bangong, "field 'recyclerviewBangong'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    AppCentenrFragment target = this.target;
    // A second unbind fails fast here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.recyclerviewHot = null;
    target.recyclerviewBangong = null;
    target.webview = null;
  }
}
