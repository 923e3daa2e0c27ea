/*
 * Lists users fetched from Constants.searchUser and returns the one tapped to the screen that
 * started this one. initView reads the stored token, sets up the RecyclerView with a
 * SelectAdapter, registers the row and back listeners, and then calls searchUser, whose answer
 * replaces the adapter's data. Tapping a row's item view marks that row as the only selected one,
 * puts its userCode and showName into a RESULT_OK result and finishes. Back finishes with no
 * result set, so the caller gets RESULT_CANCELED.
 */
package com.nordelor.juzhen.android.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.nordelor.juzhen.android.adapter.SelectAdapter;
import com.nordelor.juzhen.android.bean.UserSelectBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.Constants;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Picks the user a new task goes to. Started for result (1202); answers the picked user's
 * "userCode" and "showName".
 */
public class SearchUserActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in initView; searchUser's callback fills it, so the list stays empty until the
     * answer arrives.
     */
    private SelectAdapter selectAdapter;
    /**
     * Read from SPUtils with "" as the default, so with nothing stored an empty token is sent.
     */
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        token = (String) SPUtils.get(mContext, "token", "");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        selectAdapter = new SelectAdapter(R.layout.item_check);
        recyclerview.setAdapter(selectAdapter);
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child with id item count; taps on other clickable children of
                // the row are ignored.
                if (view.getId() == R.id.item) {
                    List<UserSelectBean.ObjectBean> data = adapter.getData();
                    // Clearing every flag first keeps at most one row selected.
                    for (UserSelectBean.ObjectBean bean : data) {
                        bean.setIfSelect(false);
                    }
                    data.get(position).setIfSelect(true);
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("userCode", data.get(position).getUserCode());
                    intent.putExtra("showName", data.get(position).getShowName());
                    // The result must be set before finish so that it reaches the caller's
                    // onActivityResult.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Loads the users; the first entry is the caller, who is left out.
     */
    private void searchUser() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        // 1001 is the request code the callback gets back; the token is the only parameter.
        MyOKGO.getData(Constants.searchUser, "SearchUserActivity", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {
                if (s != null) {
                    UserSelectBean userSelectBean = GsonUtil.GsonToBean(s, UserSelectBean.class);
                    // The cast relies on the list that Gson built for getObject being an
                    // ArrayList, which is what Gson uses for List fields by default.
                    ArrayList<UserSelectBean.ObjectBean> userList = (ArrayList<UserSelectBean.ObjectBean>) userSelectBean.getObject();
                    // The removal happens before setNewData, so adapter positions index the
                    // remaining users directly.
                    userList.remove(0);
                    selectAdapter.setNewData(userList);
                }
            }

            @Override
            public void onFail(String s, int id) {

            }
        });
    }
}
