/*
 * Loads one document line by the id and itemId extras of the intent, fills the screen with its
 * details and pre-fills the quantity field with the amount not yet issued. getDetails also stores
 * productId and a default storeItemId. Tapping the warehouse row opens a bottom dialog whose list
 * getWareHouse fills using productId; picking a row replaces the warehouse text and storeItemId.
 * tv_sure posts the id, the typed quantity, itemId and, when set, storeItemId to the confirm
 * endpoint. The dialog list depends on getDetails having succeeded first, because productId is set
 * nowhere else.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.ChoseChuWorkhouseAdapter;
import com.nordelor.juzhen.android.bean.ChoseChuStoreListBean;
import com.nordelor.juzhen.android.bean.StoreChuInfoBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.view.CustomDialog;

import java.util.List;
import java.util.TreeMap;

public class DealChuActivity extends BaseActivity {

    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.shengyu_num)
    TextView shengyu_num;
    @BindView(R.id.sourceItemNo)
    TextView sourceItemNo;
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
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.ed_chu_num)
    EditText ed_chu_num;
    @BindView(R.id.productEndTime)
    TextView productEndTime;
    @BindView(R.id.batchNo)
    TextView batchNo;
    @BindView(R.id.source)
    TextView source;

    @BindView(R.id.ll_workhouse)
    LinearLayout ll_workhouse;
    /**
     * Created on the first showChosesDialog and reused afterwards, so its dialog click listener is
     * attached only once.
     */
    private CustomDialog chosesDialog;
    private ChoseChuWorkhouseAdapter choseWorkhouseAdapter;
    private TextView textExample = null;
    private EditText textsearch = null;
    private RecyclerView recyclerView;
    /**
     * Holds the intent's "id" extra; it is sent as id to the info endpoint and as distributionId
     * on confirm.
     */
    private String id;
    /**
     * Holds the intent's itemId extra, which is sent unchanged with both the info request and the
     * confirm request.
     */
    private String itemId;
    /**
     * Set only from the details response; getWareHouse puts it into both the URL path and the
     * parameter map.
     */
    private String productId;
    private String distributionId;
    private String outNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_chu;
    }

    @Override
    public void initView() {
        getWindow().setWindowAnimations(R.style.bottom_animation);
        Bundle bundle = getIntent().getExtras();
        // Extras are read only when a non-empty bundle is present. Without one, id and itemId stay
        // null, no details are requested, and the layout's default texts remain.
        if (bundle != null) {
            if (!bundle.isEmpty()) {
                id = getIntent().getStringExtra("id");
                itemId = getIntent().getStringExtra("itemId");
                getDetails(id);
            }
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeSure();
            }
        });
        ll_workhouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChosesDialog();
            }
        });

    }
    /**
     * Starts as the detail's stock row and is replaced by whichever warehouse row is
     * picked in the dialog. It is sent only when non-empty.
     */
    private String storeItemId;
    /**
     * The quantity is sent exactly as the field holds it. That is the remaining amount set by
     * getDetails unless the user has edited it.
     */
    private void storeSure() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("distributionId", id);
        map.put("outNumber", ed_chu_num.getText().toString());
        map.put("itemId", itemId);
        // storeItemId is left out of the request when it is empty, for example when details failed
        // or returned none and nothing was picked in the dialog.
        if(!TextUtils.isEmpty(storeItemId)){
            map.put("storeItemId", storeItemId);
        }
        MyOKGO.postData("https://wms.example/app/mes/wms/common/confirm", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int what) {
                if (result != null) {
                    MyToast.showSuccess(mContext, "成功入库");
                }

            }

            @Override
            public void onFail(String result, int what) {
                MyToast.showError(mContext,result);
            }
        });
    }

    @Override
    public void initData() {

    }

    private void getDetails(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("itemId", itemId);
        MyOKGO.postData("https://wms.example/app/mes/wms/common/info", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int what) {
                if (result != null) {
                    StoreChuInfoBean storeChuInfoBean = GsonUtil.GsonToBean(result, StoreChuInfoBean.class);
                    StoreChuInfoBean.DataBean dataBean = storeChuInfoBean.getData();
                    productName.setText(dataBean.getProductName());
                    no.setText(dataBean.getNo());
                    itemNo.setText(dataBean.getItemNo());
                    // The source item number is written only when present, so an empty value
                    // leaves the layout's text in place.
                    if (!TextUtils.isEmpty(dataBean.getSourceItemNo())) {
                        sourceItemNo.setText("" + dataBean.getSourceItemNo());
                    }
                    productNo.setText(dataBean.getProductNo());
                    // An attribute equal to "0" gets the first label and any other value gets the
                    // second; equals is called on the value, so it must be non-null.
                    if (dataBean.getProductAttributes().equals("0")) {
                        productAttributes.setText("自制件");
                    } else {
                        productAttributes.setText("外购件");
                    }
                    spec.setText(dataBean.getSpec());
                    craft.setText(dataBean.getCraft());
                    working.setText(dataBean.getWorking());
                    productEndTime.setText(dataBean.getProductEndTime());
                    batchNo.setText(dataBean.getBatchNo());
                    // Source codes "0" to "3" map to four labels, and any other code leaves the
                    // view unchanged. The value must be non-null, because a String switch
                    // dereferences it.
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

                    }
                    // With no warehouse on the line, the row shows a prompt to choose one, which a
                    // pick in the dialog later replaces.
                    if (!TextUtils.isEmpty(dataBean.getWarehouse())) {
                        warehouse.setText(dataBean.getWarehouse());
                    } else {
                        warehouse.setText("选择仓库");
                    }
                    number.setText(dataBean.getNumber() + dataBean.getUnit());
                    // Evaluated left to right, the subtraction runs first and then the unit is
                    // appended. For example, number 10, issued 4 and unit "kg" give "6kg", while
                    // the line above shows "10kg".
                    shengyu_num.setText(dataBean.getNumber() - dataBean.getIssuedNumber() + dataBean.getUnit());
                    // Pre-fills the quantity with the same remainder but without the unit, e.g.
                    // "6", so confirming without editing sends the whole remainder.
                    ed_chu_num.setText("" + (dataBean.getNumber() - dataBean.getIssuedNumber()));
                    // getWareHouse uses productId to list warehouses, so the dialog's list depends
                    // on this response having arrived.
                    productId = dataBean.getProductId();
                    storeItemId = dataBean.getStoreItemId();

                }
            }

            @Override
            public void onFail(String result, int what) {

            }
        });
    }

    /**
     * 展示选择仓库
     */
    private void showChosesDialog() {
        // The dialog is built only once, and its five ids are handed over in the order that the
        // getViews indices below rely on.
        if (chosesDialog == null) {
            chosesDialog = new CustomDialog(mContext, R.layout.dialog_chose_workhouse,
                    new int[]{R.id.open_scan, R.id.ed_search, R.id.tv_sreach, R.id.tv_example, R.id.recyclerview}
                    , false, true
                    , Gravity.BOTTOM);
            chosesDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
                @Override
                public void OnDialogItemClick(CustomDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.open_scan:
                            break;
                        case R.id.tv_example:
                            break;
                        case R.id.ed_search:
                            break;
                        case R.id.tv_sreach:
                            break;
                        case R.id.recyclerview:
                            break;
                    }
                }
            });
        }
        chosesDialog.show();
        // Views are taken by position in that id array: 4 is the recycler view, 3 the example text
        // and 1 the search field.
        recyclerView = (RecyclerView) chosesDialog.getViews().get(4);
        textExample = (TextView) chosesDialog.getViews().get(3);
        textsearch = (EditText) chosesDialog.getViews().get(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh adapter is created on each opening and then filled by getWareHouse, so each
        // opening shows a newly fetched list.
        choseWorkhouseAdapter = new ChoseChuWorkhouseAdapter(R.layout.item_chose_workhouse);
        recyclerView.setAdapter(choseWorkhouseAdapter);
        textExample.setVisibility(View.GONE);
        getWareHouse();
        choseWorkhouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a child with id item updates the warehouse text and storeItemId; the dialog
                // closes after any child click.
                if (view.getId() == R.id.item) {

                    // position indexes the adapter's current data, which is the list last set by
                    // getWareHouse.
                    List<ChoseChuStoreListBean.DataBean> data = adapter.getData();
                    warehouse.setText(data.get(position).getWarehouse());
                    storeItemId=data.get(position).getStoreItemId();
                }

                chosesDialog.dismiss();

            }
        });
    }

    private void getWareHouse() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("productId", productId);
        // productId is appended to the path and also sent as a parameter. If details have not
        // loaded, productId is null, and string concatenation ends the path with the literal text
        // null.
        MyOKGO.getData("https://wms.example/app/mes/wms/common/" + productId, "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int what) {
                if (result != null) {
                    ChoseChuStoreListBean choseStoreListBean = GsonUtil.GsonToBean(result, ChoseChuStoreListBean.class);
                    // setNewData replaces the adapter's whole list with the response's data.
                    choseWorkhouseAdapter.setNewData(choseStoreListBean.getData());
                }

            }

            // On failure the list stays empty, because the new adapter was created with no data.
            @Override
            public void onFail(String result, int what) {

            }
        });
    }
}
