/*
 * Shows one level of the department tree as a list whose rows are sub-departments or colleagues,
 * and moves down the tree by starting a new copy of itself. Without the "SonDepartmentViewsBean"
 * extra, initView fetches the top level from the server; with it, the level is drawn straight from
 * the passed bean and no request is made. Both paths end in show, which appends the colleagues
 * after the sub-departments and hands the combined list to the adapter. Row taps are dispatched by
 * the tapped child view: the department view opens the next level, the person view the colleague's
 * home page.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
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
import com.nordelor.juzhen.android.bean.MailListBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.Constants;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;
import java.util.TreeMap;

/**
 * 通讯录: the company's departments and colleagues. Without extras the top level is fetched; with a
 * "SonDepartmentViewsBean" extra that department is shown. A department opens one level down, a
 * colleague opens their profile.
 */
public class MailListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in initView; its data list is what the positions in the row click handler index
     * into.
     */
    private MailListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mail_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MailListAdapter(R.layout.mail_list);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row, department or person, is held as a SonDepartmentViewsBean, so this
                // cast holds for both child views.
                MailListBean.DataBean.SonDepartmentViewsBean bean = (MailListBean.DataBean.SonDepartmentViewsBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.ll_dep:
                        // 进入下级子部门
                        bundle.putSerializable("SonDepartmentViewsBean", bean);
                        // The whole bean, its sub-departments and users included, travels in the
                        // extra, so the next level is shown without a request.
                        RxActivityTool.skipActivity(mContext, MailListActivity.class, bundle);
                        break;
                    case R.id.ll_person:
                        bundle.putInt("isMe", 1);
                        // Person rows carry the user id that show copied in from the user entry.
                        bundle.putString("userId", bean.getUserId());
                        RxActivityTool.skipActivity(mContext, PersonHomeActivity.class, bundle);
                        break;
                }
            }
        });
        MailListBean.DataBean.SonDepartmentViewsBean department = (MailListBean.DataBean.SonDepartmentViewsBean) getIntent().getSerializableExtra("SonDepartmentViewsBean");
        // Only the top level is fetched; the title then keeps the text the layout gave it.
        if (department == null) {
            getData();
        } else {
            title.setText(department.getDepartmentName());
            show(department.getUserListView(), department.getSonDepartmentViews());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_search:
                RxActivityTool.skipActivity(mContext, SearchMemberActivity.class);
                break;
        }
    }

    private void getData() {
        // The map stays empty: no parameters are sent for the top level.
        TreeMap<String, String> map = new TreeMap<>();
        MyOKGO.getData(Constants.department, "MailListActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                // A null body is ignored and the list stays as it was; errors arrive in onFail and
                // are shown as a toast.
                if (response != null) {
                    MailListBean mailListBean = GsonUtil.GsonToBean(response, MailListBean.class);
                    show(mailListBean.getData().getUserListView(), mailListBean.getData().getSonDepartmentViews());
                }
            }

            @Override
            public void onFail(String response, int id) {
                MyToast.showError(mContext, response);
            }
        });
    }

    /**
     * Sub-departments first, then the colleagues of this level as person rows.
     */
    private void show(List<MailListBean.DataBean.UserListViewBean> userListView, List<MailListBean.DataBean.SonDepartmentViewsBean> sonDepartmentViews) {
        // Users are appended in place to the list passed in, after its departments. Example: 2
        // sub-departments and 3 users give 5 rows, departments at positions 0 and 1, people at 2
        // to 4.
        for (MailListBean.DataBean.UserListViewBean user : userListView) {
            sonDepartmentViews.add(new MailListBean.DataBean.SonDepartmentViewsBean(user.getUserId(), user.getUserName(),
                    user.getUserPosition(), user.getIcon(), user.getIsManager(), true));
        }
        // The combined list replaces any rows shown before.
        adapter.setNewData(sonDepartmentViews);
    }
}
