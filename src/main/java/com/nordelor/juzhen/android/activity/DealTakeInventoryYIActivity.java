/*
 * Shows a read-only detail view of one stock-take record. When the screen starts with extras,
 * initView reads the "id" extra and getDetails fetches that record from the server. The JSON
 * response is parsed into PancunDetailsBean, and its data fields are copied into the bound
 * TextViews. The difference value is coloured by its sign. A failed request shows nothing and
 * changes no view.
 */
package com.nordelor.juzhen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.PancunDetailsBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

public class DealTakeInventoryYIActivity extends BaseActivity {

    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.batchNo)
    TextView batchNo;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.itemNo)
    TextView itemNo;
    @BindView(R.id.productNo)
    TextView productNo;
    @BindView(R.id.sheng_num)
    TextView sheng_num;
    @BindView(R.id.beginDate)
    TextView beginDate;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.craft)
    TextView craftName;
    @BindView(R.id.attr)
    TextView attr;
    @BindView(R.id.working)
    TextView working;
    @BindView(R.id.inventoryValidity)
    TextView inventoryValidity;
    @BindView(R.id.locationName)
    TextView locationName;
    @BindView(R.id.tv_cha)//差异数量
            TextView tv_cha;
    @BindView(R.id.endDate)
    TextView endDate;

    /**
     * The counted quantity from the record, bound here as a plain TextView, so it is display-only.
     */
    @BindView(R.id.number)
    TextView number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_take_inventory_yiactivity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A request is made only when extras are present and non-empty; otherwise the views keep
        // their layout text.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null&&!bundle.isEmpty()){
            String id = getIntent().getStringExtra("id");
            getDetails(id);
        }
    }

    private void getDetails(String id) {
        // The map holds no parameters, because the record id is sent as the last path segment of
        // the URL instead.
        TreeMap treeMap = new TreeMap();
        // Request code 1001 is handed back as what in both callbacks. The empty second argument
        // and the map are passed to the helper unchanged.
        myOKGO.getData("https://api.warehouse.example/app/mes/wms/common/detail4App/" + id,"", treeMap, 1001, new MyInter() {
            @Override
            public void onSuccess(String response, int what) {
                if(response!=null){
                    // Parsing expects a body whose data object holds the record. Every setter
                    // below reads from bean.getData(), so a body without data fails there.
                    PancunDetailsBean bean = GsonUtil.GsonToBean(response, PancunDetailsBean.class);
                    productName.setText(bean.getData().getProductName());
                    batchNo.setText(bean.getData().getBatchNo());
                    no.setText(bean.getData().getNo());
                    itemNo.setText(bean.getData().getItemNo());
                    productNo.setText(bean.getData().getProductNo());
                    // The number is joined to an empty string so that the String form of setText
                    // is used. A bare int passed to setText is read as a string resource id.
                    sheng_num.setText(""+bean.getData().getBeforeNumber());
                    beginDate.setText(bean.getData().getBeginDate());
                    endDate.setText(bean.getData().getEndDate());

                    remark.setText(bean.getData().getRemark());
                    model.setText(bean.getData().getModel());
                    craftName.setText(bean.getData().getCraft());
                    attr.setText(bean.getData().getAttr());
                    working.setText(bean.getData().getWorking());
                    inventoryValidity.setText(bean.getData().getInventoryValidity());
                    locationName.setText(bean.getData().getLocationName());
                    tv_cha.setText(""+bean.getData().getDifference());
                    // A positive difference is shown in red (#DE350B), and zero or a negative one
                    // in green (#00875A). For example, 3 shows "3" in red, while 0 and -2 show in
                    // green.
                    if(bean.getData().getDifference()>0){
                        tv_cha.setTextColor(Color.parseColor("#DE350B"));
                    }else {
                        tv_cha.setTextColor(Color.parseColor("#00875A"));
                    }
                    number.setText(""+bean.getData().getNumber());

                }

            }

            // Failures are ignored: no message appears, and the views keep what they already
            // showed.
            @Override
            public void onFail(String msg, int what) {

            }
        }) ;
    }
    /**
     * Formats day with the given pattern in the default locale. A null or empty pattern falls back
     * to yyyy-MM-dd, which gives a four-digit year, then month and day, joined by hyphens.
     */
    public static String getDateStr(Date day, String pattern) {
        if(pattern==null||pattern.isEmpty()){
            pattern="yyyy-MM-dd";
        }
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(day);
    }
}
