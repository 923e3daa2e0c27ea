/*
 * Shows a paged inventory list with pull-to-refresh and load-more. `store` posts the current page
 * number to the inventory endpoint, then either replaces or appends the adapter's records. Which
 * one depends on the `ifMore` flag that the refresh or load-more listener set just before calling
 * it. `initData` triggers the first load of page 1.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.InventoryQueryItemAdapter;
import com.nordelor.juzhen.android.bean.InventoryQuerBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.TreeMap;

public class InventoryQueryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView llBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page index sent to the server, starting at 1. Refresh resets it and load-more increments it.
     * After two load-more gestures it is 3, which with a page size of 10 asks for records 21 to
     * 30.
     */
    private int pageNum = 1;
    /**
     * Created in `initView`, so `store` must not deliver results before `initView` has run.
     */
    private InventoryQueryItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_auery;
    }

    @Override
    public void initData() {
        store();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new InventoryQueryItemAdapter(R.layout.item_inventory_query);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset both paging state and mode before the request, so the response replaces
                // the list instead of appending to it.
                pageNum=1;
                ifMore=false;
                store();
                // The refresh indicator closes after a fixed 2000 ms, independent of when or
                // whether the request returns.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more closes its indicator at once. The page number advances even if the
                // request later fails, so the next load-more skips to the following page.
                pageNum=pageNum+1;
                ifMore=true;
                store();
                refreshlayout.finishLoadMore();
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void store() {
        // Parameters: empty `locationName`, the current page, a fixed page size of 10 and type
        // "0". The request code 1001 is handed back to the callback.
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("locationName", "");
        treeMap.put("pageNum", pageNum + "");
        treeMap.put("pageSize", "10");
        treeMap.put("type", "0");
        myOKGO.postData("https://app.mes-platform.example/app/mes/wms/common/store", "", treeMap, 1001, new MyInter() {
            @Override
            public void onSuccess(String data, int requestCode) {
                if (data!=null){
                    InventoryQuerBean inventoryQuerBean =GsonUtil.GsonToBean(data,InventoryQuerBean.class);
                    // `ifMore` is read when the response arrives, so it reflects whichever gesture
                    // ran last, not necessarily the one that sent this request.
                    if (ifMore) {
                        // Append keeps earlier pages on screen. `setNewData` discards them and
                        // shows only this page.
                        adapter.addData(inventoryQuerBean.getData().getRecords());
                    }else {
                        adapter.setNewData(inventoryQuerBean.getData().getRecords());
                    }
                }
            }

            @Override
            public void onFail(String data, int requestCode) {
                MyToast.showError(mContext, data);
            }
        });
    }

    /**
     * Shared paging mode between the two listeners and the response callback: true means append,
     * false means replace.
     */
    private boolean ifMore;

    @Override
    public void onClick(View v) {

    }
}
