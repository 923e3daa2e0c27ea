/*
 * Connects the seven view fields of AllocationListActivity to views found by id and sets them back
 * to null in unbind. The one-argument constructor searches the activity window's decor view, and
 * the two-argument one searches any root it is given.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllocationListActivity_ViewBinding implements Unbinder {
    private AllocationListActivity target;

    @UiThread
    public AllocationListActivity_ViewBinding(AllocationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllocationListActivity_ViewBinding(AllocationListActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerviewYi = Utils.findRequiredViewAsType(source, R.id.recyclerview_yi, "field 'recyclerviewYi'", RecyclerView.class);
        target.textNo = Utils.findRequiredViewAsType(source, R.id.text_no, "field 'textNo'", TextView.class);
        target.textYi = Utils.findRequiredViewAsType(source, R.id.text_yi, "field 'textYi'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    }

    /**
     * target is cleared first, so a second call throws. Nulling the fields afterwards means the
     * activity no longer holds the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        AllocationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
        target.recyclerviewYi = null;
        target.textNo = null;
        target.textYi = null;
        target.llBack = null;
        target.llRight = null;
    }
}
