/*
 * Lets the user pick chat members from a department tree, either to create a new group chat or to
 * add people to an existing one. Levels that start from the server response fetch the tree
 * themselves. Each drilled-down level is a new instance of this activity: it receives one
 * department bean and the running selection through its extras, and shows that department's
 * sub-departments with its employees appended as extra rows. The chosen user IDs live in userList,
 * which is passed down on each drill-down or search and replaced by the list that comes back in
 * onActivityResult, so the levels hand one running selection back and forth. Confirming posts
 * either a group-creation request or an add-members request that leaves out existing members, then
 * opens ChatActivity.
 */
package com.nordelor.juzhen.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.MailListAdapter;
import com.nordelor.juzhen.android.bean.AddMemberBean;
import com.nordelor.juzhen.android.bean.BaseBean;
import com.nordelor.juzhen.android.bean.MailListBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.view.dialog.RxDialogTool;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 选择功能
 */

public class ChoseChatMemberActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_to_all)
    LinearLayout llToAll;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_chose_num)
    TextView tvChoseNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;


    /**
     * Set only when getData succeeds; setAll and setNoAll read its user ID list when ifget is
     * true.
     */
    private MailListBean mailListBean;
    private MailListAdapter adapter;

    private MailListBean.DataBean.SonDepartmentViewsBean sonDepartmentViewsBean;
    private boolean isAdd;  //是否是添加成员
    /**
     * Toggled by the select-all row; true means the last tap selected every row on this level.
     */
    private boolean isAll;
    /**
     * Target group in add mode; it is also forwarded to child levels, where its presence sends
     * them into the add-member branches of initView.
     */
    private String groupId;
    private String chatName;
    /**
     * Chosen user IDs, kept without duplicates by the add paths; each level's edits are handed to
     * the parent through setResult.
     */
    ArrayList<String> userList = new ArrayList<>();
    /**
     * IDs that addGroup leaves out of its request; filled only from the extras in add mode,
     * otherwise empty.
     */
    ArrayList<String> selectList = new ArrayList<>();

    /**
     * True when the rows come from the server response, false when they come from a passed
     * department bean; it decides where setAll and setNoAll read their ID list and whether back
     * returns a result.
     */
    private boolean ifget;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choses_chat_member;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        llToAll.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MailListAdapter(R.layout.mail_list);
        recyclerview.setAdapter(adapter);
        // ll_dep opens the department one level down; ll_selsect toggles the row in or out of the
        // selection.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter_view, View view, int position) {
                ArrayList<MailListBean.DataBean.SonDepartmentViewsBean> beans = (ArrayList<MailListBean.DataBean.SonDepartmentViewsBean>) adapter_view.getData();
                switch (view.getId()) {
                    case R.id.ll_dep:
                        // 进入下级子部门
                        Bundle bundle = new Bundle();
                        // The child level gets the department, the current selection and groupId;
                        // its result (request 10001) replaces userList here.
                        bundle.putSerializable("SonDepartmentViewsBean", beans.get(position));
                        bundle.putStringArrayList("userList", userList);
                        bundle.putStringArrayList("selectList", selectList);
                        bundle.putString("groupId", groupId);
                        RxActivityTool.skipActivityForResult((Activity) mContext, ChoseChatMemberActivity.class, bundle, 10001);
                        break;
                    case R.id.ll_selsect:
                        // State 2 marks a row that cannot be toggled; 0 and 1 mean unselected and
                        // selected.
                        if (beans.get(position).getIsSelect() == 2) return;
                        MailListBean.DataBean.SonDepartmentViewsBean sonDepartmentViewsBean = (MailListBean.DataBean.SonDepartmentViewsBean) adapter_view.getData().get(position);
                        // Flip the row state and keep userList in step, e.g. a department row with
                        // user IDs [a, b] adds both on 0→1 and removes both on 1→0.
                        switch (beans.get(position).getIsSelect()) {
                            case 0:
                                ((MailListBean.DataBean.SonDepartmentViewsBean) adapter_view.getData().get(position)).setIsSelect(1);
                                addNum((MailListBean.DataBean.SonDepartmentViewsBean) adapter_view.getData().get(position));
                                break;
                            case 1:
                                ((MailListBean.DataBean.SonDepartmentViewsBean) adapter_view.getData().get(position)).setIsSelect(0);
                                delNum((MailListBean.DataBean.SonDepartmentViewsBean) adapter_view.getData().get(position));
                                break;
                        }
                        // Redraw so the changed check state shows.
                        adapter_view.notifyDataSetChanged();
                        break;

                }

            }


        });


        // The extras pick the mode. No extras fetches the tree for group creation. groupId alone
        // means add mode at the top level. groupId with a department bean means add mode one level
        // down. single fetches the tree with a preset userList. A department bean alone means
        // group creation one level down.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || bundle.isEmpty()) {
            ifget = true;
            getData();

        } else {
            // 不为null 说明传过来的数据
            ifget = false;
            if (bundle.get("groupId") != null && bundle.get("SonDepartmentViewsBean") == null) {
                // 是添加成员 走get方法 查询所有人
                groupId = bundle.getString("groupId");
                chatName = bundle.getString("chatName");
                // Existing members; userList stays empty in this branch, so nothing starts out
                // chosen.
                selectList = (ArrayList<String>) bundle.get("selectList");
                isAdd = true;
                // top level: select all reads the fetched tree, as with no extras
                ifget = true;
                getData();

            } else if (bundle.get("groupId") != null && bundle.get("SonDepartmentViewsBean") != null) {
                // 是添加成员 继续往下走
                isAdd = true;
                chatName = bundle.getString("chatName");
                groupId = bundle.getString("groupId");
                sonDepartmentViewsBean = (MailListBean.DataBean.SonDepartmentViewsBean) bundle.get("SonDepartmentViewsBean");
                selectList = (ArrayList<String>) bundle.get("selectList");
                userList = bundle.getStringArrayList("userList");
                // Show the inherited count at once; an empty list keeps the layout's own label.
                if (!userList.isEmpty()) {
                    tvChoseNum.setText("已选择：" + userList.size());
                }
                dealData(sonDepartmentViewsBean);
            } else if (bundle.get("single") != null) {
                userList = bundle.getStringArrayList("userList");
                if (!userList.isEmpty()) {
                    tvChoseNum.setText("已选择：" + userList.size());
                }
                // The rows come from the fetch, so select-all must read mailListBean.
                ifget = true;
                getData();
            } else {
                // 创建群
                isAdd = false;
                // 说明是第二或者更多次
                sonDepartmentViewsBean = (MailListBean.DataBean.SonDepartmentViewsBean) bundle.get("SonDepartmentViewsBean");
                userList = bundle.getStringArrayList("userList");
                if (!userList.isEmpty()) {
                    tvChoseNum.setText("已选择：" + userList.size());
                }
                dealData(sonDepartmentViewsBean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When coming back from a child level or the search screen, onActivityResult has already
        // swapped in the returned userList, so the count is refreshed here.
        if (!userList.isEmpty()) {
            tvChoseNum.setText("已选择：" + userList.size());
        }
    }

    /**
     * Fetches the top-level department tree (request id 111, no parameters) and shows it; a
     * failure is ignored and an empty result leaves the list as it was.
     */
    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        myOKGO.getData("https://app.company.example/app/department", "MainActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    mailListBean = GsonUtil.GsonToBean(json, MailListBean.class);
                    // Each direct employee becomes an extra row built from the user's fields with
                    // a final true argument, so departments come first and people after.
                    ArrayList<MailListBean.DataBean.UserListViewBean> userListView = (ArrayList<MailListBean.DataBean.UserListViewBean>) mailListBean.getData().getUserListView();
                    ArrayList<MailListBean.DataBean.SonDepartmentViewsBean> SonDepartmentViews = (ArrayList<MailListBean.DataBean.SonDepartmentViewsBean>) mailListBean.getData().getSonDepartmentViews();
                    // 填充 SonDepartmentViewsBean 假员工部门
                    if (!userListView.isEmpty()) {
                        // 有员工
                        for (int i = 0; i < userListView.size(); i++) {
                            MailListBean.DataBean.UserListViewBean userListViewBean = userListView.get(i);
                            SonDepartmentViews.add(new MailListBean.DataBean.SonDepartmentViewsBean
                                    (userListViewBean.getUserId(),
                                            userListViewBean.getUserName(),
                                            userListViewBean.getUserPosition(),
                                            userListViewBean.getIcon(),
                                            userListViewBean.getIsManager(),
                                            true));
                        }
                        //员工个部门有则要显示
                        for (MailListBean.DataBean.SonDepartmentViewsBean sonDepartmentViewsBean : SonDepartmentViews) {
                            // Rows get setIfChose(true) only when the level has employees.
                            sonDepartmentViewsBean.setIfChose(true);

                        }
                    }
                    // An empty list keeps whatever the adapter already holds.
                    if (!SonDepartmentViews.isEmpty()) {
                        adapter.setNewData(SonDepartmentViews);
                    }


                }
            }

            @Override
            public void onFail(String error, int id) {

            }
        });
    }

    /**
     * Builds the rows as getData does, but from the passed department bean, and person rows whose
     * user ID is already in userList start as selected (state 1), so returning to a level keeps
     * earlier picks visible.
     */
    private void dealData(MailListBean.DataBean.SonDepartmentViewsBean sonDepartmentViewsBean) {
        //处理数据  员工也要显示
        ArrayList<MailListBean.DataBean.UserListViewBean> userListView = (ArrayList<MailListBean.DataBean.UserListViewBean>) sonDepartmentViewsBean.getUserListView();
        ArrayList<MailListBean.DataBean.SonDepartmentViewsBean> SonDepartmentViews = (ArrayList<MailListBean.DataBean.SonDepartmentViewsBean>) sonDepartmentViewsBean.getSonDepartmentViews();
        // 填充 SonDepartmentViewsBean 假员工部门
        if (!userListView.isEmpty()) {
            // 有员工
            for (int i = 0; i < userListView.size(); i++) {
                MailListBean.DataBean.UserListViewBean userListViewBean = userListView.get(i);
                SonDepartmentViews.add(new MailListBean.DataBean.SonDepartmentViewsBean
                        (userListViewBean.getUserId(),
                                userListViewBean.getUserName(),
                                userListViewBean.getUserPosition(),
                                userListViewBean.getIcon(),
                                userListViewBean.getIsManager(),
                                true));
            }
            //员工个部门有则要显示
            for (MailListBean.DataBean.SonDepartmentViewsBean sonDepartmentViewsBean1 : SonDepartmentViews) {
                sonDepartmentViewsBean1.setIfChose(true);
                if (sonDepartmentViewsBean1.isPerson()) {
                    // 是员工
                    if (userList.contains(sonDepartmentViewsBean1.getUserId())) {
                        sonDepartmentViewsBean1.setIsSelect(1);
                    }
                } else {
                    if (userList.contains(sonDepartmentViewsBean1)) {
                        //是部门
                        sonDepartmentViewsBean1.setIsSelect(1);
                    }

                }
            }
        }
        if (!SonDepartmentViews.isEmpty()) {
            adapter.setNewData(SonDepartmentViews);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Instances with ifget true close without a result; other levels hand userList
                // back to the parent, which replaces its own list with it.
                if (!ifget) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("userList", userList);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.ll_search:
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("userList", userList);
                bundle.putStringArrayList("selectList", selectList);

                Log.e("userList", "" + userList.size());
                Log.e("selectList", "" + selectList.size());
                // The search screen gets the same selection and returns it under request 10003.
                RxActivityTool.skipActivityForResult((Activity) mContext, SearchChoseChatMemberActivity.class, bundle, 10003);
                break;
            case R.id.ll_to_all:
                // Each tap flips between selecting and clearing everything on this level.
                isAll = !isAll;
                if (isAll) {
                    setAll();
                } else {
                    setNoAll();
                }
                break;
            case R.id.tv_sure:
                // The loading dialog is closed by the request callbacks, or by addGroup's early
                // return when no new member is left.
                RxDialogTool.loading(mContext);
                if (isAdd) {
                    addGroup();
                } else {
                    group();
                }

                break;
        }
    }


    /**
     * Selects every unlocked row on this level and merges this level's user IDs into userList
     * without duplicates, e.g. userList [a] with level IDs [a, b, c] becomes [a, b, c] and the
     * label shows 3.
     */
    private void setAll() {
        ArrayList<MailListBean.DataBean.SonDepartmentViewsBean> beans = (ArrayList<MailListBean.DataBean.SonDepartmentViewsBean>) adapter.getData();

        for (int i = 0; i < beans.size(); i++) {
            if (((MailListBean.DataBean.SonDepartmentViewsBean) adapter.getData().get(i)).getIsSelect() == 2) {
                continue;//禁选的就跳过
            }
            ((MailListBean.DataBean.SonDepartmentViewsBean) adapter.getData().get(i)).setIsSelect(1);
        }

        // The ID list comes from the fetched response when ifget is true, or else from the
        // department bean this level was opened with.
        if (ifget) {
            //第一次进来  ifGet 是true
            ArrayList<String> stringList = (ArrayList<String>) mailListBean.getData().getUserIdList();
            for (int i = 0; i < stringList.size(); i++) {
                String s = stringList.get(i);
                if (!userList.contains(s)) {
                    userList.add(s);
                }

            }
        } else {
            // 第二次进来 ifGet 是false
            ArrayList<String> stringList = (ArrayList<String>) sonDepartmentViewsBean.getUserIdList();
            for (int i = 0; i < stringList.size(); i++) {
                String s = stringList.get(i);
                if (!userList.contains(s)) {
                    userList.add(s);
                }
            }
        }
        adapter.notifyDataSetChanged();
        tvChoseNum.setText("已选择：" + userList.size());
        // The select-all label now offers to cancel.
        tvAll.setText("取消");

    }

    /**
     * Reverses setAll: unlocked rows go back to 0 and each of this level's user IDs leaves
     * userList; IDs not in this level's list stay chosen.
     */
    private void setNoAll() {
        ArrayList<MailListBean.DataBean.SonDepartmentViewsBean> beans = (ArrayList<MailListBean.DataBean.SonDepartmentViewsBean>) adapter.getData();
        for (int i = 0; i < beans.size(); i++) {
            if (((MailListBean.DataBean.SonDepartmentViewsBean) adapter.getData().get(i)).getIsSelect() == 2) {
                // 禁选的就跳过
                continue;
            }
            ((MailListBean.DataBean.SonDepartmentViewsBean) adapter.getData().get(i)).setIsSelect(0);
        }
        if (ifget) {
            //第一次进来  ifGet 是true  需要全部删
            ArrayList<String> stringList = (ArrayList<String>) mailListBean.getData().getUserIdList();
            for (int i = 0; i < stringList.size(); i++) {
                String s = stringList.get(i);
                if (userList.contains(s)) {
                    // remove(Object) drops the first match; the add paths never insert duplicates,
                    // so one call clears the ID.
                    userList.remove(s);
                }

            }
        } else {
            // 第二次进来 ifGet 是false
            ArrayList<String> stringList = (ArrayList<String>) sonDepartmentViewsBean.getUserIdList();
            for (int i = 0; i < stringList.size(); i++) {
                String s = stringList.get(i);
                if (userList.contains(s)) {
                    userList.remove(s);
                }

            }
        }
        adapter.notifyDataSetChanged();
        tvChoseNum.setText("已选择：" + userList.size());
        tvAll.setText("全选");

    }

    /**
     * A person row adds its own ID; a department row adds each ID in its getUserIdList that is not
     * already there, e.g. userList [a] plus a department [a, b] gives [a, b]. The count label is
     * refreshed either way.
     */
    private void addNum(MailListBean.DataBean.SonDepartmentViewsBean sonDepartmentViewsBean) {

        if (sonDepartmentViewsBean.isPerson()) {
            if (!userList.contains(sonDepartmentViewsBean.getUserId())) {
                //是个人
                userList.add(sonDepartmentViewsBean.getUserId());
            }

        } else {
            // 是部门
            for (String s : sonDepartmentViewsBean.getUserIdList()) {
                if (!userList.contains(s)) {
                    userList.add(s);
                }

            }

        }
        tvChoseNum.setText("已选择：" + userList.size());

    }

    /**
     * Mirror of addNum: a person row removes its own ID, a department row removes each of its IDs
     * that is present, and the count is refreshed.
     */
    private void delNum(MailListBean.DataBean.SonDepartmentViewsBean sonDepartmentViewsBean) {
        if (sonDepartmentViewsBean.isPerson()) {
            if (userList.contains(sonDepartmentViewsBean.getUserId())) {
                //是个人
                userList.remove(sonDepartmentViewsBean.getUserId());
            }
        } else {
            // 是部门
            for (String s : sonDepartmentViewsBean.getUserIdList()) {
                if (userList.contains(s)) {
                    userList.remove(s);
                }
            }
        }
        tvChoseNum.setText("已选择：" + userList.size());
    }

    /**
     * Both a child level (10001) and the search screen (10003) return the whole edited selection,
     * which replaces userList rather than being merged; a result other than RESULT_OK keeps the
     * current list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //从下级子部门来
                case 10001:
                case 10003:
                    //更新总人数
                    userList = data.getStringArrayListExtra("userList");
                    break;

            }
        }
    }

    /**
     * Creates a group from every ID in userList, joined with a trailing comma, e.g. [a, b] gives
     * "a,b,".
     */
    private void group() {

        TreeMap<String, String> map = new TreeMap<>();
        String ids = "";
        for (String uid : userList) {
            ids = ids + uid + ",";
        }
        map.put("userIds", ids);
        myOKGO.postData("https://app.company.example/app/im/group", "MainActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    BaseBean baseBean = GsonUtil.GsonToBean(json, BaseBean.class);
                    Bundle bundle = new Bundle();
                    // The response data is taken as the new group's ID; the name counts userList
                    // plus one, e.g. two picked users give 群聊（3).
                    bundle.putString("groupId", baseBean.getData());
                    bundle.putString("chatName", "群聊（" + (userList.size() + 1) + ")");
                    RxActivityTool.skipActivity(mContext, ChatActivity.class, bundle);

                }
                RxDialogTool.loadingCancel();
            }

            @Override
            public void onFail(String error, int id) {
                RxDialogTool.loadingCancel();
            }
        });
    }

    /**
     * Sends only IDs not already in selectList, e.g. userList [a, b] with selectList [a] sends
     * "b,". If every pick is already a member, it shows an error toast, closes the loading dialog
     * and sends nothing.
     */
    private void addGroup() {
        TreeMap<String, String> map = new TreeMap<>();
        //筛选掉原群成员
        String ids = "";
        for (String uid : userList) {
            if (!selectList.contains(uid)) {
                // 没有这个人
                ids = ids + uid + ",";

            }

        }
        map.put("userIds", ids);
        if (TextUtils.isEmpty(ids)) {
            MyToast.showError(mContext, "成员已在本群");
            RxDialogTool.loadingCancel();
            return;
        }

        map.put("groupId", groupId);
        myOKGO.postData("https://app.company.example/app/im/group/member", "MainActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String json, int id) {
                if (json != null) {
                    AddMemberBean addMemberBean = GsonUtil.GsonToBean(json, AddMemberBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    // The chat opens under the group name returned by the add-member response.
                    bundle.putString("chatName", addMemberBean.getData().getGroupName());
                    RxActivityTool.skipActivity(mContext, ChatActivity.class, bundle);

                }

                RxDialogTool.loadingCancel();
            }

            @Override
            public void onFail(String error, int id) {
                // Shows the failure text and closes the loading dialog.
                MyToast.showError(mContext, error);
                RxDialogTool.loadingCancel();
            }
        });
    }
}
