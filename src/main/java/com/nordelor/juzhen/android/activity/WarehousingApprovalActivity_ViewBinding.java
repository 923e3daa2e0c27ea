/*
 * Looks up WarehousingApprovalActivity's eight views under a root view, assigns them, and nulls
 * them on unbind. The one-argument constructor roots the lookup at the window's decor view, and
 * unbind may run once.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife view binding for WarehousingApprovalActivity.
 */
public class WarehousingApprovalActivity_ViewBinding implements Unbinder {
    private WarehousingApprovalActivity target;

    public WarehousingApprovalActivity_ViewBinding(WarehousingApprovalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WarehousingApprovalActivity_ViewBinding(WarehousingApprovalActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when its id is missing
        // under source or the view is of another class.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Two separate RecyclerViews are bound, recyclerview and recyclerviewYi, each under its
        // own id.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // refreshLayout must be a SmartRefreshLayout from the scwang library, not a framework
        // refresh view.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        // This binding writes the field by the name ll_scan_cangku, so renaming the field in the
        // activity means changing this line too.
        target.ll_scan_cangku = Utils.findRequiredViewAsType(source, R.id.ll_scan_cangku, "field 'll_scan_cangku'", LinearLayout.class);
        target.recyclerviewYi = Utils.findRequiredViewAsType(source, R.id.recyclerview_yi, "field 'recyclerviewYi'", RecyclerView.class);
        target.textNo = Utils.findRequiredViewAsType(source, R.id.text_no, "field 'textNo'", TextView.class);
        target.textYi = Utils.findRequiredViewAsType(source, R.id.text_yi, "field 'textYi'", TextView.class);
    }

    @Override
    public void unbind() {
        WarehousingApprovalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a second unbind into the exception above.
        this.target = null;

        target.llBack = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.llRight = null;
        target.ll_scan_cangku = null;
        target.recyclerviewYi = null;
        target.textNo = null;
        target.textYi = null;
    }
}
