/*
 * Attaches the seventeen views of the stock-take detail screen to DealTakeInventoryYIActivity's
 * fields and clears them again on unbind. All seventeen are bound as TextView, including the
 * quantity and end-date views, so the layout may use any TextView subclass for them. Unbind may
 * run only once. It drops its own reference first and then nulls every field.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class DealTakeInventoryYIActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. Unbind sets it to null, so a later unbind throws.
     */
    private DealTakeInventoryYIActivity target;

    /**
     * Variant for an activity: it uses the window's decor view as the root for every id lookup.
     */
    public DealTakeInventoryYIActivity_ViewBinding(DealTakeInventoryYIActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Stores the target first, then fills its fields one by one. Any missing or mistyped id stops
     * binding with an error that names the field.
     */
    public DealTakeInventoryYIActivity_ViewBinding(DealTakeInventoryYIActivity target, View source) {
        this.target = target;

        target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
        target.batchNo = Utils.findRequiredViewAsType(source, R.id.batchNo, "field 'batchNo'", TextView.class);
        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
        target.itemNo = Utils.findRequiredViewAsType(source, R.id.itemNo, "field 'itemNo'", TextView.class);
        target.productNo = Utils.findRequiredViewAsType(source, R.id.productNo, "field 'productNo'", TextView.class);
        target.sheng_num = Utils.findRequiredViewAsType(source, R.id.sheng_num, "field 'sheng_num'", TextView.class);
        target.beginDate = Utils.findRequiredViewAsType(source, R.id.beginDate, "field 'beginDate'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
        // The field craftName is filled from the layout id R.id.craft, not from an id with the
        // same name.
        target.craftName = Utils.findRequiredViewAsType(source, R.id.craft, "field 'craftName'", TextView.class);
        target.attr = Utils.findRequiredViewAsType(source, R.id.attr, "field 'attr'", TextView.class);
        target.working = Utils.findRequiredViewAsType(source, R.id.working, "field 'working'", TextView.class);
        target.inventoryValidity = Utils.findRequiredViewAsType(source, R.id.inventoryValidity, "field 'inventoryValidity'", TextView.class);
        target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", TextView.class);
        target.tv_cha = Utils.findRequiredViewAsType(source, R.id.tv_cha, "field 'tv_cha'", TextView.class);
        // endDate is bound on this screen only; the binding for DealTakeInventoryActivity has no
        // such field.
        target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
        // Bound as TextView, unlike the EditText of the same id in DealTakeInventoryActivity's
        // binding, because this screen's quantity field is a TextView.
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing the stored target before nulling the fields makes a second call throw instead
        // of silently repeating.
        DealTakeInventoryYIActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view reference lets the views be collected with the activity. Later access
        // to these fields gets null.
        target.productName = null;
        target.batchNo = null;
        target.no = null;
        target.itemNo = null;
        target.productNo = null;
        target.sheng_num = null;
        target.beginDate = null;
        target.remark = null;
        target.model = null;
        target.craftName = null;
        target.attr = null;
        target.working = null;
        target.inventoryValidity = null;
        target.locationName = null;
        target.tv_cha = null;
        target.endDate = null;
        target.number = null;
    }
}
