/*
 * ButterKnife binding for BillScanResultForTiaoActivity. The constructor finds the five annotated
 * views in the given root (the window's decor view if none is passed) and assigns them to the
 * activity's fields, and unbind sets those fields back to null. findRequiredViewAsType throws if
 * an id is missing or the view has the wrong type, so the layout must contain all five views.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BillScanResultForTiaoActivity_ViewBinding implements Unbinder {
  private BillScanResultForTiaoActivity target;

  @UiThread
  public BillScanResultForTiaoActivity_ViewBinding(BillScanResultForTiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillScanResultForTiaoActivity_ViewBinding(BillScanResultForTiaoActivity target,
      View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillScanResultForTiaoActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.ed_search = null;
    target.tv_search = null;
  }
}
