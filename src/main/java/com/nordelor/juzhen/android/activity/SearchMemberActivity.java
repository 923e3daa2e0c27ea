/*
 * Searches people by name and lists the hits. Tapping a person's area opens that person's profile
 * page. A key listener on the search field calls search when Enter is pressed. search posts the
 * trimmed name and fills MailListAdapter with rows built from the reply. The adapter's child-click
 * listener reads the row's user id from the adapter data to build the profile request. There is no
 * selection or result, and cancel just closes the screen.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.MailListAdapter;
import com.nordelor.juzhen.android.bean.MailListBean;
import com.nordelor.juzhen.android.bean.SearchMemberBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyToast;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 搜索人
 */
public class SearchMemberActivity
        extends BaseActivity {

    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String findContent;
    /**
     * Holds the current search results. The click handler reads a row's user id from this
     * adapter's data.
     */
    private MailListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_serch_member;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerview
                .setLayoutManager(
                        new LinearLayoutManager(mContext)
                );
        adapter = new MailListAdapter(
                R.layout.mail_list
        );
        recyclerview
                .setAdapter(
                        adapter
                );
        ed.setOnKeyListener(
                new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int key, KeyEvent event) {
                        // 按下回车键时搜索
                        if ((key == KeyEvent.KEYCODE_UNKNOWN || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && event.getAction() == KeyEvent.ACTION_DOWN) {
                            findContent = ed
                                    .getText()
                                    .toString()
                                    .trim();
                            search();
                        }
                        return false;
                    }
                }
        );
        // item 点击事件
        adapter
                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        List<MailListBean.DataBean.SonDepartmentViewsBean> sonDepartmentViews = adapter
                                .getData();
                        // 跳转到人员页面
                        int id = view
                                .getId();
                        // Only the ll_person child opens a profile, and other child clicks do
                        // nothing.
                        if (id == R.id.ll_person) {
                            // 点击个人头像 跳转个人资料页
                            Bundle bundle = new Bundle();
                            // The profile page gets isMe set to 1 and the tapped row's userId.
                            bundle
                                    .putInt("isMe",
                                            1
                                    );
                            bundle
                                    .putString("userId",
                                            sonDepartmentViews
                                                    .get(position)
                                                    .getUserId()
                                    );
                            RxActivityTool
                                    .skipActivity(
                                            mContext,
                                            PersonHomeActivity.class,
                                            bundle
                                    );
                        }
                    }
                });

        tvCancel
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SearchMemberActivity.this
                                        .finish();
                            }
                        }
                );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife
                .bind(this);
    }

    /**
     * Blank or whitespace-only text shows an error toast and sends no request.
     */
    private void search() {
        final TreeMap<String, String> map = new TreeMap<>();
        if (TextUtils
                .isEmpty(findContent)) {
            // 搜索内容不可为空
            MyToast
                    .showError(mContext, "搜索内容不可为空");
            return;
        }
        map
                .put("name",
                        findContent
                );
        // Same name search as the member picker, posted with request code 111. A failure is silent
        // and leaves the old results.
        myOKGO
                .postData(
                        "https://app.mes-server.example/app/findDepartment",
                        "SearchMemberActivity",
                        map,
                        111,
                        new MyInter() {
                            @Override
                            public void onSuccess(String json, int requestCode) {
                                if (json != null) {
                                    SearchMemberBean bean = GsonUtil
                                            .GsonToBean(json,
                                                    SearchMemberBean.class
                                            );
                                    // Converts each search hit into a mail-list row so the shared
                                    // adapter can show it. No selection marking is done on this
                                    // screen.
                                    ArrayList<MailListBean.DataBean.SonDepartmentViewsBean> list = new ArrayList<>();
                                    for (SearchMemberBean.DataBean dataBean : bean
                                            .getData()) {
                                        list
                                                .add(new MailListBean.DataBean.SonDepartmentViewsBean(
                                                        dataBean
                                                                .getUserId(),
                                                        dataBean
                                                                .getUserName(),
                                                        dataBean
                                                                .getUserPosition(),
                                                        dataBean
                                                                .getIcon(),
                                                        dataBean
                                                                .getIsManager(),
                                                        true
                                                ));
                                    }
                                    adapter
                                            .setNewData(
                                                    list
                                            );
                                }
                            }

                            @Override
                            public void onFail(String json, int requestCode) {

                            }
                        }
                );
    }
}
