/*
 * Shows two paged lists of stock records, both loaded from the same list endpoint and split by
 * status 0 and 1, with tabs that choose which list is visible and which list pull-to-refresh and
 * load-more act on. A tap on a pending row makes it the focused row and remembers its position and
 * adapter. The user can then change the row's count and pick a location from a search dialog or a
 * scan. Confirming that row posts it through storeSure and reloads both lists from page 1. A
 * separate bottom dialog lists the products for a scanned code and posts every positive count in
 * one batch. The fields id, locationId, warehouseNum, productName, tempPos and tempAdapter carry
 * the selected row across dialogs, scans and requests.
 */
package com.nordelor.juzhen.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.ChoseCangkuAdapter;
import com.nordelor.juzhen.android.adapter.ChoseWorkhouseAdapter;
import com.nordelor.juzhen.android.adapter.WarehousingApprovalAdapter;
import com.nordelor.juzhen.android.adapter.WarehousingApprovalYIAdapter;
import com.nordelor.juzhen.android.bean.StoreListBean;
import com.nordelor.juzhen.android.bean.SureCangkuBean;
import com.nordelor.juzhen.android.bean.Warehouse;
import com.nordelor.juzhen.android.bean.WarehouseProductBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

// 入库表
// 状态 0：待入库  1：已入库
public class WarehousingApprovalActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_scan_cangku)
    LinearLayout ll_scan_cangku;

    private WarehousingApprovalAdapter adapter;

    /**
     * Position of the last tapped pending row. The chooser's row handler and the SCAN_CODE result
     * both write the chosen location back into the row at this index.
     */
    private int tempPos;
    private BaseQuickAdapter tempAdapter;
    /**
     * Page counter for the status 0 list. Refresh and a successful storeSure set it to 1, and each
     * load-more adds one.
     */
    private int pageNum = 1;
    /**
     * While true, each status 0 response is appended instead of replacing the list. Load-more sets
     * it, and only refresh or a successful storeSure clear it.
     */
    private boolean ifMore;
    /**
     * Page counter and append flag for the status 1 list. They follow the same rules as pageNum
     * and ifMore.
     */
    private int yiPageNum = 1;
    private boolean ifYiMore;

    private ArrayList<StoreListBean.DataBean.RecordsBean> StoreList;

    private String id;// 表id
    /**
     * Filled from a result with request code 1000. getWarehouseProduct sends it, or a fixed value
     * while it is null or empty.
     */
    private String code;
    private CustomDialog cangkuDialog;
    private CustomDialog sureDialog;
    private WarehousingApprovalYIAdapter yiAdapter;
    @BindView(R.id.recyclerview_yi)
    RecyclerView recyclerviewYi;
    @BindView(R.id.text_no)
    TextView textNo;
    @BindView(R.id.text_yi)
    TextView textYi;
    private CustomDialog detailDialog;

    private String locationId;// 入库库区的locationId
    private String warehouseName;// 入库仓库名
    private String warehouseNum;// 入库数量
    private String productName;// 入库名称

    private ChoseWorkhouseAdapter choseWorkhouseAdapter;

    private CustomDialog chosesDialog;

    private RecyclerView recyclerView;

    private ChoseCangkuAdapter choseCangkuAdapter;

    private WarehouseProductBean warehouseProductBean;

    private int status = 0;// 当前列表 0：待入库 1：已入库

    /**
     * Views of the location chooser, replaced each time showChosesDialog builds a new dialog.
     */
    private TextView textExample = null;
    private EditText textsearch = null;

    private RecyclerView recyclerviewCangku;



    /**
     * Both the row's image_scan icon and the chooser's open_scan button use this request code, so
     * both scans end in the same onActivityResult case.
     */
    static final int SCAN_CODE = 20001;

    /**
     * Starts both lists at page 1. The callbacks fill adapter and yiAdapter, which initView
     * creates.
     */
    @Override
    public void initData() {
        pageNum = 1;
        yiPageNum = 1;
        getRu();
        getYiRu();
    }

    @Override
    public void initView() {
        // MyCog.token is preferred. When it is empty, the value stored under "token" is used, and
        // that defaults to an empty string.
        token = MyCog.token;
        if (TextUtils.isEmpty(token)){
            token = (String) SPUtils.get(mContext,"token","");
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerviewYi.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WarehousingApprovalAdapter(R.layout.item_warehousing_approval);

        yiAdapter = new WarehousingApprovalYIAdapter(R.layout.item_warehousing_approval_yi);

        recyclerview.setAdapter(adapter);
        recyclerviewYi.setAdapter(yiAdapter);

        textNo.setOnClickListener(this);
        textYi.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llRight.setOnClickListener(this);
        ll_scan_cangku.setOnClickListener(this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                tempPos = position;
                ArrayList<StoreListBean.DataBean.RecordsBean> list = (ArrayList<StoreListBean.DataBean.RecordsBean>) adapter.getData();


                // Clearing every flag before setting one keeps at most one focused row. The change
                // only shows in the branches that call notifyDataSetChanged.
                for (StoreListBean.DataBean.RecordsBean recordsBean : list) {
                    recordsBean.setFouse(false);
                }

                list.get(tempPos).setFouse(true);

                // Kept so that onActivityResult can later reach this same list.
                tempAdapter = adapter;

                switch (view.getId()) {
                    // Opens the record's detail screen and passes its id under "id".
                    case R.id.item:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", list.get(position).getId());
                        RxActivityTool.skipActivity(mContext, DealRuActivity.class, bundle);
                        break;
                    case R.id.ll_item:
                        // 选中item
                        adapter.notifyDataSetChanged();
                        break;
                    // Picking a location in the chooser writes warehouseName and locationId into
                    // the row at tempPos.
                    case R.id.ll_chose_store:
                        // 选择库位
                        showChosesDialog(adapter, position);
                        // storeSure sends the id set last, here, on image_scan or on ll_sure.
                        id = list.get(position).getId();

                        break;
                    case R.id.image_scan:
                        // 扫描库位
                        id = list.get(position).getId();
                        // The scanner's answer comes back in onActivityResult under SCAN_CODE.
                        RxActivityTool.skipActivityForResult((Activity) mContext, ScanWareHouseActivity.class, SCAN_CODE);
                        break;
                    case R.id.image_add:
                        // 增加入库数量
                        try {
                        // The count is parsed as a float and stored back as text, so "3" becomes
                        // "4.0". A null or unparsable count throws, the catch swallows the
                        // exception, and the row keeps its old value.
                        list.get(position).setChangeNum((Float.valueOf(list.get(position).getChangeNum()))+1 + "");
                        adapter.notifyDataSetChanged();
                        }catch (Exception e){

                        }

                        break;
                    case R.id.image_reduce:
                        // 减少入库数量
                        try {
                        // Uses the same parse and store as image_add, so "1" becomes "0.0".
                        list.get(position).setChangeNum((Float.valueOf(list.get(position).getChangeNum()))-1 + "");
                        adapter.notifyDataSetChanged();
                        }catch (Exception e){

                        }

                        break;

                    // 点击确定
                    case R.id.ll_sure:
                        // 传递进入 1 库位 2 数量 3 名称
                        // id 当前id

                        if(TextUtils.isEmpty(list.get(position).getChangeNum())){
                            MyToast.showError(mContext,"入库数量不为空");
                             // Returning here opens no dialog and sends no request for this row.
                             return;
                        }

                       // Copied into fields so that showSureDialog can display them and storeSure
                       // can send the row's id, location and count.
                       id = list.get(position).getId();
                       locationId = list.get(position).getLocationId();
                       warehouseNum = list.get(position).getChangeNum();
                       productName = list.get(position).getProductName();
                       // 确定库存
                       showSureDialog();

                        break;
                }


            }
        });


        // Rows in the status 1 list only open their detail screen. No focus or count handling
        // applies to them.
        yiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.item:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", ((ArrayList<StoreListBean.DataBean.RecordsBean>) adapter.getData()).get(position).getId());
                        RxActivityTool.skipActivity(mContext, DealRuYiActivity.class, bundle);
                        break;
                }
            }
        });


        //刷新、加载监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // status chooses the list the gesture acts on. Refresh resets the page to 1 and
                // clears the append flag, so the response replaces the rows.
                if (status == 0) {
                    ifMore = false;
                    pageNum = 1;
                    getRu();
                } else {
                    ifYiMore = false;
                    yiPageNum = 1;
                    getYiRu();
                }
                // The header closes 2000 ms after this call, whether or not the request has
                // returned.
                refreshlayout.finishRefresh(2000);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page and sets the append flag. For example, from
                // page 1 the first load-more requests pageNum 2 and adds those records below the
                // existing ones.
                if (status == 0) {
                    ifMore = true;
                    pageNum++;
                    getRu();
                } else {
                    ifYiMore = true;
                    yiPageNum++;
                    getYiRu();
                }
                // Runs at once, before the response arrives.
                refreshlayout.finishLoadMore();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_warehousing_approval;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_right:
                // 弹出相机扫码二维码
                RxActivityTool.skipActivity(mContext, BillScanActivity.class);
                break;

            case R.id.ll_scan_cangku:
                // 弹出选择仓库对话框
                showCangkuDialog();
                break;


            // The tabs only switch status, the colors and which RecyclerView is visible. Neither
            // list is reloaded here.
            case R.id.text_no:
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
        }

    }

    /**
     * 确认入库对话框
     */
    private void showSureDialog() {
        // The order of the int array fixes the getViews indexes used below: 2 is productionTime, 3
        // is number and 4 is tv_productName.
        sureDialog = new CustomDialog(mContext, R.layout.dialog_sure_ru, new int[]{R.id.tv_sure, R.id.tv_cancel, R.id.productionTime,R.id.number,R.id.tv_productName}, true, true, Gravity.CENTER);
        sureDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        sureDialog.dismiss();
                        break;

                    case R.id.tv_sure:
                        // 入库接口

                        storeSure();

                        // storeSure only starts the request, so the dialog closes before the
                        // result arrives. Success and failure are reported by toast.
                        sureDialog.dismiss();


                        break;
                }
            }
        });


        // The texts are filled after show() from warehouseNum and productName, which the ll_sure
        // tap has just set.
        sureDialog.show();


        // 获取当前日期
        ((TextView)(sureDialog.getViews().get(2))).setText(getDateStr(new Date(),""));// 时间
        ((TextView)(sureDialog.getViews().get(3))).setText(warehouseNum);// 数量
        ((TextView)(sureDialog.getViews().get(4))).setText(productName);// 产品名称
    }

    /**
     * Fetches one page of status 0 records. ifMore decides whether the page is appended or
     * replaces the list.
     */
    private void getRu() {
        // 待入库
        TreeMap<String, String> map = new TreeMap<>();
        // Every value is sent as a string. pageSize 10 and the current pageNum select the page.
        map.put("status", "0");
        map.put("pageSize", "10");
        map.put("pageNum", pageNum + "");


        // Every request in this class passes 1001 for this argument, and no callback reads
        // mPostWhat.
        myOKGO.postData("https://app.example/app/mes/wms/store/list", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String body, int mPostWhat) {
                // A null body leaves the list as it is. Otherwise the parsed records are appended
                // or set as the new list.
                if (body != null) {
                    StoreListBean storeListBean = GsonUtil.GsonToBean(body, StoreListBean.class);
                    if (ifMore) {
                        adapter.addData(storeListBean.getData().getRecords());
                    } else {
                        adapter.setNewData(storeListBean.getData().getRecords());
                    }
                }
            }

            // A failed request shows nothing and keeps the current rows.
            @Override
            public void onFail(String error, int mPostWhat) {

            }
        });
    }

    /**
     * Works like getRu for status 1, with its own page counter and append flag, and fills
     * yiAdapter.
     */
    private void getYiRu() {
        // 已入库
        TreeMap<String, String> map = new TreeMap<>();
        map.put("status", "1");
        map.put("pageSize", "10");
        map.put("pageNum", yiPageNum + "");


        myOKGO.postData("https://app.example/app/mes/wms/store/list", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String body, int mPostWhat) {
                if (body != null) {
                    StoreListBean storeListBean = GsonUtil.GsonToBean(body, StoreListBean.class);
                    if (ifYiMore) {
                        yiAdapter.addData(storeListBean.getData().getRecords());
                    } else {
                        yiAdapter.setNewData(storeListBean.getData().getRecords());
                    }
                }
            }

            @Override
            public void onFail(String error, int mPostWhat) {

            }
        });
    }

    /**
     * id and locationId are those of the row last confirmed with ll_sure.
     */
    private void storeSure() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);// 原id
        map.put("locationId", locationId);// 仓库id

        // Reached only from the confirm dialog, after the ll_sure tap has already rejected an
        // empty row count.
        if (TextUtils.isEmpty(warehouseNum)) {
            MyToast.showError(mContext, "入库数量不为空");
            return;
        }
        map.put("number", warehouseNum);//数量
        // The production time is today's date in yyyy-MM-dd. It is computed again here, not read
        // from the dialog text.
        map.put("productionTime", getDateStr(new Date(), ""));//生产时间


        myOKGO.postData("https://app.example/app/mes/wms/store/storeSure", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String body, int mPostWhat) {
                if (body != null) {
                    // On success both lists are reloaded from page 1 with their append flags
                    // cleared, so each list is replaced by its first page.
                    MyToast.showSuccess(mContext, "成功入库");
                    // 刷新数据
                    ifMore = false;
                    pageNum = 1;
                    getRu();// 刷新待入库明细

                    ifYiMore = false;
                    yiPageNum = 1;
                    getYiRu();// 刷新已入库明细


                }
            }

            @Override
            public void onFail(String error, int mPostWhat) {
                // A failure shows the returned error text.
                MyToast.showError(mContext, error);
            }
        });

    }


    /**
     * 获取出库产品列表
     */
    private void getWarehouseProduct() {

        TreeMap<String, String> map = new TreeMap<>();
        // The scanned warehouse code; without a scan, the fixed location's products are listed.
        map.put("code", TextUtils.isEmpty(code) ? "200/CK-01-Y-010101/压铸毛胚库平库" : code);


        // The response replaces the product list only when it has entries. An empty result leaves
        // the adapter that showCangkuDialog just created empty.
        myOKGO.postData("http://203.0.113.10:8080/jz/outbound/getWarehouseProduct", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String body, int mPostWhat) {
                warehouseProductBean = GsonUtil.GsonToBean(body, WarehouseProductBean.class);
                if (!warehouseProductBean.getData().isEmpty()) {
                    choseCangkuAdapter.setNewData(warehouseProductBean.getData());
                }
            }

            @Override
            public void onFail(String error, int mPostWhat) {
                MyToast.showError(mContext, error);
            }
        });
    }

    /**
     * 仓库选择
     */
    private void showCangkuDialog() {

        // Each call builds a new dialog and a new adapter. The getViews indexes follow the int
        // array: 2 is the RecyclerView and 3 is the tv_sure button.
        cangkuDialog = new CustomDialog(mContext, R.layout.dialog_chose_cangku, new int[]{R.id.tv_name, R.id.text_num, R.id.recyclerview, R.id.tv_sure}, true, true, Gravity.BOTTOM);

        cangkuDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnDialogItemClick(CustomDialog dialog, View view) {

                switch (view.getId()) {

                }
            }
        });

        cangkuDialog.show();

        // The views are read after show(). The adapter must exist before getWarehouseProduct runs,
        // because its callback writes into choseCangkuAdapter.
        recyclerviewCangku = (RecyclerView) cangkuDialog.getViews().get(2);
        recyclerviewCangku.setLayoutManager(new LinearLayoutManager(mContext));
        choseCangkuAdapter = new ChoseCangkuAdapter(R.layout.item_cangku_chuku);
        recyclerviewCangku.setAdapter(choseCangkuAdapter);

        // 请求接口
        getWarehouseProduct();

        // Collects the rows whose count parses above zero and posts them in one batch. For
        // example, counts 2, 0 and -1 send only the first row. The dialog stays open afterwards.
        cangkuDialog.getViews().get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<WarehouseProductBean.DataBean> dataBeans = (ArrayList<WarehouseProductBean.DataBean>) choseCangkuAdapter.getData();

                ArrayList<SureCangkuBean> sureCangkuBeans = new ArrayList<>();
                for (WarehouseProductBean.DataBean dataBean : dataBeans) {
                    if (Float.valueOf(dataBean.getChangNum()) > 0) {
                        Log.e("num", dataBean.getChangNum() + "");

                        sureCangkuBeans.add(new SureCangkuBean(dataBean.getId(), dataBean.getChangNum()));
                    }
                }

                // 请求接口
                sureChuku(sureCangkuBeans);
            }
        });

        // A tap marks the tapped product as the only focused row before its count changes.
        choseCangkuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<WarehouseProductBean.DataBean> list = (ArrayList<WarehouseProductBean.DataBean>) choseCangkuAdapter.getData();

                for (WarehouseProductBean.DataBean dataBean : list) {
                    dataBean.setFouse(false);
                }

                list.get(position).setFouse(true);

                switch (view.getId()) {
                    case R.id.image_add:
                        // The count update and the redraw run inside try, so a throw leaves the
                        // row as it was.
                        try
                        {
                            // 增加入库数量
                            list.get(position).setChangNum(list.get(position).getChangNum() + 1);
                            choseCangkuAdapter.notifyDataSetChanged();
                        }catch (Exception e){

                        }


                        break;
                    case R.id.image_reduce:
                        try
                        {
                            list.get(position).setChangNum(list.get(position).getChangNum() - 1);
                            choseCangkuAdapter.notifyDataSetChanged();
                        }catch (Exception e){

                        }

                        break;
                }
            }
        });

    }


    private void sureChuku(ArrayList<SureCangkuBean> list) {

        // The whole list is sent under the key "list" through postDataList.
        TreeMap<String, ArrayList> map = new TreeMap<>();
        map.put("list", list);

        myOKGO.postDataList("http://203.0.113.10:8080/jz/outbound/editQRCodeOutWarehouse", "", map, 1001, new MyInter() {
            // A successful response changes nothing on screen, and the dialog keeps its counts.
            @Override
            public void onSuccess(String body, int mPostWhat) {


            }

            @Override
            public void onFail(String error, int mPostWhat) {
                MyToast.showError(mContext, error);
            }
        });
    }

    /**
     * listadapter is the pending-list adapter. tempPos was set by the row tap before this call.
     */
    private void showChosesDialog(BaseQuickAdapter listadapter, int postion) {
        // The getViews indexes follow this array: 0 open_scan, 1 ed_search, 2 tv_sreach, 3
        // tv_example, 4 recyclerview. The click listener only handles open_scan.
        chosesDialog = new CustomDialog(mContext, R.layout.dialog_chose_workhouse, new int[]{R.id.open_scan, R.id.ed_search, R.id.tv_sreach, R.id.tv_example, R.id.recyclerview}, false, true, Gravity.BOTTOM);

        chosesDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {


                    case R.id.open_scan:
                        // The scan result returns through onActivityResult under SCAN_CODE and
                        // updates the row at tempPos. This dialog is not dismissed here.
                        RxActivityTool.skipActivityForResult((Activity) mContext, ScanWareHouseActivity.class, SCAN_CODE);
                        break;
                }
            }
        });
        chosesDialog.show();


        // The views are read after show() and stored in fields, replacing those of any earlier
        // chooser.
        recyclerView = (RecyclerView) (chosesDialog.getViews().get(4));
        textExample = (TextView) (chosesDialog.getViews().get(3));
        textsearch = (EditText) (chosesDialog.getViews().get(1));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        choseWorkhouseAdapter = new ChoseWorkhouseAdapter(R.layout.item_chose_workhouse);
        recyclerView.setAdapter(choseWorkhouseAdapter);

        textsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        textsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, using the trimmed text, and it
                // hides the example hint. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getWareHouse(textsearch.getText().toString().trim());
                    textExample.setVisibility(View.GONE);
                }
                return false;
            }
        });

        choseWorkhouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        ArrayList<Warehouse.DataBean.RecordsBean> list = (ArrayList<Warehouse.DataBean.RecordsBean>) adapter.getData();
                        // locationId is kept on the row too, so confirming a row sends its own.
                        locationId = list.get(position).getLocationId();
                        warehouseName = list.get(position).getWarehouseName();

                        ((ArrayList<StoreListBean.DataBean.RecordsBean>) listadapter.getData()).get(tempPos).setWarehouseName(warehouseName);
                        ((ArrayList<StoreListBean.DataBean.RecordsBean>) listadapter.getData()).get(tempPos).setLocationId(locationId);

                        listadapter.notifyDataSetChanged();
                        break;
                }

                // The dialog closes after any child tap, not only a tap on item.
                chosesDialog.dismiss();
            }
        });
    }


    /**
     * The parameter code is the search word. It hides the code field inside this method.
     */
    private void getWareHouse(String code) {

        TreeMap<String, String> map = new TreeMap<>();
        // Always asks for page 1 with pageSize 100, because the chooser has no paging.
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("word", code);


        myOKGO.postData("https://app.example/app/mes/wms/store/warehouse", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String body, int mPostWhat) {
                // A null body keeps the previous results. Otherwise the location list is replaced.
                if (body != null) {
                    Warehouse warehouse = GsonUtil.GsonToBean(body, Warehouse.class);
                    // 获取库区列表
                    choseWorkhouseAdapter.setNewData(warehouse.getData().getRecords());


                }
            }

            @Override
            public void onFail(String error, int mPostWhat) {

            }
        });


    }


    /**
     * 按格式格式化日期，格式为空时用 yyyy-MM-dd
     */
    public static String getDateStr(Date date, String format) {
        // A null or empty format falls back to yyyy-MM-dd, and any other string is used as the
        // pattern. For example, "HH:mm" gives hour and minute in the default locale, and an
        // invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
        String formatStr = "yyyy-MM-dd";
        if (format != null && !format.isEmpty()) {
            formatStr = format;
        }
        // A new SimpleDateFormat is created on each call, so no formatter instance is shared
        // between callers.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the rows and the fields untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case SCAN_CODE:
                    // The name is written into row tempPos of the adapter saved when image_scan was
                    // tapped. The list must not have been reloaded in between for this to hit the
                    // same record.
                    locationId = data.getStringExtra("locationId");
                    warehouseName = data.getStringExtra("warehouseName");

                    ((ArrayList<StoreListBean.DataBean.RecordsBean>) tempAdapter.getData()).get(tempPos).setWarehouseName(data.getStringExtra("warehouseName"));
                    ((ArrayList<StoreListBean.DataBean.RecordsBean>) tempAdapter.getData()).get(tempPos).setLocationId(locationId);

                    tempAdapter.notifyDataSetChanged();// 更新表格

                    break;

                // A result with request code 1000 brings a code, and the product dialog is opened
                // so that getWarehouseProduct queries with that code.
                case 1000:
                    code = data.getStringExtra("code");

                    // 弹出选择仓库对话框
                    showCangkuDialog();

                    break;
            }

        }
    }
}
