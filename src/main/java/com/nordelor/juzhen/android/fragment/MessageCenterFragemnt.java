/*
 * Shows the message list: it fetches the conversation list from the server, fills a RecyclerView
 * adapter with it and publishes the total unread count on the EventBus. The list is requested
 * again on every user-visible hint change, on every resume and on pull-to-refresh. Tapping an
 * entry opens ChatActivity with either person or group extras. The header buttons open other
 * screens, and the add button shows a popup whose four items each launch a screen or a web page.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView, so the view
 * fields are only usable between those two calls.
 */
package com.nordelor.juzhen.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.ChatActivity;
import com.nordelor.juzhen.android.activity.ChoseChatMemberActivity;
import com.nordelor.juzhen.android.activity.MailListActivity;
import com.nordelor.juzhen.android.activity.MyTaskActivity;
import com.nordelor.juzhen.android.activity.NewMenoActivity;
import com.nordelor.juzhen.android.activity.PrivateDiskActivity;
import com.nordelor.juzhen.android.activity.ScanActivity1;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.adapter.ChatMessageAdapter;
import com.nordelor.juzhen.android.bean.MessageListBean;
import com.nordelor.juzhen.android.bean.MessageWrap;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/*
消息中心
 */
public class MessageCenterFragemnt extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.mail_list)
    ImageView mailList;
    @BindView(R.id.add_more)
    RelativeLayout addMore;
    @BindView(R.id.lltop)
    LinearLayout lltop;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_chat_more)
    LinearLayout llChatMore;
    @BindView(R.id.ll_daiban)
    LinearLayout llDaiban;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the last popup built by showPop; the popup's click listener dismisses it before
     * navigating.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Created in initView; getData replaces its whole list on each successful response.
     */
    private ChatMessageAdapter adapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, whether the fragment is becoming visible or hidden, so
        // each change triggers one list request.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView(View view) {
        addMore.setOnClickListener(this);
        mailList.setOnClickListener(this);
        llChatMore.setOnClickListener(this);
        llDaiban.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChatMessageAdapter(R.layout.item_chat_meaasge);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row view with id ll_item navigate; child clicks on any other id
                // do nothing.
                if (view.getId()==R.id.ll_item){
                    MessageListBean.DataBean dataBean = (MessageListBean.DataBean) adapter.getData().get(position);
                    Bundle bundle=new Bundle();
                    // Type 1 passes the single-chat extras (name, position, chat id, icon) and
                    // type 2 the group extras; any other type still opens ChatActivity, but with
                    // an empty bundle.
                    if (dataBean.getType()==1){
                        bundle.putString("userName", dataBean.getChatName());
                        bundle.putString("position", dataBean.getPosition());
                        bundle.putString("chatId", dataBean.getChatId());
                        bundle.putString("chatIcon", dataBean.getChatIcon());
                    }
                    if (dataBean.getType()==2){
                        bundle.putString("chatName", dataBean.getGroupName());
                        bundle.putString("groupId", dataBean.getGroupId());
                    }

                    RxActivityTool.skipActivity(mContext, ChatActivity.class, bundle);
                }



            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // The refresh indicator closes after a fixed 2000 ms delay, not when the request
                // finishes, so it can close before or after the list updates.
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen after the base class inflates the view, because the bound fields are
        // looked up inside that returned view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; a second unbind throws, so this relies on onCreateView
        // having bound exactly once for this view.
        unbinder.unbind();
    }


    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_more:
                showPop();
                break;
            case R.id.mail_list:
                RxActivityTool.skipActivity(mContext, MailListActivity.class);

                break;
            case R.id.ll_chat_more:
                RxActivityTool.skipActivity(mContext, ChoseChatMemberActivity.class);
                break;
            case R.id.ll_daiban:
                RxActivityTool.skipActivity(mContext, MyTaskActivity.class);
                break;
        }
    }

    private void showPop() {
        // The popup layout is inflated with no parent, since the popup window supplies its own
        // container.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_message_more, null);
        // Darkens the screen behind the popup to half brightness and anchors the popup below the
        // add button, shifted 10 px left and 20 px down.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .create()
                .showAsDropDown(addMore, -10, 20);
        // Listeners are wired after the popup is shown and stored in mCustomPopWindow, so the
        // dismiss call inside them has a window to close.
        handleLogic(contentView);
    }


    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    // Closing the popup first keeps it from staying over the screen that is about
                    // to open.
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.new_task:
                        // The task URL comes from stored preferences; if none was saved, an empty
                        // link is passed on to the web view.
                        String url = (String) SPUtils.get(mContext, "BpmGiveTaskUrl", "");
                        go(url);

                        break;
                    case R.id.new_note:
                        RxActivityTool.skipActivity(mContext, NewMenoActivity.class);

                        break;
                    case R.id.scan:
                        RxActivityTool.skipActivity(mContext, ScanActivity1.class);

                        break;
                    case R.id.ll_pan:
                        RxActivityTool.skipActivity(mContext, PrivateDiskActivity.class);

                        break;
                }
            }
        };
        contentView.findViewById(R.id.new_task).setOnClickListener(listener);
        contentView.findViewById(R.id.new_note).setOnClickListener(listener);
        contentView.findViewById(R.id.scan).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_pan).setOnClickListener(listener);
    }

    private void go(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("link", url);
        // The cookie is read from storage each time go runs, so a changed cookie is picked up on
        // the next tap.
        bundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));

        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);

    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * 获取消息列表
     */
    private void getData() {
        TreeMap map = new TreeMap();
        // Sends an empty parameter map; a null response leaves both the list and the unread count
        // unchanged.
        MyOKGO.getData("https://app.example/app/im/message/list", "MainActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int requestCode) {
                if (response!=null){
                    MessageListBean messageListBean = GsonUtil.GsonToBean(response, MessageListBean.class);
                    int unreadTotal=0;
                    // Sums only positive unread counts, so zero or negative values never lower the
                    // total; entries with 3, 0 and 2 unread give a total of 5.
                    for (MessageListBean.DataBean dataBean:messageListBean.getData()){
                        if (dataBean.getUnRead()>0){
                            unreadTotal=unreadTotal+dataBean.getUnRead();
                        }
                    }
                    Log.e("message2",unreadTotal+"");
                    // Subscribers receive the summed count through MessageWrap before the list
                    // itself is replaced.
                    EventBus.getDefault().post(MessageWrap.getInstance(unreadTotal));
                    adapter.setNewData(messageListBean.getData());
                }
            }

            @Override
            public void onFail(String response, int requestCode) {

            }
        });
    }
}
