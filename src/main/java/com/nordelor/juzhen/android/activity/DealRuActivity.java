/*
 * Lets the user confirm the stock-in of one inbound record. initData fetches the record by the id
 * extra, fills the read-only views and prefills the editable quantity with the full amount.
 * initView wires the date row, the location row and the confirm button, and seeds the production
 * date with today. The location is chosen in a bottom dialog, either from a searched list of up to
 * ten entries or by scanning; the scan result comes back through onActivityResult, and both paths
 * set locationId and the shown name. storeSure then posts the id, location, entered quantity and
 * date, and closes the screen on success.
 */
package com.nordelor.juzhen.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.ChoseWorkhouseAdapter;
import com.nordelor.juzhen.android.bean.StoreInfo;
import com.nordelor.juzhen.android.bean.Warehouse;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.vondear.rxtool.RxActivityTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

public class DealRuActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.sourceNo)
    TextView sourceNo;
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
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.tv_warehouseName)
    TextView tv_warehouseName;
    @BindView(R.id.productionTime)
    TextView tvProductionTime;
    @BindView(R.id.ll_workhouse)
    LinearLayout llWorkhouse;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.warehouse_num)
    EditText warehouse_num;
    @BindView(R.id.sheng_num)
    TextView sheng_num;
    @BindView(R.id.batchNo)
    TextView batchNo;


    /**
     * Built on first use and then reused, so its scan listener is registered only once.
     */
    private CustomDialog chosesDialog;

    private CustomDialog detailDialog;

    /**
     * Record id from the launching intent, used in the detail request path and sent again on
     * confirm.
     */
    private String id;
    private ChoseWorkhouseAdapter choseWorkhouseAdapter;
    private RecyclerView recyclerView;
    private TextView textExample = null;
    private EditText textsearch = null;
    /**
     * Date sent on confirm; initView and the picker always update it together with
     * tvProductionTime, so the label and the sent value match.
     */
    private String productionTime;
    /**
     * Set by picking a list entry or by a scan result; it stays null until one of these happens.
     */
    private String locationId;
    private String warehouseName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_ru;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            id = getIntent().getStringExtra("id");
            getDetails(id);
        }
    }

    @Override
    public void initView() {
        getWindow().setWindowAnimations(R.style.bottom_animation);
        llTime.setOnClickListener(this);
        llWorkhouse.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // The date label and the value sent start at today's date in the default yyyy-MM-dd pattern.
        productionTime = getDateStr(new Date(), "");
        tvProductionTime.setText(productionTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
                // The type flags show only the year, month and day columns. The chosen Date is
                // formatted as yyyy-MM-dd for both the label and the stored value.
                TimePickerView timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvProductionTime.setText(getDateStr(date, ""));
                        productionTime = getDateStr(date, "");
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setCancelColor(Color.parseColor("#999999"))
                        .setSubmitColor(Color.parseColor("#FF029CCF"))
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .build();
                timePickerView.show();
                break;
            case R.id.ll_workhouse:
                showChosesDialog();
                break;
            case R.id.tv_sure:
                storeSure();
                break;
        }
    }

    private void showChosesDialog() {
        if (chosesDialog == null) {
            // The casts below read getViews by position in the order of this id array (1 is the
            // search field, 3 the example text, 4 the list), so reordering the array breaks them.
            chosesDialog = new CustomDialog(mContext, R.layout.dialog_chose_workhouse, new int[]{R.id.open_scan, R.id.ed_search, R.id.tv_sreach, R.id.tv_example, R.id.recyclerview}, false, true, Gravity.BOTTOM);
            chosesDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
                @Override
                public void OnDialogItemClick(CustomDialog dialog, View view) {
                    if (view.getId() == R.id.open_scan) {
                        // Opens the scanner for a result under
                        // WarehousingApprovalActivity.SCAN_CODE, which onActivityResult matches to
                        // read the scanned location.
                        RxActivityTool.skipActivityForResult((Activity) mContext, ScanWareHouseActivity.class, WarehousingApprovalActivity.SCAN_CODE);
                    }
                }
            });
        }
        chosesDialog.show();
        // These lookups, the new adapter and the listeners run on every show, so each opening
        // starts with an empty list until a search is made.
        recyclerView = (RecyclerView) chosesDialog.getViews().get(4);
        textExample = (TextView) chosesDialog.getViews().get(3);
        textsearch = (EditText) chosesDialog.getViews().get(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        choseWorkhouseAdapter = new ChoseWorkhouseAdapter(R.layout.item_chose_workhouse);
        recyclerView.setAdapter(choseWorkhouseAdapter);
        textsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, using the trimmed text; the
                // example text is hidden once a search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    getWareHouse(textsearch.getText().toString().trim());
                    textExample.setVisibility(View.GONE);
                }


                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still follows.
                return false;
            }
        });
        choseWorkhouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the row's item view changes the chosen location; a click on any
                // child view closes the dialog.
                if (view.getId() == R.id.item) {
                    ArrayList<Warehouse.DataBean.RecordsBean> list = (ArrayList<Warehouse.DataBean.RecordsBean>) adapter.getData();
                    locationId = list.get(position).getLocationId();
                    warehouseName = list.get(position).getWarehouseName();
                    tv_warehouseName.setText(warehouseName);
                }
                chosesDialog.dismiss();
            }
        });
    }

    /**
     * Requests page 1 with a page size of 10, sending name as the search word; an empty name is
     * still sent as an empty word. A reply replaces the adapter's whole list, and a failure leaves
     * the list as it was.
     */
    private void getWareHouse(String name) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("word", name);
        myOKGO.postData("https://app.example/app/mes/wms/store/warehouse", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String data, int id) {
                if (data != null) {
                    Warehouse warehouse = GsonUtil.GsonToBean(data, Warehouse.class);
                    choseWorkhouseAdapter.setNewData(warehouse.getData().getRecords());
                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });
    }

    private void showDetailDialog() {
        if (detailDialog == null) {
            detailDialog = new CustomDialog(mContext, R.layout.dialog_dtail_ru, new int[]{R.id.tv_sure, R.id.ll_workhouse}, true, true, Gravity.BOTTOM);
            detailDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
                @Override
                public void OnDialogItemClick(CustomDialog dialog, View view) {
                    if (view.getId() == R.id.ll_workhouse) {
                        RxActivityTool.skipActivity(mContext, BillScanActivity.class);
                    }
                }
            });
        }
        detailDialog.show();
    }

    /**
     * Fetches the record with a GET whose path ends in the id; the parameter map stays empty.
     */
    private void getDetails(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        myOKGO.getData("https://app.example/app/mes/wms/store/info/" + id, "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String data, int id) {
                if (data != null) {
                    StoreInfo storeInfo = GsonUtil.GsonToBean(data, StoreInfo.class);
                    StoreInfo.DataBean dataBean = storeInfo.getData();
                    productName.setText(dataBean.getProductName());
                    batchNo.setText(dataBean.getBatchNo());
                    // String.valueOf lets the same cases match whether the source is held as a
                    // number or a string. A null source becomes "null" and, like any code outside
                    // "0" to "4", leaves the label unchanged. The codes map to purchase,
                    // production, new, returned-materials and return stock-in labels.
                    switch (String.valueOf(dataBean.getSource())) {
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
                        default:
                            break;
                    }
                    no.setText(dataBean.getNo());
                    itemNo.setText(dataBean.getItemNo());
                    sourceNo.setText(dataBean.getSourceNo());
                    productNo.setText(dataBean.getProductNo());
                    // With the literal first, a null attribute takes the purchased-part branch
                    // instead of throwing.
                    if ("0".equals(dataBean.getProductAttributes())) {
                        productAttributes.setText("自制件");
                    } else {
                        productAttributes.setText("外购件");
                    }
                    specifications.setText(dataBean.getSpecifications());
                    model.setText(dataBean.getModel());
                    craftName.setText(dataBean.getCraftName());
                    processName.setText(dataBean.getProcessName());
                    // A validity of "0" shows a production-date-invalid label; any other value is
                    // shown as it is.
                    if ("0".equals(dataBean.getInventoryValidity())) {
                        inventoryValidity.setText("生产日期无效");
                    } else {
                        inventoryValidity.setText(dataBean.getInventoryValidity());
                    }
                    // Quantity and unit are joined with no space: a number of 5 and a unit of kg
                    // become 5kg. The same text also fills the remaining-count view.
                    number.setText(dataBean.getNumber() + dataBean.getUnit());
                    sheng_num.setText(dataBean.getNumber() + dataBean.getUnit());
                    // The editable quantity starts at the full amount, which storeSure sends
                    // unless the user changes it.
                    warehouse_num.setText(dataBean.getNumber());


                }
            }

            @Override
            public void onFail(String msg, int id) {

            }
        });
    }


    /**
     * Sends whatever the fields hold at click time: locationId may still be null if no location
     * was chosen, and number is the trimmed text of the quantity field.
     */
    private void storeSure() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("locationId", locationId);
        map.put("number", warehouse_num.getText().toString().trim());
        map.put("productionTime", productionTime);
        myOKGO.postData("https://app.example/app/mes/wms/store/storeSure", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String data, int id) {
                // A reply with a body shows a success toast and closes the screen. A failure shows
                // the returned message and keeps the screen open.
                if (data != null) {
                    MyToast.showSuccess(mContext, "入库成功");
                    finish();
                }
            }

            @Override
            public void onFail(String msg, int id) {
                MyToast.showError(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A location scanned from the location dialog is taken as if it were picked from its list.
        if (requestCode == WarehousingApprovalActivity.SCAN_CODE && resultCode == RESULT_OK) {
            locationId = data.getStringExtra("locationId");
            warehouseName = data.getStringExtra("warehouseName");
            tv_warehouseName.setText(warehouseName);
        }
    }

    /**
     * A null or empty format falls back to yyyy-MM-dd. A new formatter is built on each call with
     * the default locale, so no formatter instance is shared between calls.
     */
    public static String getDateStr(Date date, String format) {
        if (format == null || format.isEmpty())
            format = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }
}
