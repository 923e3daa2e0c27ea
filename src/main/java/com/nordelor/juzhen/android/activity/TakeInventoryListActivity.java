/*
 * Shows stocktake items for one warehouse in two tabs, pending (status 0) and processed (status
 * 1), each with its own adapter, page counter and append flag. initData fetches the warehouse
 * list, takes the first warehouse's id into warehouseId, then loads both tabs. Choosing another
 * warehouse in the popup replaces warehouseId and reloads both tabs from page 1. The status field
 * decides which tab pull-to-refresh and load-more act on. On a pending row the user adjusts a
 * counted quantity with plus and minus, and confirming it through the dialog posts it with
 * storeSure, which reloads both tabs on success.
 */
package com.nordelor.juzhen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.MoreWareHouseAdapter;
import com.nordelor.juzhen.android.adapter.TakeInventoryAdapter;
import com.nordelor.juzhen.android.adapter.TakeInventoryYIAdapter;
import com.nordelor.juzhen.android.bean.PncunListBean;
import com.nordelor.juzhen.android.bean.WarehouseBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

public class TakeInventoryListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview_yi)
    RecyclerView recyclerviewYi;
    @BindView(R.id.text_no)
    TextView textNo;
    @BindView(R.id.text_yi)
    TextView textYi;
    @BindView(R.id.tv_warehouseName)
    TextView tv_warehouseName;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_warehouse)
    LinearLayout llWarehouse;

    private TakeInventoryAdapter adapter;
    private TakeInventoryYIAdapter yiAdapter;
    /**
     * Page of the pending list to request next; reset to 1 on refresh, on warehouse change and
     * after a confirm.
     */
    private int pageNum = 1;
    private int yiPageNum = 1;
    /**
     * Active tab: 0 for pending, 1 for processed. Set only by the tab clicks in onClick, and read
     * by the refresh and load-more listeners.
     */
    private int status = 0;
    /**
     * When true, the next response of that tab is appended to its adapter; when false, it replaces
     * the adapter's data.
     */
    private boolean ifMore, ifYiMore;
    /**
     * Last warehouse response. The popup list and its item clicks read it, so it is null until
     * getWarehouse succeeds.
     */
    private WarehouseBean bean;
    private CustomDialog sureDialog;
    /**
     * Label of the last tapped pending row, shown in the confirm dialog; set on every child click
     * before any dialog opens.
     */
    private String WarehouseName;
    private String productName;
    private CustomPopWindow mCustomPopWindow;
    private String warehouseId;
    private RecyclerView recyclerView;
    private MoreWareHouseAdapter moreWareHouseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_inventory;
    }

    @Override
    public void initData() {
        pageNum = 1;
        yiPageNum = 1;
        getWarehouse();

    }

    @Override
    public void initView() {
        // Prefers the in-memory token and falls back to the stored preference when it is empty.
        token = MyCog.token;
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewYi.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TakeInventoryAdapter(R.layout.item_take_inventory);
        yiAdapter = new TakeInventoryYIAdapter(R.layout.item_take_inventory_yi);
        recyclerview.setAdapter(adapter);
        recyclerviewYi.setAdapter(yiAdapter);
        textNo.setOnClickListener(this);
        textYi.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llRight.setOnClickListener(this);
        llWarehouse.setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<PncunListBean.DataBean.RecordsBean> data = (ArrayList<PncunListBean.DataBean.RecordsBean>) adapter.getData();
                PncunListBean.DataBean.RecordsBean recordsBean = data.get(position);
                // Any child click first records the row's label and product for showSureDialog.
                WarehouseName = recordsBean.getWarehouseName() + "-" + recordsBean.getLocationName();
                productName = recordsBean.getProductName();
                // Clears the flag on every row, then sets it on the tapped one, so one row at a
                // time is flagged.
                for (PncunListBean.DataBean.RecordsBean bean : data) {
                    bean.setFouse(false);
                }
                recordsBean.setFouse(true);
                switch (view.getId()) {
                    case R.id.image_add:

                        try {
                            // changeNum is kept as a string, so it is parsed, incremented and
                            // written back, e.g. "3.0" becomes "4.0". cha is then changeNum minus
                            // sumNum: 4.0 - 5 gives -1.0. A parse exception is swallowed and skips
                            // the remaining steps, including the redraw.
                            float number = Float.valueOf(data.get(position).getChangeNum()) + 1;
                            recordsBean.setChangeNum(number + "");
                            recordsBean.setCha(Float.valueOf(data.get(position).getChangeNum()) - Float.valueOf(data.get(position).getSumNum()));
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }

                        break;
                    case R.id.image_reduce:

                        try {
                            // Decrements only while the value is above zero, e.g. 1.0 becomes 0.0
                            // and further taps change nothing; cha is recomputed the same way as
                            // for add.
                            if (Float.valueOf(data.get(position).getChangeNum()) > 0) {
                                float number = Float.valueOf(data.get(position).getChangeNum()) - 1;
                                recordsBean.setChangeNum(number + "");
                                recordsBean.setCha(Float.valueOf(data.get(position).getChangeNum()) - Float.valueOf(data.get(position).getSumNum()));
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

                        }

                        break;
                    case R.id.item:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", recordsBean.getId());
                        // Opens the detail screen for this pending item, passing the row id under
                        // the key "id".
                        RxActivityTool.skipActivity(mContext, DealTakeInventoryActivity.class, bundle);
                        break;
                    case R.id.ll_sure:
                        // Confirms the row's id with its current changeNum string, which may
                        // already hold plus and minus edits.
                        showSureDialog(recordsBean.getId(), recordsBean.getChangeNum() + "");
                        break;
                }
            }
        });
        yiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        Bundle bundle = new Bundle();
                        ArrayList<PncunListBean.DataBean.RecordsBean> data = (ArrayList<PncunListBean.DataBean.RecordsBean>) adapter.getData();
                        bundle.putString("id", data.get(position).getId());
                        // Processed rows open a separate detail screen, also passing the row id
                        // under "id".
                        RxActivityTool.skipActivity(mContext, DealTakeInventoryYIActivity.class, bundle);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the visible tab is reloaded from page 1; the other tab's data is left as
                // is.
                if (status == 0) {
                    ifMore = false;
                    pageNum = 1;
                    getRu();
                } else {
                    ifYiMore = false;
                    yiPageNum = 1;
                    getYi();
                }

                // Ends the refresh animation after a fixed 2000 ms delay instead of waiting for
                // the response.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (status == 0) {
                    ifMore = true;
                    // Moves to the next page with the append flag set; finishLoadMore runs at
                    // once, before the request returns.
                    pageNum++;
                    getRu();
                } else {
                    ifYiMore = true;
                    yiPageNum++;
                    getYi();
                }

                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_no:
                // Switching tabs changes status, styling and which list is visible, but does not
                // reload data.
                status = 0;
                textNo.setBackgroundResource(R.drawable.bg_white_16);
                textYi.setBackgroundResource(0);
                textNo.setTextColor(Color.parseColor("#252D71"));
                textYi.setTextColor(Color.parseColor("#8F92A1"));
                recyclerview.setVisibility(View.VISIBLE);
                recyclerviewYi.setVisibility(View.GONE);
                break;
            case R.id.text_yi:
                status = 1;
                textNo.setBackgroundResource(0);
                textYi.setBackgroundResource(R.drawable.bg_white_16);
                textNo.setTextColor(Color.parseColor("#8F92A1"));
                textYi.setTextColor(Color.parseColor("#252D71"));
                recyclerview.setVisibility(View.GONE);
                recyclerviewYi.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                //盘库扫码记录
                RxActivityTool.skipActivity(mContext, BillScanResultForPanActivity.class);
                break;
            case R.id.ll_warehouse:
                // Opens the warehouse chooser below the warehouse row.
                showPop();
                break;
        }
    }

    /**
     * Requests one page of pending items (status 0) for warehouseId, ten per page, keyed by
     * pageNum. ifMore decides whether the page is appended or replaces the list. A failure leaves
     * the list unchanged.
     */
    private void getRu() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("status", 0 + "");//0未处理
        map.put("warehouseId", warehouseId);
        map.put("key", "");
        map.put("pageSize", "10");
        map.put("pageNum", pageNum + "");
        // Every request in this class passes the same id 1001, so the id does not tell the
        // callbacks apart.
        myOKGO.postData("https://api.stock-app.example/app/mes/wms/common/list4app", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (null != response) {
                    PncunListBean pncunListBean = GsonUtil.GsonToBean(response, PncunListBean.class);
                    if (ifMore) {
                        adapter.addData(pncunListBean.getData().getRecords());
                    } else {
                        adapter.setNewData(pncunListBean.getData().getRecords());
                    }
                }
            }

            @Override
            public void onFail(String error, int id) {

            }
        });
    }

    /**
     * Same request as getRu but with status 1, yiPageNum and ifYiMore, filling the processed
     * adapter.
     */
    private void getYi() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("status", 1 + "");//1已处理
        map.put("warehouseId", warehouseId);
        map.put("key", "");
        map.put("pageSize", "10");
        map.put("pageNum", yiPageNum + "");
        myOKGO.postData("https://api.stock-app.example/app/mes/wms/common/list4app", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (null != response) {
                    PncunListBean pncunListBean = GsonUtil.GsonToBean(response, PncunListBean.class);
                    if (ifYiMore) {
                        yiAdapter.addData(pncunListBean.getData().getRecords());
                    } else {
                        yiAdapter.setNewData(pncunListBean.getData().getRecords());
                    }
                }
            }

            @Override
            public void onFail(String error, int id) {

            }
        });
    }

    /**
     * 确认
     */
    private void storeSure(String inventoryItemId, String number) {
        TreeMap<String, String> map = new TreeMap<>();

        map.put("inventoryItemId", inventoryItemId);
        map.put("number", number);

        myOKGO.postData("https://api.stock-app.example/app/mes/wms/common/complete4App", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (null != response) {
                    MyToast.showSuccess(mContext, "成功入库");
                    ifMore=false;
                    pageNum=1;
                    getRu();
                    ifYiMore=false;
                    yiPageNum=1;
                    getYi();
                    MyToast.showSuccess(mContext, "盘库成功");
                }
            }

            @Override
            public void onFail(String error, int id) {
                MyToast.showError(mContext, error);
            }
        });
    }

    /**
     * GET with no parameters. On success the response is cached in bean and its first warehouse
     * becomes the default, so the data list must hold at least one entry. The warehouse name label
     * is not set here.
     */
    private void getWarehouse() {
        TreeMap<String, String> map = new TreeMap<>();
        myOKGO.getData("https://api.stock-app.example/app/mes/wms/common/warehouse4app", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (null != response) {
                    bean = GsonUtil.GsonToBean(response, WarehouseBean.class);
                    warehouseId = bean.getData().get(0).getId();
                    // Loading depends on warehouseId, so both tabs are first loaded only after
                    // this response.
                    getYi();
                    getRu();
                }
            }

            @Override
            public void onFail(String error, int id) {
                MyToast.showError(mContext, error);
            }
        });
    }

    /**
     * 她提交盘库后弹框
     */
    private void showSureDialog(String id, String shunum) {
        sureDialog = new CustomDialog(mContext, R.layout.dialog_sure_pan, new int[]{R.id.tv_sure, R.id.tv_cancel, R.id.warehouseName, R.id.number, R.id.tv_productName}, true, true, Gravity.CENTER);
        sureDialog.setOnDialogItemClickListener((dialog, item) -> {
            switch (item.getId()) {
                case R.id.tv_sure:
                    storeSure(id, shunum + "");
                case R.id.tv_cancel:
                    sureDialog.dismiss();
                    break;
            }
        });
        sureDialog.show();

        ((TextView) sureDialog.getViews().get(2)).setText(WarehouseName);
        ((TextView) sureDialog.getViews().get(3)).setText(shunum + "");
        ((TextView) sureDialog.getViews().get(4)).setText(productName);

    }

    /**
     * Inflates the chooser layout and shows it directly under llWarehouse with no offset;
     * handleLogic then fills it.
     */
    private void showPop() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_warehouse_more, null);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f)
                .create()
                .showAsDropDown(llWarehouse, 0, 0);
        handleLogic(contentView);
    }

    private void handleLogic(View contentView) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        };
        recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        moreWareHouseAdapter = new MoreWareHouseAdapter(R.layout.recy_ware_houe);
        recyclerView.setAdapter(moreWareHouseAdapter);
        // The list comes from the warehouse response cached in bean by getWarehouse; until it
        // has loaded the list is empty.
        if (bean != null) moreWareHouseAdapter.setNewData(bean.getData());
        // The tapped position indexes bean's data, the same list the adapter was given.
        moreWareHouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        tv_warehouseName.setText(bean.getData().get(position).getName());
                        // Changing warehouse resets both page counters and append flags so both
                        // tabs reload from page 1 for the new id.
                        warehouseId = bean.getData().get(position).getId();
                        ifMore = false;
                        pageNum = 1;
                        ifYiMore = false;
                        yiPageNum = 1;
                        getYi();
                        getRu();
                        mCustomPopWindow.dissmiss();
                        break;
                }
            }
        });
    }
}
