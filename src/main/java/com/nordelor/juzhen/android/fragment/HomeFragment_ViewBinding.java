/*
 * Fills HomeFragment's twenty-one view fields from one inflated view tree and sets them to null
 * again when the fragment gives up its views. The constructor looks up each field by its resource
 * id and expected type. A layout that lacks one of these ids, or gives one a different view type,
 * therefore fails when binding happens rather than at first use. unbind works once: it drops its
 * own target reference first and then clears every field, and a second call throws because the
 * target is already null.
 */
package com.nordelor.juzhen.android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * source is the root of the inflated layout, and every id below must be found inside it.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or of the
    // wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextBannerView.class);
    target.recyclerviewType = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'recyclerviewType'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
    target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    target.llNotebook = Utils.findRequiredViewAsType(source, R.id.ll_notebook, "field 'llNotebook'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.lltop = Utils.findRequiredViewAsType(source, R.id.lltop, "field 'lltop'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerviewDaiban = Utils.findRequiredViewAsType(source, R.id.recyclerview_daiban, "field 'recyclerviewDaiban'", RecyclerView.class);
    target.recyclerviewDeal = Utils.findRequiredViewAsType(source, R.id.recyclerview_deal, "field 'recyclerviewDeal'", RecyclerView.class);
    target.recyclerviewMy = Utils.findRequiredViewAsType(source, R.id.recyclerview_my, "field 'recyclerviewMy'", RecyclerView.class);
    target.tvCopanyName = Utils.findRequiredViewAsType(source, R.id.tv_copany_name, "field 'tvCopanyName'", TextView.class);
    target.llNotic = Utils.findRequiredViewAsType(source, R.id.ll_notic, "field 'llNotic'", LinearLayout.class);
    target.recyclerviewAdd = Utils.findRequiredViewAsType(source, R.id.recyclerview_add, "field 'recyclerviewAdd'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target into a local before setting the field to null lets the clearing below still
    // reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null in the same order as the constructor, so the fragment keeps no
    // reference to the old view hierarchy.
    target.banner = null;
    target.tvBanner = null;
    target.recyclerviewType = null;
    target.recyclerview = null;
    target.scan = null;
    target.llTask = null;
    target.llNotebook = null;
    target.message = null;
    target.toolbar = null;
    target.collapsing = null;
    target.appbar = null;
    target.countTv = null;
    target.lltop = null;
    target.refreshLayout = null;
    target.recyclerviewDaiban = null;
    target.recyclerviewDeal = null;
    target.recyclerviewMy = null;
    target.tvCopanyName = null;
    target.llNotic = null;
    target.recyclerviewAdd = null;
    target.frameLayout = null;
  }
}
