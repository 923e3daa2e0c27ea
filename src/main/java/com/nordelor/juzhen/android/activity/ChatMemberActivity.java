/*
 * The group id from the intent drives one request, whose response sets both the member count in
 * the title and the five-column grid. Tapping a member cell opens that member's profile with their
 * user id.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.ChatMemberAdapter;
import com.nordelor.juzhen.android.bean.UserInfoBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.Constants;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.vondear.rxtool.RxActivityTool;

import java.util.TreeMap;

/**
 * 全部群成员 (extra groupId); a tap opens the member's profile.
 */
public class ChatMemberActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ChatMemberAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_member;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Five members per row.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter = new ChatMemberAdapter(R.layout.item_member_chat);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the member cell itself are handled; other child views do nothing.
                if (view.getId() == R.id.ll_member) {
                    Bundle bundle = new Bundle();
                    // The same isMe value that ChatActivity passes when an avatar is tapped.
                    bundle.putInt("isMe", 1);
                    bundle.putString("userId", ((UserInfoBean.DataBean) adapter.getData().get(position)).getUserId());
                    RxActivityTool.skipActivity(mContext, PersonHomeActivity.class, bundle);
                }
            }
        });
        // The group id is read straight from the intent and not kept, since it is needed only for
        // this one request.
        getUserInfo(getIntent().getStringExtra("groupId"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getUserInfo(String groupId) {
        TreeMap<String, String> map = new TreeMap<>();
        // The only parameter is the group whose members are listed.
        map.put("groupId", groupId);
        MyOKGO.getData(Constants.getUserInfo, "ChatMemberActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    UserInfoBean userInfoBean = GsonUtil.GsonToBean(response, UserInfoBean.class);
                    // The title shows the number of returned members in full-width brackets: 12
                    // members give "群成员（12）".
                    title.setText("群成员（" + userInfoBean.getData().size() + "）");
                    // Replaces all cells with the returned member list.
                    adapter.setNewData(userInfoBean.getData());
                }
            }

            @Override
            public void onFail(String response, int id) {
                // The server's failure text is shown as it arrives.
                MyToast.showError(mContext, response);
            }
        });
    }
}
