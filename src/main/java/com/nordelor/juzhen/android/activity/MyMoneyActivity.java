/*
 * Shows the salary details for one month plus the list of months that have a payslip. initView
 * wires both lists and requests the month history; when it arrives, its first month is loaded into
 * the details list, and tapping any history row loads that month instead. Both paths go through
 * getDetails, which sets the month label only once the details arrive, so the label and the rows
 * change together.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.MoneyDtailsAdapter;
import com.nordelor.juzhen.android.adapter.MoneyHistoryAdapter;
import com.nordelor.juzhen.android.bean.MoneyBean;
import com.nordelor.juzhen.android.bean.MoneyHistoryBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;

import java.util.TreeMap;

/**
 * 我的薪资：工资明细和历史月份。打开时显示最近一个月，点历史月份换成该月明细。
 */
public class MyMoneyActivity extends BaseActivity {
    private LinearLayout back;
    private TextView tvMonth;
    private RecyclerView recyclerview;
    private RecyclerView recyclerviewHistory;
    private MoneyDtailsAdapter detailsAdapter;
    /**
     * Its items are plain month strings, which is why the click handler casts them to String.
     */
    private MoneyHistoryAdapter historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_money;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        tvMonth = findViewById(R.id.tv_month);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerviewHistory = findViewById(R.id.recyclerview_history);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        detailsAdapter = new MoneyDtailsAdapter(R.layout.item_money_details);
        recyclerview.setAdapter(detailsAdapter);
        recyclerviewHistory.setLayoutManager(new LinearLayoutManager(mContext));
        historyAdapter = new MoneyHistoryAdapter(R.layout.item_money_history);
        recyclerviewHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap starts a new request; the details list shows whichever response is
                // handled last.
                getDetails((String) adapter.getData().get(position));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getHistory();
    }

    //获取有工资单的月份
    private void getHistory() {
        TreeMap<String, String> map = new TreeMap<>();
        MyOKGO.getData("https://app.example/app/salary/history", "MyMoneyActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String body, int id) {
                if (body != null) {
                    MoneyHistoryBean historyBean = GsonUtil.GsonToBean(body, MoneyHistoryBean.class);
                    historyAdapter.setNewData(historyBean.getData());
                    // An empty history loads no details, so the details list stays empty;
                    // otherwise entry 0 is shown, in the order the server gave.
                    if (!historyBean.getData().isEmpty()) {
                        getDetails(historyBean.getData().get(0));
                    }
                }
            }

            @Override
            public void onFail(String body, int id) {

            }
        });
    }

    //获取某月工资明细
    private void getDetails(String month) {
        TreeMap<String, String> map = new TreeMap<>();
        // The month goes into the request path; no parameters are sent.
        MyOKGO.getData("https://app.example/app/salary/" + month, "MyMoneyActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String body, int id) {
                if (body != null) {
                    MoneyBean moneyBean = GsonUtil.GsonToBean(body, MoneyBean.class);
                    // month is the argument this request was made with, so the label always names
                    // the rows below it.
                    tvMonth.setText(month);
                    detailsAdapter.setNewData(moneyBean.getData());
                }
            }

            // Unlike getHistory, a failure here shows the response text as a toast, and the rows
            // of the previous month remain.
            @Override
            public void onFail(String body, int id) {
                MyToast.showError(mContext, body);
            }
        });
    }
}
