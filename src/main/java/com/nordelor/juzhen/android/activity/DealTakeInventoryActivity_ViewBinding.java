/*
 * Attaches the views of a stock-take detail screen to fields of DealTakeInventoryActivity and
 * detaches them again. The constructor looks up each view by id under a root view and stores it on
 * the activity. After that, unbind may be called once, and it leaves every bound field null.
 * Sixteen of the views are TextViews; the quantity view is an EditText.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class DealTakeInventoryActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this object fills. Unbind sets it to null so that a second call
     * can be detected.
     */
    private DealTakeInventoryActivity target;

    /**
     * Form for an activity: it searches the whole window's decor view for the ids instead of a
     * caller-supplied root.
     */
    public DealTakeInventoryActivity_ViewBinding(DealTakeInventoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source is the view under which every id is searched. The ids may come from any part of
     * the hierarchy below it.
     */
    public DealTakeInventoryActivity_ViewBinding(DealTakeInventoryActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing under source or
        // the view has another type. A layout that drops or changes one of these views therefore
        // breaks when binding, not later when the field is used.
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
        target.batchNo = Utils.findRequiredViewAsType(source, R.id.batchNo, "field 'batchNo'", TextView.class);
        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
        target.itemNo = Utils.findRequiredViewAsType(source, R.id.itemNo, "field 'itemNo'", TextView.class);
        target.productNo = Utils.findRequiredViewAsType(source, R.id.productNo, "field 'productNo'", TextView.class);
        target.sheng_num = Utils.findRequiredViewAsType(source, R.id.sheng_num, "field 'sheng_num'", TextView.class);
        target.beginDate = Utils.findRequiredViewAsType(source, R.id.beginDate, "field 'beginDate'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
        // The field name and the layout id differ here: craftName is bound to R.id.craft.
        target.craftName = Utils.findRequiredViewAsType(source, R.id.craft, "field 'craftName'", TextView.class);
        target.attr = Utils.findRequiredViewAsType(source, R.id.attr, "field 'attr'", TextView.class);
        target.working = Utils.findRequiredViewAsType(source, R.id.working, "field 'working'", TextView.class);
        target.inventoryValidity = Utils.findRequiredViewAsType(source, R.id.inventoryValidity, "field 'inventoryValidity'", TextView.class);
        target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", TextView.class);
        target.tv_cha = Utils.findRequiredViewAsType(source, R.id.tv_cha, "field 'tv_cha'", TextView.class);
        // This is the only editable view. The layout's number view must be an EditText or a
        // subclass, or the cast fails.
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and cleared first, so a repeated call sees null and
        // throws instead of clearing the fields twice.
        DealTakeInventoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each reference lets the views be released along with the activity. Code that
        // reads these fields after unbind gets null.
        target.tvSure = null;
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
        target.number = null;
    }
}
