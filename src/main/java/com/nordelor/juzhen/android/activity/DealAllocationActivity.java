/*
 * Shows one transfer record passed in the "recordsBean" extra and lets the user confirm it with an
 * edited quantity. initView copies the record's fields into the text views, prefills the quantity
 * box and keeps the record id. tv_sure then sends that id and the trimmed quantity through
 * storeSure, which closes the screen and shows a success toast once the server replies with a
 * body.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.AllocationBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;

import java.util.TreeMap;

public class DealAllocationActivity extends BaseActivity {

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
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.number)
    EditText number;
    private String num;
    /**
     * Record id kept for storeSure; it stays null when the activity starts without extras.
     */
    private String id;


    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // Filling is skipped when there are no extras; when extras exist, the record is read from
        // the "recordsBean" key.
        if (extras != null && !extras.isEmpty()) {
            AllocationBean.DataBean.RecordsBean recordsBean = (AllocationBean.DataBean.RecordsBean) extras.get("recordsBean");
            productName.setText(recordsBean.getProductName());
            batchNo.setText(recordsBean.getBatchNo());
            // Concatenating with an empty string turns each value into text, and a null value
            // shows as the text "null".
            sumNum.setText(recordsBean.getSumNum() + "");
            unit.setText(recordsBean.getUnit() + "");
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

            // The editable quantity starts at the record's number, for example 25, and whatever
            // the user leaves in the box is what gets submitted.
            number.setText(recordsBean.getNumber() + "");
            id = recordsBean.getId();
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field id and the box's current text are read at click time, so edits made
                // after the screen opened are included.
                storeSure(id, number.getText().toString().trim());
            }
        });
    }


    /**
     * Posts id and num with request code 1001; a failure shows the server's message as an error
     * toast.
     */
    private void storeSure(final String id, String num) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", id);
        params.put("num", num);
        myOKGO.postData("https://api.example/app/mes/wms/common/transferComplete4App", "", params, 1001, new MyInter() {
            @Override
            public void onSuccess(String msg, int id) {
                if (msg != null) {
                    finish();
                    MyToast.showSuccess(mContext, "调拨成功");
                }
            }

            @Override
            public void onFail(String msg, int id) {
                MyToast.showError(mContext, msg);
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_allocation;
    }
}
