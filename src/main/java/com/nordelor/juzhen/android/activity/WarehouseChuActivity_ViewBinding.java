/*
 * Binds the activity's annotated view fields to views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time with the
 * field name in the message.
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

public class WarehouseChuActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by unbind, which marks the bindings as cleared.
     */
    private WarehouseChuActivity target;

    @UiThread
    public WarehouseChuActivity_ViewBinding(WarehouseChuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarehouseChuActivity_ViewBinding(WarehouseChuActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.recyclerviewYi = Utils.findRequiredViewAsType(source, R.id.recyclerview_yi, "field 'recyclerviewYi'", RecyclerView.class);
        target.recyclerviewChe = Utils.findRequiredViewAsType(source, R.id.recyclerview_che, "field 'recyclerviewChe'", RecyclerView.class);
        target.textNo = Utils.findRequiredViewAsType(source, R.id.text_no, "field 'textNo'", TextView.class);
        target.textYi = Utils.findRequiredViewAsType(source, R.id.text_yi, "field 'textYi'", TextView.class);
        target.textChe = Utils.findRequiredViewAsType(source, R.id.text_che, "field 'textChe'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Can run only once: a second call throws IllegalStateException. It drops the target reference
     * first, then sets each bound field to null so the activity no longer holds those views.
     */
    @Override
    @CallSuper
    public void unbind() {
        WarehouseChuActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerview = null;
        target.recyclerviewYi = null;
        target.recyclerviewChe = null;
        target.textNo = null;
        target.textYi = null;
        target.textChe = null;
        target.llBack = null;
        target.llRight = null;
        target.refreshLayout = null;
    }
}
