/*
 * Shows outbound stock work in three tab lists: pending rows (status 0), done rows (status 1), and
 * a third list whose item click opens another screen. The pending and done lists are loaded page
 * by page from one list endpoint, ten rows per page. Refresh resets the selected list to page one,
 * and load-more appends its next page; the tab index in status decides which list is paged. On a
 * pending row the user adjusts the out quantity, may pick a stock row in a bottom dialog that
 * writes the choice back into that row, and confirms in a centered dialog. Confirm posts the row's
 * values and reloads both lists from page one. Row fields such as itemId, distributionId, name and
 * allNumber are captured on each pending-row child click and read later by the dialogs and the
 * confirm request, so that click must come first.
 */
package com.nordelor.juzhen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.nordelor.juzhen.android.adapter.WarehousingApprovalAdapter;
import com.nordelor.juzhen.android.adapter.WarehousingWeichuAdapter;
import com.nordelor.juzhen.android.adapter.WarehousingYichuAdapter;
import com.nordelor.juzhen.android.bean.ChoseChuStoreListBean;
import com.nordelor.juzhen.android.bean.ChukuListBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 出库
 */
public class WarehouseChuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three lists back the pending, done and third tabs. text_no, text_yi and text_che are the
     * matching tab labels.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_yi)
    RecyclerView recyclerviewYi;
    @BindView(R.id.recyclerview_che)
    RecyclerView recyclerviewChe;
    @BindView(R.id.text_no)
    TextView textNo;
    @BindView(R.id.text_yi)
    TextView textYi;
    @BindView(R.id.text_che)
    TextView textChe;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page of pending rows to request next. It is reset to 1 on refresh and after a confirm, and
     * incremented on load-more.
     */
    private int pageNum = 1;

    /**
     * Page counter for the done list, kept the same way as pageNum.
     */
    private int yiPageNum = 1;
    /**
     * Selected tab: 0 for pending, 1 for done. Only the first two tabs set it; the third tab
     * leaves the previous value. Refresh and load-more page the pending list when it is 0 and the
     * done list otherwise.
     */
    private int status = 0;

    /**
     * When true, the next pending-list response is appended; when false, it replaces the rows.
     * Load-more sets it true, and it stays true until a refresh or confirm sets it false.
     */
    private boolean ifMore;
    /**
     * Append-or-replace flag for the done list, driven like ifMore.
     */
    private boolean ifYiMore;


    /**
     * Adapters for the pending, done and third lists. Rows of the first two are read by casting
     * getData() to an ArrayList of RecordsBean.
     */
    private WarehousingWeichuAdapter adapter;
    private WarehousingYichuAdapter yiAdapter;
    private WarehousingApprovalAdapter cheAdapter;
    private CustomDialog sureDialog;
    /**
     * Index of the pending row last child-clicked. storeSure reads the quantity and stock row from
     * this position, so it must still point at the same row when the dialog is confirmed.
     */
    private int tempPos;
    private String itemId;
    private String id;
    /**
     * Quantity shown in the confirm dialog and sent by storeSure. It starts empty, and an empty
     * value is rejected before the dialog opens.
     */
    private String outNumber = "";
    /**
     * Remaining quantity of the clicked row as text, filled on each pending-row child click. The
     * confirm dialog subtracts outNumber from it.
     */
    private String allNumber = "";
    private String name;
    /**
     * Id of the clicked pending row, sent as distributionId on confirm.
     */
    private String distributionId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_warehouse_chu;
    }

    /**
     * Loads the first page of both the pending and done lists. The responses are written into
     * adapter and yiAdapter, so both must exist by the time they arrive.
     */
    @Override
    public void initData() {
        getweiChu();
        getYiChu();
    }


    /**
     * Takes the token from MyCog, falling back to the stored preference when it is empty. It then
     * gives each list its adapter and item layout, routes tab and header clicks to onClick, and
     * sets the row child-click, refresh and load-more listeners.
     */
    @Override
    public void initView() {
        token = MyCog.token;
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewYi.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewChe.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WarehousingWeichuAdapter(R.layout.item_warehousing_approval_chu);
        yiAdapter = new WarehousingYichuAdapter(R.layout.item_warehousing_approval_yi_chu);
        cheAdapter = new WarehousingApprovalAdapter(R.layout.item_warehousing_approval_che);
        recyclerview.setAdapter(adapter);
        recyclerviewYi.setAdapter(yiAdapter);
        recyclerviewChe.setAdapter(cheAdapter);


        textNo.setOnClickListener(this);
        textYi.setOnClickListener(this);
        textChe.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llRight.setOnClickListener(this);
        // Every child click on a pending row first captures that row's ids, product, name and
        // remaining quantity into fields and marks the row as focused, then acts on the clicked
        // view.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                tempPos = position;
                ArrayList<ChukuListBean.DataBean.RecordsBean> data = (ArrayList<ChukuListBean.DataBean.RecordsBean>) adapter.getData();
                distributionId = data.get(position).getId();
                productId = data.get(position).getProductId();
                itemId = data.get(position).getOutItemId();
                name = data.get(position).getProductName();
                // Remaining = number - issuedNumber, parsed as Float. For example, number "10" and
                // issuedNumber "4" give "6.0". A non-numeric value throws here before any case
                // runs.
                allNumber = "" + (Float.valueOf(data.get(position).getNumber()) - Float.valueOf(data.get(position).getIssuedNumber()));
                // Clears the focus flag on every row, so at most one row carries it after the next
                // redraw.
                for (ChukuListBean.DataBean.RecordsBean r : data) {
                    r.setFouse(false);
                }
                data.get(tempPos).setFouse(true);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.image_add:
                        // Adds 1 to the row's current out quantity and stores it back as text. For
                        // example, "2" becomes "3.0". A non-numeric or empty value leaves the row
                        // as it was.
                        try {
                        data.get(position).setOutNumber("" + (Float.valueOf(data.get(position).getOutNumber()) + 1));
                        adapter.notifyDataSetChanged();
                        }catch (Exception e){

                        }
                        break;
                    // Subtracts 1 the same way. For example, "0" becomes "-1.0".
                    case R.id.image_reduce:
                        try {
                        data.get(position).setOutNumber("" + (Float.valueOf(data.get(position).getOutNumber()) - 1));
                        adapter.notifyDataSetChanged();
                        }catch (Exception e){

                        }
                        break;
                    // Opens the scan screen with the row's locationId.
                    case R.id.image_scan:
                        bundle.putString("locationId", data.get(position).getLocationId());
                        RxActivityTool.skipActivity(mContext, ScanWareHouseActivity.class, bundle);
                        break;
                    // Opens the pending-detail screen with the row's outItemId, id and locationId.
                    case R.id.item:
                        bundle.putString("itemId", data.get(position).getOutItemId());
                        bundle.putString("id", data.get(position).getId());
                        bundle.putString("locationId", data.get(position).getLocationId());
                        RxActivityTool.skipActivity(mContext, DealChuActivity.class, bundle);
                        break;
                    // Opens the stock chooser for this row. The choice is written into the row at
                    // this position.
                    case R.id.ll_chose:
                        showChosesDialog(adapter, position);
                        break;
                    // Only redraws the list, so the focus change made above becomes visible.
                    case R.id.ll_item:
                        adapter.notifyDataSetChanged();
                        break;
                    // An empty out quantity shows an error and stops. Otherwise the quantity is
                    // kept for the confirm dialog, which shows the name, the quantity and what is
                    // left.
                    case R.id.ll_sure:
                        if (TextUtils.isEmpty(data.get(position).getOutNumber())) {
                            MyToast.showError(mContext, "出库数量不为空");
                            return;
                        }
                        outNumber = data.get(position).getOutNumber();
                        showSureDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        // Done rows react only on the item view, opening the done-detail screen with the row's
        // outItemId and id.
        yiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        Bundle bundle = new Bundle();
                        ArrayList<ChukuListBean.DataBean.RecordsBean> data = (ArrayList<ChukuListBean.DataBean.RecordsBean>) adapter.getData();
                        bundle.putString("itemId", data.get(position).getOutItemId());
                        bundle.putString("id", data.get(position).getId());
                        RxActivityTool.skipActivity(mContext, DealChuYIActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
        // In the third list, the item opens its detail screen without passing any row data.
        cheAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        RxActivityTool.skipActivity(mContext, DealChuCheActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        // Pull-to-refresh reloads page 1 of the list chosen by status and replaces its rows. The
        // indicator is closed after 2000 ms, whether or not the response has arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (status == 0) {
                    ifMore = false;
                    pageNum = 1;
                    getweiChu();
                } else {
                    ifYiMore = false;
                    yiPageNum = 1;
                    getYiChu();
                }
                refreshLayout.finishRefresh(2000);
            }
        });
        // Load-more requests the next page of the selected list and appends it. The footer is
        // closed at once, before the response arrives.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (status == 0) {
                    ifMore = true;
                    pageNum++;
                    getweiChu();
                } else {
                    ifYiMore = true;
                    yiPageNum++;
                    getYiChu();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The right header button opens the bill-scan screen, and back finishes the activity. The
     * three tab cases swap highlight and visibility.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                RxActivityTool.skipActivity(mContext, BillScanActivity.class);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.text_no:
                // Switching tabs sets the list refresh and load-more act on, the highlight and
                // visibility. No list is reloaded here.
                status = 0;
                textNo.setBackgroundResource(R.drawable.bg_white_16);
                textYi.setBackgroundResource(0);
                textChe.setBackgroundResource(0);
                textNo.setTextColor(Color.parseColor("#252D71"));
                textYi.setTextColor(Color.parseColor("#8F92A1"));
                textChe.setTextColor(Color.parseColor("#8F92A1"));
                recyclerview.setVisibility(View.VISIBLE);
                recyclerviewYi.setVisibility(View.GONE);
                recyclerviewChe.setVisibility(View.GONE);
                break;
            // Done tab: status becomes 1, so refresh and load-more now page the done list.
            case R.id.text_yi:
                status = 1;
                textNo.setBackgroundResource(0);
                textYi.setBackgroundResource(R.drawable.bg_white_16);
                textChe.setBackgroundResource(0);
                textNo.setTextColor(Color.parseColor("#8F92A1"));
                textYi.setTextColor(Color.parseColor("#252D71"));
                textChe.setTextColor(Color.parseColor("#8F92A1"));
                recyclerview.setVisibility(View.GONE);
                recyclerviewYi.setVisibility(View.VISIBLE);
                recyclerviewChe.setVisibility(View.GONE);
                break;
            // The third tab changes only highlight and visibility. status keeps the previous tab's
            // value, so refresh still pages that list.
            case R.id.text_che:
                textNo.setBackgroundResource(0);
                textYi.setBackgroundResource(0);
                textNo.setTextColor(Color.parseColor("#8F92A1"));
                textYi.setTextColor(Color.parseColor("#8F92A1"));
                textChe.setTextColor(Color.parseColor("#252D71"));
                textChe.setBackgroundResource(R.drawable.bg_white_16);
                recyclerview.setVisibility(View.GONE);
                recyclerviewYi.setVisibility(View.GONE);
                recyclerviewChe.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the confirm dialog once and reuses it. Its views are read by index in the order of
     * the id array, so 2, 3 and 4 are name, quantity and remaining. Remaining shown = allNumber -
     * outNumber; with allNumber "6.0" and outNumber "2", the dialog shows 4.0.
     */
    private void showSureDialog() {
        if (sureDialog == null) {
            sureDialog = new CustomDialog(mContext, R.layout.dialog_sure_chu, new int[]{R.id.tv_sure,
                    R.id.tv_cancel, R.id.tv_name, R.id.tv_num, R.id.tv_shengyu_num}, true, true,
                    Gravity.CENTER);
            // Sure sends the confirm request through storeSure and closes the dialog; cancel only
            // closes it.
            sureDialog.setOnDialogItemClickListener((dialog, v) -> {
                switch (v.getId()) {
                    case R.id.tv_sure:
                        storeSure();
                        sureDialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        sureDialog.dismiss();
                        break;
                    default:
                        break;
                }
            });
        }
        // The texts are set after show() on every call, so the reused dialog shows the current
        // row's values.
        sureDialog.show();
        ((TextView) sureDialog.getViews().get(2)).setText(name + "");
        ((TextView) sureDialog.getViews().get(3)).setText(outNumber + "");
        ((TextView) sureDialog.getViews().get(4)).setText((Float.parseFloat(allNumber) - Float.parseFloat(outNumber)) +
                "");

    }

    /**
     * Posts status 0 with pageSize 10 and the current pageNum. A non-null response is parsed into
     * ChukuListBean, and its records either replace the pending rows or, when ifMore is set, are
     * appended. Failures are ignored, so the list keeps its rows.
     */
    private void getweiChu() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("status", 0 + "");
        map.put("pageSize", "10");
        map.put("pageNum", "" + pageNum);
        MyOKGO.postData("https://app.stockflow.example/app/mes/wms/common/list", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int requestNum) {
                if (result != null) {
                    ChukuListBean chukuListBean = GsonUtil.GsonToBean(result, ChukuListBean.class);
                    if (ifMore) {
                        adapter.addData(chukuListBean.getData().getRecords());
                    } else {
                        adapter.setNewData(chukuListBean.getData().getRecords());
                    }
                }
            }

            @Override
            public void onFail(String msg, int requestNum) {
            }
        });

    }

    /**
     * Sends the same request with status 1 and yiPageNum, feeding the done list and using ifYiMore
     * to choose append or replace.
     */
    private void getYiChu() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("status", 1 + "");
        map.put("pageSize", "10");
        map.put("pageNum", "" + yiPageNum);
        MyOKGO.postData("https://app.stockflow.example/app/mes/wms/common/list", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int requestNum) {
                if (result != null) {
                    ChukuListBean chukuListBean = GsonUtil.GsonToBean(result, ChukuListBean.class);
                    if (ifYiMore) {
                        yiAdapter.addData(chukuListBean.getData().getRecords());
                    } else {
                        Log.e("aaaa", "new");
                        yiAdapter.setNewData(chukuListBean.getData().getRecords());
                    }
                }
            }

            @Override
            public void onFail(String msg, int requestNum) {
            }
        });

    }

    /**
     * Sends the confirm for the clicked pending row. outNumber, itemId and distributionId are
     * always sent, and storeItemId only when it is non-empty. An empty quantity shows an error and
     * sends nothing.
     */
    private void storeSure() {
        // Re-reads the quantity and the stock row from the row at tempPos, so the values sent are
        // the row's current ones, not the copy shown in the dialog.
        outNumber = ((ArrayList<ChukuListBean.DataBean.RecordsBean>) adapter.getData()).get(tempPos).getOutNumber();
        storeItemId = ((ArrayList<ChukuListBean.DataBean.RecordsBean>) adapter.getData()).get(tempPos).getStoreItemId();
        TreeMap<String, String> map = new TreeMap<>();
        if (TextUtils.isEmpty(outNumber)) {
            MyToast.showError(mContext, "出库数量不为空");
            return;
        }
        map.put("outNumber", outNumber);
        map.put("itemId", itemId);
        map.put("distributionId", distributionId + "");
        // storeItemId is the row's own, or the one picked for that row in the choose dialog.
        if (!TextUtils.isEmpty(storeItemId)) {
            map.put("storeItemId", storeItemId);
        }

        // On success, clears storeItemId and reloads page 1 of both lists, replacing their rows.
        // On failure, the returned message is shown as an error.
        MyOKGO.postData("https://app.stockflow.example/app/mes/wms/common/confirm", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int requestNum) {
                if (result != null) {
                    MyToast.showSuccess(mContext, "成功出库");
                    storeItemId = "";
                    ifMore = false;
                    pageNum = 1;
                    getweiChu();
                    ifYiMore = false;
                    yiPageNum = 1;
                    getYiChu();
                }
            }

            @Override
            public void onFail(String msg, int requestNum) {
                MyToast.showError(mContext, msg);
            }
        });

    }

    /**
     * Stock row sent with the confirm. storeSure reads it from the row at tempPos, and a
     * successful confirm clears it.
     */
    private String storeItemId;
    //仓库选择
    private CustomDialog chosesDialog;
    /**
     * Product of the last clicked pending row. getWareHouse builds its request from it.
     */
    private String productId;
    private RecyclerView recyclerView;
    private TextView textExample = null;
    private EditText textsearch = null;
    private ChoseChuWorkhouseAdapter choseWorkhouseAdapter;

    /**
     * Shows the bottom stock chooser for row pos of baseQuickAdapter. The dialog is built once,
     * but each time it is shown its list gets a new ChoseChuWorkhouseAdapter and click listener.
     * That way the listener holds the current pos, and the rows for the current productId are
     * fetched again.
     */
    private void showChosesDialog(BaseQuickAdapter baseQuickAdapter, int pos) {
        if (chosesDialog == null) {
            chosesDialog = new CustomDialog(mContext, R.layout.dialog_chose_workhouse,
                    new int[]{R.id.open_scan,
                            R.id.ed_search,
                            R.id.tv_sreach, R.id.tv_example, R.id.recyclerview}, false, true,
                    Gravity.BOTTOM);
            chosesDialog.setOnDialogItemClickListener((dialog, v) -> {
                switch (v.getId()) {
                    case R.id.open_scan:

                        break;
                    case R.id.tv_sreach:

                        break;
                    case R.id.tv_example:

                        break;
                    case R.id.ed_search:

                        break;
                    default:
                        break;
                }
            });
        }
        chosesDialog.show();
        // Views are read by index in the order of the id array: 4 is the list, 3 the example text,
        // and 1 the search field.
        recyclerView = (RecyclerView) chosesDialog.getViews().get(4);
        textExample = (TextView) chosesDialog.getViews().get(3);
        textsearch = (EditText) chosesDialog.getViews().get(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        choseWorkhouseAdapter = new ChoseChuWorkhouseAdapter(R.layout.item_chose_workhouse);
        recyclerView.setAdapter(choseWorkhouseAdapter);
        textExample.setVisibility(View.GONE);
        getWareHouse();
        // Picking a stock row copies its warehouse and storeItemId into the pending row and
        // redraws that list. Any child click, including this one, then closes the dialog.
        choseWorkhouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        ((ArrayList<ChukuListBean.DataBean.RecordsBean>) baseQuickAdapter.getData()).get(pos).setWarehouse((((ArrayList<ChoseChuStoreListBean.DataBean>) adapter.getData()).get(position)).getWarehouse());
                        ((ArrayList<ChukuListBean.DataBean.RecordsBean>) baseQuickAdapter.getData()).get(pos).setStoreItemId((((ArrayList<ChoseChuStoreListBean.DataBean>) adapter.getData()).get(position)).getStoreItemId());
                        baseQuickAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                chosesDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the stock rows for productId, passing the id both in the path and as a parameter,
     * and sets them as the chooser's rows. A failure leaves the freshly created chooser list
     * empty.
     */
    private void getWareHouse() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("productId", productId);
        MyOKGO.getData("https://app.stockflow.example/app/mes/wms/common/" + productId, "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int requestNum) {
                if (result != null) {
                    ChoseChuStoreListBean choseStoreListBean = GsonUtil.GsonToBean(result, ChoseChuStoreListBean.class);
                    choseWorkhouseAdapter.setNewData(choseStoreListBean.getData());

                }
            }

            @Override
            public void onFail(String msg, int requestNum) {
            }
        });


    }
}
