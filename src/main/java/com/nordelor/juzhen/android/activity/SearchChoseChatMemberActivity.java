/*
 * Lets the user search people by name and tick or untick them, keeping a list of chosen user ids
 * that the confirm button returns to the caller. The caller passes the current ids in "userList".
 * search posts the typed name, turns each hit into a list row, and marks rows whose id is already
 * chosen. Item clicks toggle a row's isSelect flag, and addNum or delNum keeps userList and the
 * count label in step with it, so choices survive new searches.
 */
package com.nordelor.juzhen.android.activity;

import android.app.Activity;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 发起群聊搜索人
 */
public class SearchChoseChatMemberActivity
        extends BaseActivity {

    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_chose_num)
    TextView tvChoseNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private String findContent;
    private MailListAdapter adapter;
    /**
     * Chosen user ids, with no duplicates because addNum checks before adding. The list from the
     * intent replaces this initial empty one in initView.
     */
    private ArrayList<String> userList = new ArrayList<>();
    private ArrayList<String> selectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_serch_member;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        userList = getIntent()
                .getStringArrayListExtra("userList");
        selectList = getIntent()
                .getStringArrayListExtra("selectList");
        // The count label is set here only when the caller passed ids. Otherwise it keeps its
        // layout text until the first toggle.
        if (!userList.isEmpty()) {
            tvChoseNum
                    .setText("已选择：" + userList.size());
        }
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
                        int id = view
                                .getId();
                        // isSelect is 0 for not chosen, 1 for chosen and 2 for a row that cannot
                        // be chosen. Clicks on other child views are ignored.
                        if (id == R.id.ll_selsect) {
                            // 单人选择
                            // 直接选择 不跳转
                            if (sonDepartmentViews
                                    .get(position)
                                    .getIsSelect() == 2) {
                                // 不可选择
                                return;
                            }
                            MailListBean.DataBean.SonDepartmentViewsBean dataBean = (MailListBean.DataBean.SonDepartmentViewsBean) adapter
                                    .getData()
                                    .get(position);
                            int select = sonDepartmentViews
                                    .get(position)
                                    .getIsSelect();
                            // 0 becomes 1 and the id is added, and 1 becomes 0 and the id is
                            // removed. Any other value is left unchanged, but the list is still
                            // redrawn.
                            switch (select) {
                                case 0:
                                    // 选择
                                    ((MailListBean.DataBean.SonDepartmentViewsBean) adapter
                                            .getData()
                                            .get(position))
                                            .setIsSelect(1);
                                    addNum(
                                            (MailListBean.DataBean.SonDepartmentViewsBean) adapter
                                                    .getData()
                                                    .get(position)
                                    );
                                    break;
                                case 1:
                                    // 不选
                                    ((MailListBean.DataBean.SonDepartmentViewsBean) adapter
                                            .getData()
                                            .get(position))
                                            .setIsSelect(0);
                                    delNum(
                                            (MailListBean.DataBean.SonDepartmentViewsBean) adapter
                                                    .getData()
                                                    .get(position)
                                    );
                                    break;
                            }
                            // Redraws every row so the changed selection mark shows.
                            adapter
                                    .notifyDataSetChanged();
                        }

                    }
                });

        tvCancel
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SearchChoseChatMemberActivity.this
                                        .finish();
                            }
                        }
                );
        tvSure
                .setOnClickListener(
                        new View.OnClickListener() {
                            // Returns the whole userList under "userList", including ids chosen
                            // before this screen opened and minus any that were unticked.
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent
                                        .putStringArrayListExtra("userList",
                                                userList
                                        );
                                setResult(Activity.RESULT_OK,
                                        intent
                                );
                                SearchChoseChatMemberActivity.this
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
     * A blank query only shows an error toast and sends nothing. findContent is already trimmed,
     * so whitespace-only text counts as blank.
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
        // POSTs the name with request code 111. A failure leaves the current list as it is and
        // shows nothing.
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
                                    // Each search hit becomes a mail-list row, so MailListAdapter
                                    // can draw it like a department member.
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
                                    // Example: with userList ["u1","u3"] and hits u1 and u2, u1
                                    // gets isSelect 1 and u2 keeps the value its constructor gave
                                    // it, so earlier choices show as ticked in a new search.
                                    for (MailListBean.DataBean.SonDepartmentViewsBean data : list) {
                                        data
                                                .setIfChose(true);
                                        for (String s : userList) {
                                            if (s
                                                    .equals(data
                                                            .getUserId())) {
                                                data
                                                        .setIsSelect(1);
                                            }
                                        }
                                    }
                                    // Replaces the previous search results with the new list.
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

    // 增加选中数量
    private void addNum(MailListBean.DataBean.SonDepartmentViewsBean dataBean) {
        // Adds the id only if it is absent, so toggling the same row twice cannot count it twice.
        // The label is refreshed in either case.
        if (!userList
                .contains(
                        dataBean
                                .getUserId()
                )) {
            userList
                    .add(
                            dataBean
                                    .getUserId()
                    );
        }
        tvChoseNum
                .setText("已选择：" + userList
                        .size());
    }

    // 减少选中数量
    private void delNum(MailListBean.DataBean.SonDepartmentViewsBean dataBean) {
        // ArrayList.remove with a String removes the first equal id. The label is refreshed even
        // when the id was not in the list.
        if (userList
                .contains(
                        dataBean
                                .getUserId()
                )) {
            userList
                    .remove(
                            dataBean
                                    .getUserId()
                    );
        }
        tvChoseNum
                .setText("已选择：" + userList
                        .size());
    }
}
