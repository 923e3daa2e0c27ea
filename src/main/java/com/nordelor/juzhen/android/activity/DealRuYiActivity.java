/*
 * Shows the details of one warehouse inbound record. initData reads the "id" extra, and getDetails
 * fetches the record with that id. The success callback parses the JSON into StoreInfo and writes
 * each field into its bound TextView. Along the way it turns the coded source, part-attribute and
 * validity values into display text.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.StoreInfo;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;

import java.util.TreeMap;

public class DealRuYiActivity extends BaseActivity {

    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.batchNo)
    TextView batchNo;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.itemNo)
    TextView itemNo;
    @BindView(R.id.productNo)
    TextView productNo;
    @BindView(R.id.productAttributes)
    TextView productAttributes;
    @BindView(R.id.specifications)
    TextView specifications;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.craftName)
    TextView craftName;
    @BindView(R.id.processName)
    TextView processName;
    @BindView(R.id.inventoryValidity)
    TextView inventoryValidity;
    @BindView(R.id.sourceNo)
    TextView sourceNo;
    @BindView(R.id.warehouseName)
    TextView warehouseName;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_ru_num)
    TextView tv_ru_num;
    @BindView(R.id.confirmationTime)
    TextView confirmationTime;

    /**
     * Layout that holds every id the bound fields refer to.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_ru_yi;
    }

    @Override
    public void initData() {
        // The request runs only when the intent carries at least one extra; with none, every view
        // keeps the text from the layout.
        if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
            String id = getIntent().getStringExtra("id");
            getDetails(id);
        }
    }

    @Override
    public void initView() {
        // Gives the window the bottom_animation style for its enter and exit transitions.
        getWindow().setWindowAnimations(R.style.bottom_animation);
    }

    /**
     * Requests the record by appending id to the info path, e.g. id "42" requests
     * .../store/info/42; the parameter map stays empty.
     */
    private void getDetails(String id) {
        final TreeMap<String, String> map = new TreeMap<>();
        // 信息
        myOKGO.getData("https://app.inventory.example/app/mes/wms/store/info/" + id, "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int id) {
                // A null result leaves every view untouched.
                if (result != null) {
                    StoreInfo storeInfo = GsonUtil.GsonToBean(result, StoreInfo.class);
                    StoreInfo.DataBean data = storeInfo.getData();
                    productName.setText(data.getProductName());
                    batchNo.setText(data.getBatchNo());
                    // The source code is compared as text. Values 0 to 4 each pick one of five
                    // inbound-source labels; any other value leaves the source view as it was.
                    switch (String.valueOf(data.getSource())) {
                        case "0":
                            source.setText("采购入库");
                            break;
                        case "1":
                            source.setText("生产入库");
                            break;
                        case "2":
                            source.setText("新增入库");
                            break;
                        case "3":
                            source.setText("物资退回");
                            break;
                        case "4":
                            source.setText("归还入库");
                            break;
                    }
                    no.setText(data.getNo());
                    itemNo.setText(data.getItemNo());
                    sourceNo.setText(data.getSourceNo());
                    productNo.setText(data.getProductNo());
                    // "0" shows the self-made-part label. Every other value, including an empty
                    // string or none, shows the purchased-part label.
                    if ("0".equals(data.getProductAttributes())) {
                        productAttributes.setText("自制件");
                    } else {
                        productAttributes.setText("外购件");
                    }

                    specifications.setText(data.getSpecifications());
                    model.setText(data.getModel());
                    craftName.setText(data.getCraftName());
                    processName.setText(data.getProcessName());
                    // A validity of "0" shows a fixed label; any other value is shown exactly as
                    // received.
                    if ("0".equals(data.getInventoryValidity())) {
                        inventoryValidity.setText("生产日期无效");
                    } else {
                        inventoryValidity.setText(data.getInventoryValidity());
                    }
                    // tv_num joins quantity and unit with no space, e.g. 5 and "pcs" give "5pcs";
                    // tv_ru_num shows the quantity alone.
                    tv_num.setText(data.getNumber() + data.getUnit());
                    tv_ru_num.setText(data.getNumber() + "");
                    warehouseName.setText(data.getWarehouseName());
                    confirmationTime.setText(data.getConfirmationTime());
                }
            }

            // A failed request is ignored: no message appears and the views keep whatever they
            // held.
            @Override
            public void onFail(String message, int id) {
            }
        });
    }
}
