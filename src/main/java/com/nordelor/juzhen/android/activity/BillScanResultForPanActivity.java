/*
 * Shows a searchable, paged list of inventory-count records for one warehouse, and lets the user
 * adjust and confirm each counted quantity. initData loads the warehouse list, which sets the
 * default warehouseId and later fills the drop-down picker. Searching, picking a warehouse,
 * pull-to-refresh, load-more and a confirmed count all call get(), which posts warehouseId, key
 * and pageNum and then replaces or appends the adapter data according to ifMore. Row buttons
 * change a record's counts in memory, open detail screens, or open a dialog whose confirm button
 * sends the count through storeSure and reloads page 1. Because pageNum, ifMore, key and
 * warehouseId are shared fields, each caller sets them before calling get().
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.MoreWareHouseAdapter;
import com.nordelor.juzhen.android.adapter.TakeInventorySearchAdapter;
import com.nordelor.juzhen.android.bean.PncunListBean;
import com.nordelor.juzhen.android.bean.WarehouseBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

public class BillScanResultForPanActivity extends BaseActivity implements View.OnClickListener {


    /**
     * One-based page index sent to the list endpoint; new searches, refreshes and confirmations
     * reset it to 1, and load-more increments it.
     */
    private int pageNum=1;

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.ll_warehouse)
    LinearLayout llWarehouse;


    @BindView(R.id.tv_warehouseName)
    TextView tv_warehouseName;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last parsed warehouse list, null until getWarehouse succeeds; the picker reads it using the
     * same positions as its rows.
     */
    private WarehouseBean bean;
    private CustomPopWindow mCustomPopWindow;
    private MoreWareHouseAdapter moreWareHouseAdapter;
    private RecyclerView recyclerView;
    /**
     * Warehouse filter sent by get(); it is first set to the first warehouse returned, then
     * replaced by each pick in the popup.
     */
    private String warehouseId;
    /**
     * Read by get()'s success callback when the response arrives, not when the request is sent:
     * true appends the page, false replaces the list.
     */
    private boolean ifMore;

    @Override
    public void initData() {
        // The warehouse list has to arrive before the picker popup lists any warehouse, and it
        // also supplies the default warehouseId.
        getWarehouse();
    }

    @BindView(R.id.ed_search)
   EditText ed_search;

    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Trimmed search text; the warehouse picker only reruns a query when this is non-empty.
     */
    private String key;
    private TakeInventorySearchAdapter adapter;
    /**
     * WarehouseName and productName hold values from the most recently tapped row, and
     * showSureDialog displays them.
     */
    private String WarehouseName;
    private String productName;
    private CustomDialog sureDialog;

    @Override
    public void initView() {

        // Method references send all three header views through the single switch in onClick.
        llWarehouse.setOnClickListener(BillScanResultForPanActivity.this::onClick);
        back.setOnClickListener(BillScanResultForPanActivity.this::onClick);
        tv_search.setOnClickListener(BillScanResultForPanActivity.this::onClick);

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));

         adapter = new TakeInventorySearchAdapter(R.layout.item_take_inventory_search);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                ArrayList<PncunListBean.DataBean.RecordsBean> data= (ArrayList<PncunListBean.DataBean.RecordsBean>) adapter.getData();
                PncunListBean.DataBean.RecordsBean recordsBean = data.get(position);
                // Joins warehouse and location with a dash, so warehouse "W1" and location "L3"
                // give "W1-L3".
                WarehouseName = recordsBean.getWarehouseName() + "-" + recordsBean.getLocationName();
                productName = recordsBean.getProductName();
                // Clears the flag on every row before setting it on the tapped one, so exactly one
                // row carries it after any button press.
                for (PncunListBean.DataBean.RecordsBean recordsBeen : data) {
                    recordsBeen.setFouse(false);
                }
                recordsBean.setFouse(true);


                switch (view.getId()) {
                    case R.id.image_add:
                        try {
                            // changeNum is a string that is parsed, incremented and turned back
                            // into a string, so "3" becomes "4.0". cha is then the new count minus
                            // sumNum, for example 4.0 - 5 = -1.0. If a parse throws, the catch
                            // skips the remaining steps of this case.
                            recordsBean.setChangeNum(""+(Float.valueOf(data.get(position).getChangeNum())+1));
                            recordsBean.setCha(Float.valueOf(data.get(position).getChangeNum())-Float.valueOf(data.get(position).getSumNum()));
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                        break;


                    case R.id.image_reduce:
                        try {
                            // A decrease is applied only when the current count is above zero. For
                            // example, "1" becomes "0.0", and a second press then does nothing.
                            if (Float.valueOf(data.get(position).getChangeNum()) > 0) {
                                recordsBean.setChangeNum(""+(Float.valueOf(data.get(position).getChangeNum())-1));
                                recordsBean.setCha(Float.valueOf(data.get(position).getChangeNum())-Float.valueOf(data.get(position).getSumNum()));
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                        break;


                    case R.id.item:

                        bundle.putString("id",recordsBean.getId());

                        RxActivityTool.skipActivity(mContext, DealTakeInventoryActivity.class,bundle);
                        break;


                    case R.id.ll_sure:
                        // The dialog also shows WarehouseName and productName, which were taken
                        // from this same row above.
                        showSureDialog(recordsBean.getId(),""+recordsBean.getChangeNum());
                        break;


                    case R.id.ll_item_yi:

                        Log.e("Aaa","3");
                        Bundle bundle1=new Bundle();
                        bundle1.putString("id",recordsBean.getId());
                        RxActivityTool.skipActivity(mContext, DealTakeInventoryYIActivity.class,bundle1);
                        break;
                }

            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing starts again from page 1 and replaces the list. finishRefresh(2000)
                // closes the indicator after 2000 ms whether or not the request has returned.
                ifMore=false;
                pageNum=1;
                get();
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ifMore=true;
                // With pageSize 10, moving from page 1 to page 2 appends records 11 to 20. The
                // indicator is closed right away, before the response arrives.
                pageNum++;
                get();
                refreshLayout.finishLoadMore();
            }
        });

        ed_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // search on key down of KEYCODE_UNKNOWN or Enter
                if(keyCode == KeyEvent.KEYCODE_UNKNOWN || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    if(event.getAction() == KeyEvent.ACTION_DOWN){
                        key=ed_search.getText().toString().trim();
                        if (!TextUtils.isEmpty(key)) {
                            ifMore=false;
                            pageNum=1;
                            get();
                        } else {
                            MyToast.showError(mContext, "搜索不为空");
                        }
                    }
                }
                // Returning false lets the EditText go on handling the key itself.
                return false;
            }

        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_warehouse:
                showPop();
                break;


            // Runs the same search path as the keyboard Enter handler: an empty key shows an error
            // toast instead of a request.
            case R.id.tv_search:
                key=ed_search.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    ifMore=false;
                    pageNum=1;
                    get();
                } else {
                    MyToast.showError(mContext, "搜索不为空");
                }
                break;


            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
    private void getWarehouse() {
        TreeMap<String, String> params = new TreeMap<>();
        // Takes no parameters; request code 1001 is passed back to the MyInter callbacks.
        myOKGO.getData("https://app.example/app/mes/wms/common/warehouse4app", "", params, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int requestCode) {
                if (null != json) {
                    bean = GsonUtil.GsonToBean(json, WarehouseBean.class);
                    // The first warehouse in the response becomes the default filter until the
                    // user picks another one.
                    warehouseId=bean.getData().get(0).getId();
                }
            }

            @Override
            public void onFail(String error, int requestCode) {
                MyToast.showError(mContext,error);

            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_scan_result_for_pan;
    }

    private void showPop() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_warehouse_more, null);
        // The popup is anchored directly below the warehouse row, with no offset.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f)
                .create()
                .showAsDropDown(llWarehouse, 0, 0);
        // The list is filled from bean, so it stays empty until getWarehouse has succeeded.
        handleLogic(contentView);
    }
    private void handleLogic(View contentView) {


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        };
        recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter is created each time the popup opens, so it always shows the current
        // contents of bean.
        moreWareHouseAdapter = new MoreWareHouseAdapter(R.layout.recy_ware_houe);
        recyclerView.setAdapter(moreWareHouseAdapter);
        if (bean != null) moreWareHouseAdapter.setNewData(bean.getData());
        moreWareHouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){


                    case R.id.item:

                        // The position indexes bean.getData() directly, which matches the list
                        // passed to setNewData above.
                        tv_warehouseName.setText(bean.getData().get(position).getName());
                        warehouseId=bean.getData().get(position).getId();

                        // The chosen warehouse is stored even when no search has been made yet; in
                        // that case only the error toast is shown.
                        if (!TextUtils.isEmpty(key)) {
                            ifMore=false;
                            pageNum=1;
                            get();
                        } else {
                            MyToast.showError(mContext, "搜索不为空");
                        }
                        // The popup closes after either branch.
                        mCustomPopWindow.dissmiss();

                        break;
                        default:
                            break;
                }
            }
        });

    }


    private void get() {
        TreeMap<String, String> params = new TreeMap<>();

        params.put("status", "-1");
        params.put("warehouseId", warehouseId);
        params.put("key", key);
        // Ten records per page; pageNum selects which block of ten is returned.
        params.put("pageSize", "10");
        params.put("pageNum", ""+pageNum);
        myOKGO.postData("https://app.example/app/mes/wms/common/list4app", "", params, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int requestCode) {
                if (null != json) {
                    PncunListBean bean = GsonUtil.GsonToBean(json, PncunListBean.class);
                    // ifMore is read only when the response arrives, so a request started after
                    // this one can change which branch runs.
                    if(ifMore){

                        adapter.addData(bean.getData().getRecords());
                    }else{
                        adapter.setNewData(bean.getData().getRecords());
                    }
                }
            }

            @Override
            public void onFail(String error, int requestCode) {

            }
        });
    }

    /**
     * The code reads getViews() positions 2, 3 and 4 as the warehouse, number and product
     * TextViews, matching their order in the id array below.
     */
    private void showSureDialog(String inventoryId,String number) {
        sureDialog = new CustomDialog(mContext, R.layout.dialog_sure_pan, new int[]{R.id.tv_sure, R.id.tv_cancel, R.id.warehouseName, R.id.number, R.id.tv_productName},
                true, true, Gravity.CENTER);
        sureDialog.setOnDialogItemClickListener((dialog, view) -> {
                switch (view.getId()) {


                    case R.id.tv_cancel:
                        sureDialog.dismiss();
                        break;

                    case R.id.tv_sure:
                        // inventoryId and number were fixed when the dialog opened, so later +/-
                        // presses on the row do not change what is sent.
                        storeSure(inventoryId, "" + number);
                        sureDialog.dismiss();
                        break;

                }
        });
        sureDialog.show();

        // The texts are filled in after show(), using values captured from the tapped row.
        TextView warehouseText = (TextView) sureDialog.getViews().get(2);
        warehouseText.setText(WarehouseName);

        TextView numberText = (TextView) sureDialog.getViews().get(3);
        numberText.setText(""+number);

        TextView productText = (TextView) sureDialog.getViews().get(4);
        productText.setText(productName);


    }

    private void storeSure(String inventoryId, String number) {
        TreeMap<String, String> params = new TreeMap<>();

        params.put("inventoryItemId", inventoryId);
        // number is the row's changeNum string as it was when the dialog opened, for example
        // "4.0".
        params.put("number", number);

        myOKGO.postData("https://app.example/app/mes/wms/common/complete4App", "", params, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int requestCode) {
                if (null != json) {
                    // After a successful confirmation the list reloads from page 1, so the screen
                    // shows the server's updated records.
                    MyToast.showSuccess(mContext, "成功入库");
                    ifMore=false;
                    pageNum=1;
                    get();
                    MyToast.showSuccess(mContext,"盘库成功");
                }
            }

            @Override
            public void onFail(String error, int requestCode) {
                MyToast.showError(mContext, error);
            }
        });
    }
}
