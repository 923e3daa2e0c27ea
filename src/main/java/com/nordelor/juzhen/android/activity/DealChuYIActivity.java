/*
 * Shows the details of one stock-out record. When the screen starts with extras, it requests the
 * record by id and itemId, parses the JSON reply into StoreChuInfoBean and copies its fields into
 * the bound text views. Two coded fields become labels: the product-attribute code becomes a
 * self-made or purchased part label, and the source code becomes one of four stock-out kinds. The
 * views are filled through DealChuYIActivity_ViewBinding, so each annotated field must match an id
 * in the layout.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.StoreChuInfoBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;

import java.util.TreeMap;

public class DealChuYIActivity extends BaseActivity {
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.sourceItemNo)
    TextView sourceItemNo;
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
    @BindView(R.id.spec)
    TextView spec;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.craft)
    TextView craft;
    @BindView(R.id.working)
    TextView working;
    @BindView(R.id.warehouse)
    TextView warehouse;
    @BindView(R.id.tv_chuku_num)
    TextView tv_chuku_num;
    @BindView(R.id.productEndTime)
    TextView productEndTime;
    @BindView(R.id.batchNo)
    TextView batchNo;
    @BindView(R.id.confirmTime)
    TextView confirmTime;

    /**
     * Record keys read from the launching intent; both are sent in the detail request.
     */
    private String id;
    private String itemId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_chu_yiactivity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getWindow().setWindowAnimations(R.style.bottom_animation);
        Bundle bundle = getIntent().getExtras();
        // Nothing is requested when the intent has no extras, so the views keep their layout text.
        if (bundle != null && !bundle.isEmpty()) {
            id = getIntent().getStringExtra("id");
            // itemId must be stored before getDetails runs, because the request reads the field
            // rather than a parameter.
            itemId = getIntent().getStringExtra("itemId");
            getDetails(id);
        }
    }

    private void getDetails(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("itemId", itemId);
        // The reply arrives as a JSON string in onSuccess; onFail does nothing, so a failed
        // request leaves the views unfilled.
        myOKGO.postData("https://app.example/app/mes/wms/common/info", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String data, int id) {
                if (data != null) {
                    StoreChuInfoBean storeChuInfoBean = GsonUtil.GsonToBean(data, StoreChuInfoBean.class);
                    StoreChuInfoBean.DataBean dataBean = storeChuInfoBean.getData();
                    productName.setText(dataBean.getProductName());
                    no.setText(dataBean.getNo());
                    itemNo.setText(dataBean.getItemNo());
                    // Concatenating with an empty string turns the value into a String, so setText
                    // shows it as text whatever type the getter returns.
                    sourceItemNo.setText(""+dataBean.getSourceItemNo());
                    productNo.setText(dataBean.getProductNo());
                    // Only the code "0" gives the self-made part label; every other code gives the
                    // purchased part label.
                    if (dataBean.getProductAttributes().equals("0")) {
                        productAttributes.setText("自制件");
                    } else {
                        productAttributes.setText("外购件");
                    }
                    spec.setText(dataBean.getSpec());
                    craft.setText(dataBean.getCraft());
                    working.setText(dataBean.getWorking());
                    productEndTime.setText(dataBean.getProductEndTime());
                    confirmTime.setText(dataBean.getConfirmTime());
                    // Codes "0" to "3" map to the new, requisition, over-requisition and borrowing
                    // stock-out labels. Any other code leaves the view's current text unchanged.
                    switch (dataBean.getSource()) {
                        case "0":
                            source.setText("新增出库");
                            break;
                        case "1":
                            source.setText("领料出库");
                            break;
                        case "2":
                            source.setText("超领出库");
                            break;
                        case "3":
                            source.setText("借用出库");
                            break;
                        default:
                            break;
                    }
                    warehouse.setText(dataBean.getWarehouse());
                    tv_chuku_num.setText(""+dataBean.getIssuedNumber());
                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });
    }
}
