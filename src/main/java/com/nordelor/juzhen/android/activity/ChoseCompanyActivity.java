/*
 * Lists the businesses the signed-in user belongs to and switches to one of them. initView builds
 * the list and calls getData, which fetches the list and switches between the list with its header
 * and an empty-state panel. Tapping a row's item view calls changeCompany, which saves the
 * returned domain; showMain then saves the company name and logo and restarts into MainActivity as
 * a fresh task. The scan panel opens ScanActivity with request code 10003, and onActivityResult
 * passes the scanned ticket to join, which reloads the list through getData on success.
 */
package com.nordelor.juzhen.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.CompanyAdapter;
import com.nordelor.juzhen.android.bean.ChanCompanyBean;
import com.nordelor.juzhen.android.bean.CompanysBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.view.dialog.RxDialogTool;

import java.util.TreeMap;

public class ChoseCompanyActivity extends BaseActivity {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bt_login)
    TextView btLogin;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    private MyOKGO myOKGO;
    private CompanyAdapter adapter;
    /**
     * Position of the last tapped row, written by the item-child click listener.
     */
    private int positon;
    private String token;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        myOKGO = new MyOKGO();
        // Prefers the in-memory token; a null or empty value falls back to the "token" preference,
        // which defaults to an empty string.
        token = MyCog.token;
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CompanyAdapter(R.layout.item_company);
        recyclerview.setAdapter(adapter);
        // Must run after the adapter is attached, because getData's success callback fills the
        // adapter and toggles the views.
        getData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the child view with id item select a company; clicks on the row's
                // other child views are ignored here.
                if (view.getId() == R.id.item) {
                    positon = position;
                    final CompanysBean.DataBean dataBean = (CompanysBean.DataBean) adapter.getData().get(position);
                    changeCompany(dataBean.getId(), dataBean);
                }
            }
        });
        llScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10003 must match the check in onActivityResult, or the scan result
                // is dropped.
                RxActivityTool.skipActivityForResult((Activity) mContext, ScanActivity.class,10003);
            }
        });
    }


    private void showMain(CompanysBean.DataBean dataBean) {

        SPUtils.put(mContext, "companyName", dataBean.getName());
        SPUtils.put(mContext, "avatar", dataBean.getLogo());
        Intent intent = new Intent();
        // NEW_TASK combined with CLEAR_TASK discards the existing task, so this screen and any
        // earlier ones are not left on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(ChoseCompanyActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and request code 10003 are required, so a cancelled scan does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            //处理扫描结果
            String ticket = data.getStringExtra("result");
            join(ticket);
            // The dialog opens right after the asynchronous join request is sent; join's failure
            // path or getData's success path closes it.
            RxDialogTool.loading(mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Asks the server to switch to company id, with no extra parameters. A non-null success body
     * is parsed as ChanCompanyBean, and its domain is saved as "Domain" before showMain runs. A
     * failure still calls showMain, without writing "Domain".
     */
    private void changeCompany(String id, CompanysBean.DataBean dataBean) {
        String url = "https://api.example/app/authentication/business/replace/" + id;
        TreeMap<String, String> params = new TreeMap<>();
        MyOKGO.getData(url, "MainActivity", params, 111, new MyInter() {
            @Override
            public void onSuccess(String msg, int id) {
                {
                    if (msg != null) {
                        ChanCompanyBean beanBase = GsonUtil.GsonToBean(msg, ChanCompanyBean.class);
                        SPUtils.put(mContext, "Domain", beanBase.getData().getDomain());
                        showMain(dataBean);
                    }
                }
            }

            @Override
            public void onFail(String msg, int id) {
                showMain(dataBean);
            }
        });
    }

    /**
     * Fetches the company list under a loading dialog. If a non-null body holds an empty list,
     * only the empty panel is shown. Otherwise the list replaces the adapter contents and tvNum
     * shows the count, so three companies give "3".
     */
    private void getData() {
        RxDialogTool.loading(mContext);
        String url = "https://api.example/app/authentication/business/list";
        TreeMap<String, String> params = new TreeMap<>();
        MyOKGO.getData(url, "MainActivity", params, 111, new MyInter() {
            @Override
            public void onSuccess(String msg, int id) {
                {
                    if (msg != null) {
                        CompanysBean beanBase = GsonUtil.GsonToBean(msg, CompanysBean.class);

                        if (beanBase.getData().isEmpty()) {
                            llNo.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                            llHead.setVisibility(View.GONE);
                        } else {

                            adapter.setNewData(beanBase.getData());
                            tvNum.setText(beanBase.getData().size() + "");

                            llNo.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                            llHead.setVisibility(View.VISIBLE);
                        }
                        RxDialogTool.loadingCancel();
                    }
                }
            }

            @Override
            public void onFail(String msg, int id) {
                RxDialogTool.loadingCancel();
            }
        });
    }

    /**
     * Sends the scanned ticket as a path segment to the join endpoint. A non-null success reloads
     * the list through getData, which closes the dialog itself. A failure shows the server message
     * and closes the dialog here.
     */
    private void join(String ticket) {

        String url = "https://api.example/app/authentication/userJoin/" + ticket;
        TreeMap<String, String> params = new TreeMap<>();
        MyOKGO.getData(url, "MainActivity", params, 111, new MyInter() {
            @Override
            public void onSuccess(String msg, int id) {
                if (msg != null) {
                    getData();
                }
            }

            @Override
            public void onFail(String msg, int id) {
                MyToast.showError(mContext, msg);
                RxDialogTool.loadingCancel();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_company;
    }

    @Override
    public void initData() {
    }
}
