/*
 * Lists transfer records fetched page by page from the server and filtered by a search word. From
 * each row the user can open one of two detail screens, adjust a per-row count with plus and minus
 * buttons, or confirm the transfer through a dialog. A search (from the button or the Enter key),
 * a pull-to-refresh and a successful confirmation all reset to page 1 and call get, which replaces
 * the list; load-more advances pageNum and appends instead. The ifMore and pageNum fields are
 * shared state that get's callback reads when the response arrives, so they must be set before get
 * is called. Row taps also store the warehouse and product names that the confirmation dialog
 * shows.
 */
package com.nordelor.juzhen.android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.nordelor.juzhen.android.utils.MyOKGO;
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

public class BillScanResultForTiaoActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    private TakeAllocationAdapter adapter;
    /**
     * 1-based page number sent to the server. Refresh, search and a successful confirmation reset
     * it to 1, and load-more adds one.
     */
    private int pageNum = 1;
    /**
     * Tells get's callback whether to append rows (true, load-more) or replace the list (false).
     * It is read when the response arrives, not when the request is sent.
     */
    private boolean ifMore;
    /**
     * Last trimmed search text, sent as the word parameter. It stays null until the first search,
     * so a refresh or load-more before any search sends no word.
     */
    private String key;
    private CustomDialog sureDialog;
    /**
     * These three fields are copied from the last tapped row, and showSureDialog reads them to
     * fill in the dialog.
     */
    private String warehouseFrom;
    private String warehouseTo;
    private String productName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_scan_result_for_tiao;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this.mContext));
        adapter = new TakeAllocationAdapter(R.layout.item_take_allocation);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Every row is cleared and only the tapped one is marked, so at most one row is
                // highlighted. The warehouse and product fields are captured before the switch
                // because showSureDialog reads them for the confirmation text.
                ArrayList<AllocationBean.DataBean.RecordsBean> data = ((ArrayList<AllocationBean.DataBean.RecordsBean>) adapter.getData());
                AllocationBean.DataBean.RecordsBean bean = data.get(position);
                for (AllocationBean.DataBean.RecordsBean record : data){
                    record.setFouse(false);
                }
                bean.setFouse(true);
                warehouseFrom = bean.getWarehouseNameFrom();
                warehouseTo = bean.getWarehouseNameTo();
                productName = bean.getProductName();
                switch (view.getId()){
                    case R.id.item:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("recordsBean",bean);
                        // The whole record travels to the detail screen as a Serializable extra
                        // under the key recordsBean; the other detail screen below uses the same
                        // key.
                        RxActivityTool.skipActivity(mContext, DealAllocationActivity.class,bundle);
                        break;
                    case R.id.ll_item_yi:
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("recordsBean",bean);
                        RxActivityTool.skipActivity(mContext, DealAllocationYiActivity.class,bundle1);
                        break;
                    case R.id.ll_sure:
                        // Passes the current count, which may have been edited with the plus and
                        // minus buttons, not the server's original number.
                        showSureDialog(bean.getId(),""+bean.getChangeNum());
                        break;
                    case R.id.image_add:
                        try {
                            // A non-numeric count throws, and the catch leaves it unchanged. There
                            // is no upper limit, so "5" becomes "6" and "2.5" becomes "3.5".
                            BigDecimal changeNum = new BigDecimal(data.get(position).getChangeNum());
                            changeNum=changeNum.add(BigDecimal.ONE);
                            bean.setChangeNum(changeNum.stripTrailingZeros().toPlainString());
                            // notifyDataSetChanged redraws every row, so the new count and the
                            // focus change made above both appear.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.image_reduce:
                        try {
                            // The check keeps the count from going negative: "3" becomes "2",
                            // "2.5" becomes "1.5", and "0" or "0.5" stays as it is.
                            if (Float.valueOf(data.get(position).getChangeNum())>=1) {
                                BigDecimal changeNum = new BigDecimal(data.get(position).getChangeNum());
                                changeNum=changeNum.subtract(BigDecimal.ONE);
                                bean.setChangeNum(changeNum.stripTrailingZeros().toPlainString());
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ifMore = false;
                pageNum = 1;
                get();
                // finishRefresh(2000) ends the spinner after a fixed 2000 ms, whether or not the
                // response has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ifMore = true;
                pageNum = pageNum + 1;
                get();
                // The load-more indicator is closed at once; the appended rows appear later, from
                // get's callback.
                refreshLayout.finishLoadMore();
            }
        });
        ed_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Accepts KEYCODE_UNKNOWN as well as Enter. Only ACTION_DOWN triggers the search,
                // so a single key press sends one request, not two.
                if ((keyCode == KeyEvent.KEYCODE_UNKNOWN)
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        key = ed_search.getText().toString().trim();
                        if (!TextUtils.isEmpty(key)) {
                            // 处理事件
                            ifMore = false;
                            pageNum = 1;
                            get();
                        } else {
                            MyToast.showError(mContext, "搜索不为空");
                        }
                    }
                }
                // Returning false leaves the key for the EditText to handle as usual.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // Same steps as the key listener: an empty or all-whitespace entry shows an error
                // toast and sends no request.
                key = ed_search.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    // 处理事件
                    ifMore = false;
                    pageNum = 1;
                    get();
                } else {
                    MyToast.showError(mContext, "搜索不为空");
                }
                break;
        }
    }
    /**
     * Builds the list query with status -1, an empty locationId, the search word and 10 rows per
     * page, then posts it with request code 1001. On success each record's editable changeNum is
     * seeded from its server number, so any on-screen edits are replaced whenever the list
     * reloads.
     */
    private void get() {
        TreeMap<String,String> map = new TreeMap<>();
        map.put("status","-1");
        map.put("locationId","");
        map.put("word",key);
        map.put("pageSize","10");
        map.put("pageNum",pageNum+"");
        myOKGO.postData("https://app.mes-server.example/app/mes/wms/common/transferList4App", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result!=null){
                    AllocationBean bean = GsonUtil.GsonToBean(result, AllocationBean.class);
                    for (AllocationBean.DataBean.RecordsBean record : bean.getData().getRecords()){
                        // Converts number to the string form that the plus and minus buttons
                        // parse.
                        record.setChangeNum(record.getNumber()+"");
                    }
                    // Because ifMore is checked here, the latest of refresh, search or load-more
                    // decides whether rows are appended or replace the list.
                    if (ifMore){
                        adapter.addData(bean.getData().getRecords());
                    }else {
                        adapter.setNewData(bean.getData().getRecords());
                    }
                }
            }

            @Override
            public void onFail(String errorMessage, int requestCode) {

            }
        });
    }

    /**
     * Builds a centred dialog whose views are looked up by the id array; getViews() follows that
     * array's order, so indices 2 to 5 are the from-warehouse, to-warehouse, count and
     * product-name views filled in below.
     */
    private void showSureDialog(String id,String num){
        sureDialog = new CustomDialog(this.mContext, R.layout.dialog_sure_tiao, new int[]{R.id.tv_sure,R.id.tv_cancel,R.id.warehouseNameFrom,R.id.warehouseNameTo,R.id.number,R.id.tv_productName}, true, true, Gravity.CENTER);
        sureDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        // There is no break, so confirming falls through to dismiss: both buttons
                        // close the dialog, but only tv_sure sends the request.
                        storeSure(id,""+num);
                    case R.id.tv_cancel:
                        sureDialog.dismiss();
                        break;
                }
            }
        });
        sureDialog.show();
        ((TextView)sureDialog.getViews().get(2)).setText(warehouseFrom);
        ((TextView)sureDialog.getViews().get(3)).setText(warehouseTo);
        ((TextView)sureDialog.getViews().get(4)).setText(num+"");
        ((TextView)sureDialog.getViews().get(5)).setText(productName);
    }
    /**
     * Sends the record id and the normalised count. On success it reloads page 1 in replace mode
     * and shows a success toast; on failure it shows the returned error message.
     */
    private void storeSure(String id,String num){
        TreeMap<String,String> map = new TreeMap<>();
        map.put("id",id);
        // BigDecimal normalises the count, so "007" is sent as "7" and "2.50" as "2.5".
        map.put("num",new BigDecimal(num).stripTrailingZeros().toPlainString());
        myOKGO.postData("https://app.mes-server.example/app/mes/wms/common/transferComplete4App", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result!=null){
                    ifMore = false;
                    pageNum = 1;
                    get();
                    MyToast.showSuccess(mContext, "调拨成功");
                }
            }

            @Override
            public void onFail(String errorMessage, int requestCode) {
                MyToast.showError(mContext, errorMessage);
            }
        });
    }
}
