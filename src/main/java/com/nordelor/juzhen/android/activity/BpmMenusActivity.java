/*
 * Shows one group of BPM menus as two switchable lists, process flows and boards, and opens the
 * tapped entry's URL in WebViewActivity along with the saved cookie. initView gets the token (from
 * MyCog, falling back to SPUtils), reads the group index pos and the title from the intent extras,
 * and then fetches all menu groups. The group at index pos in the response fills both adapters. A
 * timeout reported by MyOKGO finishes all activities and opens LoginActivity, and onClick switches
 * which list and underline are visible.
 */
package com.nordelor.juzhen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.BpmMenusItemAdapter;
import com.nordelor.juzhen.android.adapter.BpmMenusItemkanAdapter;
import com.nordelor.juzhen.android.bean.BpmMenus;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BpmMenusActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recyclerview_liucheng)
    RecyclerView recyclerviewLiucheng;
    @BindView(R.id.recyclerview_kanban)
    RecyclerView recyclerviewKanban;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_liucheng)
    View viewLiucheng;
    @BindView(R.id.ll_liucheng)
    LinearLayout llLiucheng;
    @BindView(R.id.view_kanban)
    View viewKanban;
    @BindView(R.id.ll_kanban)
    LinearLayout llKanban;
    @BindView(R.id.tv_liucheng)
    TextView tvLiucheng;
    @BindView(R.id.tv_kanban)
    TextView tvKanban;
    private BpmMenusItemAdapter liuchengAdapter;
    private BpmMenusItemkanAdapter kanbanAdapter;
    private String token;
    private MyOKGO myOKGO;
    /**
     * Index into the server's list of menu groups, chosen by the caller. It stays 0 when the
     * intent has no extras.
     */
    private int pos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bpm_menus;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        llKanban.setOnClickListener(this);
        llLiucheng.setOnClickListener(this);
        token = MyCog.token;
        // An empty in-memory token falls back to the saved value, which defaults to "".
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(this.mContext, "token", "");
        }
        myOKGO = new MyOKGO();
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.isEmpty()) {
            // pos arrives as a String extra and is parsed here; a missing or non-numeric value
            // makes parseInt throw.
            pos = Integer.parseInt(extras.getString("pos"));
            tvTitle.setText(extras.getString("title"));
        }
        recyclerviewLiucheng.setLayoutManager(new LinearLayoutManager(this.mContext));
        recyclerviewKanban.setLayoutManager(new LinearLayoutManager(this.mContext));
        liuchengAdapter = new BpmMenusItemAdapter(R.layout.item_bpm_menus_green);
        kanbanAdapter = new BpmMenusItemkanAdapter(R.layout.item_bpm_menus);
        recyclerviewLiucheng.setAdapter(liuchengAdapter);
        recyclerviewKanban.setAdapter(kanbanAdapter);
        getBpmMenus();
        liuchengAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        // Flows and boards use separate bean types, so each listener casts the
                        // adapter data to its own list type before reading the URL.
                        ArrayList<BpmMenus.ObjectBean.BpmFlowlsBean> data = (ArrayList<BpmMenus.ObjectBean.BpmFlowlsBean>) adapter.getData();
                        BpmMenus.ObjectBean.BpmFlowlsBean flow = data.get(position);
                        go(flow.getUrl());
                        break;
                }
            }
        });
        kanbanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        ArrayList<BpmMenus.ObjectBean.BpmBoardsBean> data = (ArrayList<BpmMenus.ObjectBean.BpmBoardsBean>) adapter.getData();
                        BpmMenus.ObjectBean.BpmBoardsBean board = data.get(position);
                        go(board.getUrl());
                        break;
                }
            }
        });
    }

    private void getBpmMenus() {
        TreeMap<String, String> map = new TreeMap<>();
        // The token is the only parameter, and the request uses code 111.
        map.put("token", token);
        myOKGO.getData("https://app.mes-server.example/phoneApp/getBpmMenus", "AppCentener", map, 111, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    BpmMenus bean = GsonUtil.GsonToBean(result, BpmMenus.class);
                    List<BpmMenus.ObjectBean> object = bean.getObject();
                    // Both lists come from the same group; if the response has fewer than pos+1
                    // groups, get(pos) throws.
                    liuchengAdapter.setNewData(object.get(pos).getBpmFlowls());
                    kanbanAdapter.setNewData(object.get(pos).getBpmBoards());
                }
            }

            @Override
            public void onFail(String errorMessage, int requestCode) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // The two tabs mirror each other. The selected tab shows its underline, dark text and
        // list, while the other tab hides its underline with INVISIBLE, which keeps its space, and
        // its list with GONE.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_liucheng:
                viewLiucheng.setVisibility(View.VISIBLE);
                viewKanban.setVisibility(View.INVISIBLE);
                tvLiucheng.setTextColor(Color.parseColor("#363F4D"));
                tvKanban.setTextColor(Color.parseColor("#888888"));
                recyclerviewLiucheng.setVisibility(View.VISIBLE);
                recyclerviewKanban.setVisibility(View.GONE);
                break;
            case R.id.ll_kanban:
                viewLiucheng.setVisibility(View.INVISIBLE);
                viewKanban.setVisibility(View.VISIBLE);
                tvLiucheng.setTextColor(Color.parseColor("#888888"));
                tvKanban.setTextColor(Color.parseColor("#363F4D"));
                recyclerviewLiucheng.setVisibility(View.GONE);
                recyclerviewKanban.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Both lists open their entries through this method: the URL goes under the key link and the
     * saved cookie under the key cookie.
     */
    private void go(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("link", url);
        bundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));
        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);
    }
}
