/*
 * Shows two paged lists of transfer records that come from the same endpoint: status "1" records
 * fill recyclerview and status "2" records fill recyclerviewYi. The text_no and text_yi tabs set
 * `status` and swap which list is visible. Pull-to-refresh and load-more act on the list that
 * `status` selects, using that list's page number and append flag, and the response callback reads
 * the flag to decide between replacing and appending rows. In the first list, the minus and plus
 * buttons edit a record's changeNum. Its ll_sure button opens a confirm dialog that checks the
 * quantity against bignum and posts it through storeSure, and a successful post reloads both lists
 * from page 1.
 */
package com.nordelor.juzhen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.TakeAllocationAdapter;
import com.nordelor.juzhen.android.bean.AllocationBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TreeMap;

public class AllocationListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text_no)
    TextView textNo;
    @BindView(R.id.text_yi)
    TextView textYi;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * The next page to request for each list. Refresh resets it to 1, and load-more adds 1 before
     * the request is sent.
     */
    private int pageNum = 1, yiPageNum = 1;
    /**
     * When true, the next response for that list is appended with addData; when false, it replaces
     * the rows with setNewData. The callback reads the flag when the response arrives, not when
     * the request was made.
     */
    private boolean ifMore, ifYiMore;
    /**
     * adapter backs the first list and yiAdapter the second; each load callback writes only into
     * its own adapter.
     */
    private TakeAllocationAdapter adapter, yiAdapter;
    /**
     * A new dialog is stored here on every confirm tap, and its click listener dismisses whatever
     * this field holds.
     */
    private CustomDialog sureDialog;
    /**
     * These values are copied from the last tapped record in the first list and are written into
     * the confirm dialog's text views.
     */
    private String warehouseFrom, warehouseTo, productName;
    /**
     * Holds the tapped record's number after intValue(), so a number of 5.8 is stored as 5.0 and
     * becomes the dialog's upper limit.
     */
    private float bignum;
    /**
     * 0 selects the first list (recyclerview, status "1" requests) and 1 selects the second
     * (recyclerviewYi, status "2" requests). Only the two tab branches in onClick change it.
     */
    private int status = 0;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recyclerview_yi)
    RecyclerView recyclerviewYi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_allocation_list;
    }

    @Override
    public void initData() {
        // Loads page 1 of both lists at once, so a later tab switch shows rows without sending
        // another request.
        getRu();
        getYi();
    }

    @Override
    public void initView() {
        textNo.setOnClickListener(this);
        textYi.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llRight.setOnClickListener(this);
        // Both lists use the same adapter class and row layout. The two listeners below differ
        // only in which child ids they react to.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewYi.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TakeAllocationAdapter(R.layout.item_take_allocation);
        yiAdapter = new TakeAllocationAdapter(R.layout.item_take_allocation);
        recyclerview.setAdapter(adapter);
        recyclerviewYi.setAdapter(yiAdapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The list is the adapter's data, so setting fields on its beans changes what the
                // rows show after notifyDataSetChanged.
                ArrayList<AllocationBean.DataBean.RecordsBean> recordsBeans = (ArrayList<AllocationBean.DataBean.RecordsBean>) adapter.getData();
                AllocationBean.DataBean.RecordsBean recordsBean = recordsBeans.get(position);
                // Any child tap marks only the tapped record as focused. The dialog fields are
                // also captured here, before the switch, so showSureDialog reads this record's
                // values.
                for (AllocationBean.DataBean.RecordsBean bean : recordsBeans) {
                    bean.setFouse(false);
                }
                recordsBean.setFouse(true);
                warehouseFrom = recordsBean.getWarehouseNameFrom();
                warehouseTo = recordsBean.getWarehouseNameTo();
                productName = recordsBean.getProductName();
                bignum = recordsBean.getNumber().intValue();
                switch (view.getId()) {
                    case R.id.ll_sure:
                        // The dialog gets the edited changeNum, not the original number. For
                        // example, after two minus taps on a record with number 5, it shows and
                        // posts 3.
                        showSureDialog(recordsBean.getId(), "" + recordsBean.getChangeNum());
                        break;
                    case R.id.image_reduce:
                        try {
                            // The quantity never goes below 0, and a fraction is kept: "2.5" becomes
                            // "1.5" and "0.5" stays.
                            if (Float.valueOf(recordsBeans.get(position).getChangeNum()) >= 1) {
                                recordsBean.setChangeNum(new BigDecimal(recordsBeans.get(position).getChangeNum()).subtract(BigDecimal.ONE).stripTrailingZeros().toPlainString());
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // a non-numeric quantity is left unchanged
                        }
                        break;
                    case R.id.image_add:
                        try {
                            // Adding has no upper bound here; the limit is checked only when the
                            // dialog is confirmed.
                            recordsBean.setChangeNum(new BigDecimal(recordsBeans.get(position).getChangeNum()).add(BigDecimal.ONE).stripTrailingZeros().toPlainString());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // a non-numeric quantity is left unchanged
                        }
                        break;
                    // Tapping the row itself opens DealAllocationActivity with the whole record
                    // serialized under the key "recordsBean".
                    case R.id.item:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("recordsBean", recordsBean);
                        RxActivityTool.skipActivity(mContext, DealAllocationActivity.class, bundle);
                        break;
                }
            }
        });
        // This listener reacts only to ll_item_yi and opens DealAllocationYiActivity with the
        // record under the same "recordsBean" key. It never edits quantities.
        yiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<AllocationBean.DataBean.RecordsBean> recordsBeans = (ArrayList<AllocationBean.DataBean.RecordsBean>) adapter.getData();
                AllocationBean.DataBean.RecordsBean recordsBean = recordsBeans.get(position);
                switch (view.getId()) {
                    case R.id.ll_item_yi:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("recordsBean", recordsBean);
                        RxActivityTool.skipActivity(mContext, DealAllocationYiActivity.class, bundle);
                        break;
                }
            }
        });
        // A refresh reloads page 1 of the visible list and replaces its rows; the other list keeps
        // its page and rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (status == 0) {
                    ifMore = false;
                    pageNum = 1;
                    getRu();
                } else {
                    ifYiMore = false;
                    yiPageNum = 1;
                    getYi();
                }
                // The header closes after a fixed 2000 ms delay, not when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        // Load-more requests the next page of the visible list and appends it. finishLoadMore is
        // called right away, before the response comes back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (status == 0) {
                    ifMore = true;
                    pageNum = pageNum + 1;
                    getRu();
                } else {
                    ifYiMore = true;
                    yiPageNum = yiPageNum + 1;
                    getYi();
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Tab taps only change status, the tab styles and visibility; neither list is reloaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                RxActivityTool.skipActivity(mContext, BillScanResultForTiaoActivity.class);
                break;
            case R.id.text_no:
                status = 0;
                textNo.setBackgroundResource(R.drawable.bg_white_16);
                // Passing 0 clears the background of the unselected tab, and the two text colors
                // are swapped between the tabs.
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
        }
    }

    /**
     * Requests one page of 10 status "1" records for the first list, with empty locationId and
     * word filters; pageNum chooses the page.
     */
    private void getRu() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("status", "1");
        treeMap.put("locationId", "");
        treeMap.put("word", "");
        treeMap.put("pageSize", "10");
        treeMap.put("pageNum", "" + pageNum);
        // The TreeMap keeps the parameters sorted by key. getYi and storeSure pass the same 1001
        // code.
        myOKGO.postData("https://app.warehouse-service.example/app/mes/wms/common/transferList4App", "", treeMap, 1001, new MyInter() {
            @Override
            public void onSuccess(String data, int code) {
                // A null body leaves the list unchanged. Otherwise each record's changeNum is
                // first set from its number, so the editable quantity starts at the full amount.
                if (data != null) {
                    AllocationBean allocationBean = GsonUtil.GsonToBean(data, AllocationBean.class);
                    for (AllocationBean.DataBean.RecordsBean bean : allocationBean.getData().getRecords()) {
                        bean.setChangeNum("" + bean.getNumber());
                    }
                    if (ifMore) {
                        adapter.addData(allocationBean.getData().getRecords());
                    } else {
                        adapter.setNewData(allocationBean.getData().getRecords());
                    }
                }
            }

            // On failure nothing is done, and the list keeps its current rows.
            @Override
            public void onFail(String data, int code) {

            }
        });
    }
    /**
     * Sends the same request as getRu but with status "2" and yiPageNum, and fills recyclerviewYi.
     * changeNum is set here too, although the second list's listener never edits it.
     */
    private void getYi() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("status", "2");
        treeMap.put("locationId", "");
        treeMap.put("word", "");
        treeMap.put("pageSize", "10");
        treeMap.put("pageNum", "" + yiPageNum);
        myOKGO.postData("https://app.warehouse-service.example/app/mes/wms/common/transferList4App", "", treeMap, 1001, new MyInter() {
            @Override
            public void onSuccess(String data, int code) {
                if (data != null) {
                    AllocationBean allocationBean = GsonUtil.GsonToBean(data, AllocationBean.class);
                    for (AllocationBean.DataBean.RecordsBean bean : allocationBean.getData().getRecords()) {
                        bean.setChangeNum("" + bean.getNumber());
                    }
                    if (ifYiMore) {
                        yiAdapter.addData(allocationBean.getData().getRecords());
                    } else {
                        yiAdapter.setNewData(allocationBean.getData().getRecords());
                    }
                }
            }

            // On failure nothing is done, and the second list keeps its current rows.
            @Override
            public void onFail(String data, int code) {

            }
        });
    }

    //弹出确认框
    private void showSureDialog(String id, String num) {
        // A new dialog is built on every call, with the ids for confirm, cancel and four text
        // views.
        sureDialog = new CustomDialog(mContext, R.layout.dialog_sure_tiao, new int[]{R.id.tv_sure, R.id.tv_cancel, R.id.warehouseNameFrom, R.id.warehouseNameTo, R.id.number, R.id.tv_productName}, true, true, Gravity.CENTER);
        sureDialog.setOnDialogItemClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_sure:
                    // num is the record's changeNum and bignum is its number as an int. With
                    // number 5, "6" shows the error toast, while "5" or "4.5" goes on to
                    // storeSure.
                    if (Float.valueOf(num) > bignum) {
                        MyToast.showError(mContext, "\u6570\u91cf\u8d85\u8fc7\u6700\u5927\u8c03\u62e8\u6570\u91cf");
                    } else {
                        storeSure(id, "" + num);
                    }
                    // falls through: the dialog is closed after confirming
                case R.id.tv_cancel:
                    sureDialog.dismiss();
                    break;
            }
        });
        // After the dialog is shown, its text views are filled. Indices 2 to 5 match the
        // warehouseNameFrom, warehouseNameTo, number and tv_productName positions in the id array.
        sureDialog.show();
        ((TextView) sureDialog.getViews().get(2)).setText(warehouseFrom);
        ((TextView) sureDialog.getViews().get(3)).setText(warehouseTo);
        ((TextView) sureDialog.getViews().get(4)).setText("" + num);
        ((TextView) sureDialog.getViews().get(5)).setText(productName);
    }

    //——————————————————————确认调拨_——————————————————————————————————————
    private void storeSure(String id, String num) {
        // Posts the record id and the confirmed quantity to the completion endpoint.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("id", id);
        // The quantity is sent without leading or trailing zeros, so "007" is sent as "7" and
        // "10.0" as "10".
        treeMap.put("num", new BigDecimal(num).stripTrailingZeros().toPlainString());
        myOKGO.postData("https://app.warehouse-service.example/app/mes/wms/common/transferComplete4App", "", treeMap, 1001, new MyInter() {
            @Override
            public void onSuccess(String data, int code) {
                if (data != null) {
                    // On success both lists go back to page 1 and have their rows replaced, so
                    // they show the server's state after the completion.
                    ifMore = false;
                    pageNum = 1;
                    getRu();

                    ifYiMore = false;
                    yiPageNum = 1;
                    getYi();

                    MyToast.showSuccess(mContext, "\u8c03\u62e8\u6210\u529f");
                }
            }

            // On failure the response text itself is shown as the error message.
            @Override
            public void onFail(String data, int code) {
                MyToast.showError(mContext, data);
            }
        });
    }
}
