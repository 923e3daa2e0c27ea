/*
 * Read-only view of a transfer record passed in the "recordsBean" extra. initView copies the
 * record's fields into text views, including its finish time. Unlike the editable screen, it has
 * no confirm action and no quantity input.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.AllocationBean;
import com.nordelor.juzhen.android.common.BaseActivity;

public class DealAllocationYiActivity extends BaseActivity {

    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.batchNo)
    TextView batchNo;
    /**
     * Bound to the sheng_num view, despite the field name.
     */
    @BindView(R.id.sheng_num)
    TextView sumNum;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.productNo)
    TextView productNo;
    @BindView(R.id.attr)
    TextView attr;
    @BindView(R.id.spec)
    TextView spec;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.craft)
    TextView craft;
    @BindView(R.id.working)
    TextView working;
    @BindView(R.id.inventoryValidity)
    TextView inventoryValidity;
    @BindView(R.id.tv_warehouseNameFrom)
    TextView tv_warehouseNameFrom;
    @BindView(R.id.tv_warehouseNameTo)
    TextView tv_warehouseNameTo;
    @BindView(R.id.sure_time)
    TextView sure_time;
    /**
     * A plain TextView here, so the quantity is shown but cannot be edited.
     */
    @BindView(R.id.number)
    TextView number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_allocation_yi;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // Fields are filled only when extras exist and are non-empty; otherwise the layout's own
        // text stays.
        if (extras != null && !extras.isEmpty()) {
            AllocationBean.DataBean.RecordsBean recordsBean = (AllocationBean.DataBean.RecordsBean) extras.get("recordsBean");
            productName.setText(recordsBean.getProductName());
            batchNo.setText(recordsBean.getBatchNo());
            // Appending an empty string turns each value into text, and a null value appears as
            // "null".
            sumNum.setText(recordsBean.getSumNum() + "");
            unit.setText(recordsBean.getUnit() + "");
            // The finish time goes into sure_time, a view this screen has beyond those of the
            // editable screen.
            sure_time.setText(recordsBean.getFinishTime() + "");
            tv_createTime.setText(recordsBean.getCreateTime() + "");
            tv_id.setText(recordsBean.getId() + "");
            productNo.setText(recordsBean.getProductNo() + "");
            attr.setText(recordsBean.getAttributes() + "");
            spec.setText(recordsBean.getSpec() + "");
            craft.setText(recordsBean.getCraft() + "");
            working.setText(recordsBean.getWorking() + "");
            inventoryValidity.setText(recordsBean.getInventoryValidity() + "");
            tv_warehouseNameFrom.setText(recordsBean.getWarehouseNameFrom() + "");
            tv_warehouseNameTo.setText(recordsBean.getWarehouseNameTo() + "");
            number.setText(recordsBean.getNumber() + "");
        }
    }

    @Override
    public void initData() {

    }
}
