/*
 * Shows the details screen of a group chat: a five-column grid of up to nine members plus an extra
 * tile, an editable group name, and entries for all members, chat records, reporting and leaving.
 * The group id and chat name arrive as intent extras, and onResume reloads the members from the
 * server each time, so the grid reflects additions made in ChoseChatMemberActivity. Member
 * loading, renaming and leaving go through MyOKGO with MyInter callbacks. The back button returns
 * the possibly renamed chatName to the caller with RESULT_OK.
 */
package com.nordelor.juzhen.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.ChatMemberAdapter;
import com.nordelor.juzhen.android.bean.UserInfoBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * @Explain: 聊天详情页面
 */
public class ChatDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_qun_all)
    LinearLayout llQunAll;
    @BindView(R.id.ll_quit)
    CardView llQuit;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_qun_name)
    EditText tvQunName;
    @BindView(R.id.card_name)
    CardView cardName;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    private int isQun = 2001;
    private int isSolo = 3001;

    private CustomDialog customDialog;
    private ChatMemberAdapter adapter;
    /**
     * Ids of every member of the group, refilled on each member load and passed to
     * ChoseChatMemberActivity under "selectList".
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * Group id from the intent; members are loaded only when it is non-empty.
     */
    private String groupId;
    /**
     * Full chat name as received, replaced by a successful rename and returned to the caller on
     * back.
     */
    private String chatName;
    private CustomDialog customDialogQuit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_details;
    }

    @Override
    public void initView() {
        // Registering with RxActivityTool lets finishAllActivity in quit close this screen
        // together with the other activities it tracks.
        RxActivityTool.addActivity(this);
        llQunAll.setOnClickListener(this);
        back.setOnClickListener(this);
        llQuit.setOnClickListener(this);
        llReport.setOnClickListener(this);
        groupId = getIntent().getStringExtra("groupId");
        // Five member tiles per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        recyclerview.setLayoutManager(manager);
        adapter = new ChatMemberAdapter(R.layout.item_member_chat);
        recyclerview.setAdapter(adapter);
        chatName = getIntent().getStringExtra("chatName");
        // Only the text before the first "(" is shown for editing, so "Team(5)" appears as "Team";
        // a name without "(" is shown whole.
        tvQunName.setText(chatName.split("\\(")[0]);
        tvQunName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The rename is sent on the key-down of Enter, or of an unknown key code;
                // returning false leaves the key to the EditText's own handling as well.
                if ((keyCode == KeyEvent.KEYCODE_UNKNOWN ||
                        event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))){
                    //然后可以根据输入框输入的内容执行某些操作
                    if (event.getAction() == KeyEvent.ACTION_DOWN){
                        changeName(tvQunName.getText().toString());
                    }
                }
                return false;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The add tile opens ChoseChatMemberActivity for a result with request code
                    // 5001, passing the current member ids, group id and chat name.
                    case R.id.ll_add:
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("selectList", selectList);
                        bundle.putString("groupId", groupId);
                        bundle.putString("chatName", chatName);
                        RxActivityTool.skipActivityForResult((Activity) mContext, ChoseChatMemberActivity.class, bundle, 5001);
                        break;
                    // A member tile opens that member's home page with isMe set to 1; the item at
                    // position is read as a UserInfoBean.DataBean to get its userId.
                    case R.id.ll_member:
                        Bundle groupBundle = new Bundle();
                        groupBundle.putInt("isMe", 1);
                        groupBundle.putString("userId", ((UserInfoBean.DataBean) adapter.getData().get(position)).getUserId());
                        RxActivityTool.skipActivity(mContext, PersonHomeActivity.class, groupBundle);
                        break;
                }
            }
        });
        llRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle recordBundle = new Bundle();
                recordBundle.putString("groupId", groupId);
                RxActivityTool.skipActivity(mContext, ChatRecordActivity.class, recordBundle);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            // Back hands chatName, updated by any successful rename, to the caller before
            // finishing.
            case R.id.back:
                Intent intent = new Intent();
                intent.putExtra("chatName",chatName);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.ll_quit:
                showQuit();
                break;
            case R.id.ll_report:
                showReport();
                break;
            // The all-members row opens the full member list for this group.
            case R.id.ll_qun_all:
                bundle = new Bundle();
                bundle.putString("groupId", groupId);
                RxActivityTool.skipActivity(mContext, ChatMemberActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the grid after returning from the member chooser or
        // any other screen.
        if (!TextUtils.isEmpty(groupId)) {
            getUserInfo(groupId);
        }
    }

    /**
     * Fetches the group's members and fills the grid: with more than nine members the first nine
     * are shown, the total goes into tvNum and the all-members row becomes visible; otherwise
     * every member is shown and the row is hidden. For 12 members the grid gets 9 members plus the
     * extra tile, tvNum reads 全部成员（12）, and selectList holds all 12 ids; for 5 members the grid
     * has 6 items.
     */
    private void getUserInfo(String groupId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("groupId", groupId);
        myOKGO.getData("https://api.example/app/im/group/user/info", "MainActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    ArrayList<UserInfoBean.DataBean> dataBeans = new ArrayList<>();
                    UserInfoBean userInfoBean = GsonUtil.GsonToBean(response, UserInfoBean.class);
                    if (userInfoBean.getData().size() > 9) {
                        tvNum.setText("全部成员（" + userInfoBean.getData().size() + "）");
                        llQunAll.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 9; i++) {
                            dataBeans.add(userInfoBean.getData().get(i));
                        }
                    } else {
                        llQunAll.setVisibility(View.GONE);
                        for (UserInfoBean.DataBean bean : userInfoBean.getData()) {
                            dataBeans.add(bean);
                        }
                    }
                    // selectList is cleared first so repeated loads do not collect duplicate ids.
                    selectList.clear();
                    for (UserInfoBean.DataBean bean : userInfoBean.getData()) {
                        selectList.add(bean.getUserId());
                    }
                    // The bean built with true is appended after the members, so the grid always
                    // ends with this extra item, even for a group with no members returned.
                    dataBeans.add(new UserInfoBean.DataBean(true));
                    adapter.setNewData(dataBeans);
                }
            }

            @Override
            public void onFail(String response, int id) {

            }
        });
    }

    /**
     * Leaves the group with a DELETE that carries the group id in the query string while the map
     * stays empty. On a non-null response every activity tracked by RxActivityTool is finished; a
     * failure shows the server response as an error toast.
     */
    private void quit(){
        TreeMap<String,String> map = new TreeMap<>();
        myOKGO.delete("https://api.example/app/im/group/member?groupId="+groupId, "MainActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    RxActivityTool.finishAllActivity();
                }
            }

            @Override
            public void onFail(String response, int id) {
                MyToast.showError(mContext,response);
            }
        });
    }

    /**
     * Sends the new name with PATCH; on success chatName is updated and ChatActivity is opened
     * again with the group id and the new name, while a failure shows the response as an error
     * toast.
     */
    private void changeName(String name){
        TreeMap<String,String> map = new TreeMap<>();
        map.put("groupId",groupId);
        map.put("groupName",name);
        myOKGO.Patch("https://api.example/app/im/group/name", "MainActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    MyToast.showSuccess(mContext,"修改成功");
                    chatName = name;
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    bundle.putString("chatName", chatName);
                    RxActivityTool.skipActivity(mContext, ChatActivity.class, bundle);
                }
            }

            @Override
            public void onFail(String response, int id) {
                MyToast.showError(mContext,response);
            }
        });
    }

    /**
     * The report dialog is built once and reused; confirming only shows a success toast and closes
     * it, and no request is sent from here.
     */
    private void showReport() {
        if (customDialog == null) {
            customDialog = new CustomDialog(mContext, R.layout.dialog_report, new int[]{R.id.tv_sure, R.id.tv_cancel},
                    true, true, Gravity.CENTER);
            customDialog.setOnDialogItemClickListener((dialog, view) -> {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        customDialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        MyToast.showSuccess(mContext, "举报成功");
                        customDialog.dismiss();
                        break;
                }
            });
        }
        customDialog.show();
    }

    /**
     * The quit dialog is built once and reused. Confirming starts the asynchronous quit request,
     * then shows the success toast and closes the dialog at once, without waiting for the server's
     * reply.
     */
    private void showQuit() {
        if (customDialogQuit == null) {
            customDialogQuit = new CustomDialog(mContext, R.layout.dialog_quit, new int[]{R.id.tv_sure, R.id.tv_cancel},
                    true, true, Gravity.CENTER);
            customDialogQuit.setOnDialogItemClickListener((dialog, view) -> {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        customDialogQuit.dismiss();
                        break;
                    case R.id.tv_sure:
                        quit();
                        MyToast.showSuccess(mContext, "退出成功");
                        customDialogQuit.dismiss();
                        break;
                }
            });
        }
        customDialogQuit.show();
    }
}
