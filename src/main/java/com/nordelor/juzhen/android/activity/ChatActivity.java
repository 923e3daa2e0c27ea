/*
 * The activity decides between a group chat and a one-to-one chat from the intent in initView,
 * then loads page 1 of the history. putChat adds the chat key to every history, poll and send
 * request. A self-reposting runnable polls for new messages from onResume until onPause. Text goes
 * straight to send. Pictures are compressed and voice recordings are taken as they are; both are
 * uploaded through upFile, which then calls send. Disk files are sent as name and URL. Results
 * from sending, withdrawing and polling all pass through replace, which keeps at most one row per
 * message id in the adapter's own list.
 */
package com.nordelor.juzhen.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjt2325.cameralibrary.JCameraView;
import com.example.zhouwei.library.CustomPopWindow;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.ChatItemAdapter;
import com.nordelor.juzhen.android.bean.ChatMessageBean;
import com.nordelor.juzhen.android.bean.SendMessageBean;
import com.nordelor.juzhen.android.bean.UpImagBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.Constants;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.view.AudioRecordButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 聊天页面
 * A one-to-one chat (extras chatId, userName, position) or a group chat (extras groupId, chatName):
 * the history a page at a time (pull down for older), new messages fetched every few seconds, and
 * sending text, voice, pictures and files from the private disk. Long press on a message copies it
 * or, for one's own message, withdraws it.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_chat_details)
    LinearLayout llChatDetails;
    @BindView(R.id.image_voice)
    ImageView imageVoice;
    @BindView(R.id.chat_ed)
    EditText chatEd;
    @BindView(R.id.image_jia)
    ImageView imageJia;
    @BindView(R.id.ll_take)
    LinearLayout llTake;
    @BindView(R.id.ll_wenjian)
    LinearLayout llWenjian;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.bt_photo)
    LinearLayout btPhoto;
    @BindView(R.id.tv_postion)
    TextView tvPostion;
    @BindView(R.id.arb)
    AudioRecordButton arb;
    @BindView(R.id.ll_bottom_bottom)
    LinearLayout llBottomBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as pageSize with every history request.
     */
    private static final int PAGE_SIZE = 20;
    /** How often new messages are fetched while the chat is in front. */
    private static final long NEW_DELAY = 3000;
    /**
     * Request codes that onActivityResult switches on. They must differ from one another so each
     * result reaches its branch.
     */
    private static final int PHOTO = 1001;
    private static final int WENJIAN = 1002;
    private static final int DETAILS = 2001;
    /**
     * Passed with the RECORD_AUDIO request made when switching to voice input.
     */
    private static final int REQUEST_AUDIO_PERMISSION = 1003;

    /**
     * Its data list holds the rows. getHistory, getNew, send and withdraw change that list
     * directly and then notify the adapter.
     */
    private ChatItemAdapter adapter;
    /**
     * The other user's id, sent as userId in one-to-one chats; it stays null in group chats.
     */
    private String chatId;
    /**
     * Non-empty only for group chats; whether it is set decides isGroup.
     */
    private String groupId;
    private String chatName;
    /**
     * Chooses the group or single endpoint in every request, and which key putChat adds.
     */
    private boolean isGroup;
    /**
     * The history page last requested. It starts at 1, rises on each pull-down, and steps back
     * when that page fails or comes back empty, so the next pull asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * True while the record button is shown in place of the text field.
     */
    private boolean isVoice;
    /**
     * The long-press menu last shown, kept so that a tap on one of its buttons can dismiss it.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * At most one player exists: play releases the old one before creating a new one, and
     * onDestroy releases the last.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Bound to the main looper, so getNew and the list updates it triggers start on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run posts itself again, so the single post in onResume keeps a fetch going every
     * NEW_DELAY ms (3 s) until onPause removes it. The next tick does not wait for the previous
     * response.
     */
    private final Runnable newRunnable = new Runnable() {
        @Override
        public void run() {
            getNew();
            handler.postDelayed(this, NEW_DELAY);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Quitting the group in ChatDetailsActivity finishes every registered screen, this one too.
        RxActivityTool.addActivity(this);
        // An absent or empty groupId makes this a one-to-one chat.
        groupId = getIntent().getStringExtra("groupId");
        isGroup = !TextUtils.isEmpty(groupId);
        if (isGroup) {
            chatName = getIntent().getStringExtra("chatName");
            tvName.setText(chatName);
            // For groups, the position line is hidden and the details entry is shown; one-to-one
            // chats do the reverse.
            tvPostion.setVisibility(View.GONE);
            llChatDetails.setVisibility(View.VISIBLE);
        } else {
            chatId = getIntent().getStringExtra("chatId");
            tvName.setText(getIntent().getStringExtra("userName"));
            tvPostion.setText(getIntent().getStringExtra("position"));
            llChatDetails.setVisibility(View.GONE);
        }
        back.setOnClickListener(this);
        llChatDetails.setOnClickListener(this);
        imageVoice.setOnClickListener(this);
        imageJia.setOnClickListener(this);
        btPhoto.setOnClickListener(this);
        llTake.setOnClickListener(this);
        llWenjian.setOnClickListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChatItemAdapter(R.layout.item_chat);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's message. The child view's id decides what opens; each
                // left/right pair is the same kind of content shown on either side.
                ChatMessageBean.DataBean item = (ChatMessageBean.DataBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.content_image_left:
                    case R.id.content_image_right:
                        startActivity(new BGAPhotoPreviewActivity.IntentBuilder(mContext).previewPhoto(item.getContent()).build());
                        break;
                    case R.id.video_left:
                    case R.id.video_right:
                        bundle.putString("link", item.getContent());
                        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);
                        break;
                    case R.id.ll_vocie_left:
                    case R.id.ll_vocie_right:
                        // Voice content has the form "url,seconds", as built by the recorder
                        // listener, so the text before the first comma is the audio URL: "u,4"
                        // plays "u".
                        play(item.getContent().split(",")[0]);
                        break;
                    case R.id.ll_pacgage_left:
                    // File rows hold what the WENJIAN result sent. The link opened is everything
                    // after the first comma, so "a.pdf,u" opens "u".
                    case R.id.ll_pacgage_right:
                        // 文件 "name,url"
                        bundle.putString("link", item.getContent().substring(item.getContent().indexOf(",") + 1));
                        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);
                        break;
                    case R.id.image_head_left:
                        // Only the left-side avatar opens a profile; the message's user id is
                        // passed with isMe set to 1.
                        bundle.putInt("isMe", 1);
                        bundle.putString("userId", item.getUserId());
                        RxActivityTool.skipActivity(mContext, PersonHomeActivity.class, bundle);
                        break;
                }
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press, so no plain click follows it.
                showPop(view, position);
                return true;
            }
        });

        // 发送文字
        chatEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send action or a hardware Enter key-down. event can be
                // null for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String content = chatEd.getText().toString();
                    // Whitespace-only input is refused, but non-blank text is sent untrimmed. The
                    // field is cleared only after the server accepts the message, in send.
                    if (TextUtils.isEmpty(content.trim())) {
                        MyToast.showError(mContext, "不能发送空白消息");
                        return true;
                    }
                    send(0, content);
                    return true;
                }
                return false;
            }
        });
        // 语音 "url,seconds"
        arb.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                // The recorded length is rounded to whole seconds and added after a comma: 3.6 s
                // gives the suffix ",4", so the message becomes "<url>,4".
                upFile(new File(filePath), 2, "," + Math.round(seconds));
            }
        });
        // 下拉加载更早的消息
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks for the next older page; getHistory then prepends it or steps pageNum back.
                pageNum++;
                getHistory();
            }
        });
        // First load with pageNum 1, which replaces the list and scrolls to the newest message.
        getHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts one delay after the screen comes to the front, not at once, and stops in
        // onPause, so nothing is polled while another screen covers this one.
        handler.postDelayed(newRunnable, NEW_DELAY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes only the pending tick; a getNew request already sent still delivers its
        // response.
        handler.removeCallbacks(newRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the last voice player, which otherwise outlives the screen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The camera view covers the chat while it is open; back closes it first.
        if (jCameraView.getVisibility() == View.VISIBLE) {
            jCameraView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_chat_details:
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("chatName", chatName);
                // Opened for a result, so a renamed group comes back under DETAILS.
                RxActivityTool.skipActivityForResult((Activity) mContext, ChatDetailsActivity.class, bundle, DETAILS);
                break;
            case R.id.image_voice:
                // 切换 文字/语音
                isVoice = !isVoice;
                arb.setVisibility(isVoice ? View.VISIBLE : View.GONE);
                chatEd.setVisibility(isVoice ? View.GONE : View.VISIBLE);
                // Permission is requested only when switching into voice mode and only if not yet
                // granted.
                if (isVoice && ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION);
                }
                break;
            case R.id.image_jia:
                // 更多: 图片 拍摄 文件
                llBottomBottom.setVisibility(llBottomBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.bt_photo:
                // At most one photo can be chosen; only the first path in the result is used.
                Intent photoIntent = new BGAPhotoPickerActivity.IntentBuilder(mContext)
                        .cameraFileDir(null)
                        .maxChooseCount(1)
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build();
                startActivityForResult(photoIntent, PHOTO);
                break;
            case R.id.ll_take:
                // The camera view is laid over the chat; onBackPressed hides it again.
                jCameraView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_wenjian:
                // 私人网盘 选择文件
                Bundle fileBundle = new Bundle();
                // The disk screen is opened with chat set to "1", and its result must carry name
                // and url extras for the WENJIAN branch.
                fileBundle.putString("chat", "1");
                RxActivityTool.skipActivityForResult((Activity) mContext, PrivateDiskActivity.class, fileBundle, WENJIAN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case PHOTO:
                ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (photos == null || photos.isEmpty()) {
                    return;
                }
                // The chosen photo is compressed into the cache directory, with ignoreBy(100) as
                // the size threshold. The output is uploaded as a type 1 message with no suffix.
                Luban.with(this).load(photos.get(0)).ignoreBy(100).setTargetDir(getCacheDir().getAbsolutePath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                upFile(file, 1, "");
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyToast.showError(mContext, "图片处理失败");
                            }
                        }).launch();
                break;
            case WENJIAN:
                // A disk file skips the upload step and is sent at once as type 5 with the content
                // "name,url".
                send(5, data.getStringExtra("name") + "," + data.getStringExtra("url"));
                break;
            case DETAILS:
                // 群名称可能已修改
                if (data.getStringExtra("chatName") != null) {
                    chatName = data.getStringExtra("chatName");
                    tvName.setText(chatName);
                }
                break;
        }
    }

    /**
     * One page of history, oldest first. Page 1 replaces the list; older pages go in front.
     */
    private void getHistory() {
        TreeMap<String, String> map = new TreeMap<>();
        putChat(map);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", PAGE_SIZE + "");
        MyOKGO.getData(isGroup ? Constants.groupList : Constants.singleList, "ChatActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                // The refresh is finished on both success and failure, so the pull-down indicator
                // always stops.
                refreshLayout.finishRefresh();
                if (response != null) {
                    List<ChatMessageBean.DataBean> list = GsonUtil.GsonToBean(response, ChatMessageBean.class).getData();
                    // Page 1 replaces every row and jumps to the newest message at the end.
                    if (pageNum == 1) {
                        adapter.setNewData(list);
                        scrollToEnd();
                    } else if (list.isEmpty()) {
                        pageNum--;
                        MyToast.showInfo(mContext, "没有更早的消息了");
                    } else {
                        // Older messages are inserted at index 0 in server order, ahead of what is
                        // shown; the scroll position is left as it is.
                        adapter.getData().addAll(0, list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String response, int id) {
                refreshLayout.finishRefresh();
                // A failed page is stepped back, but pageNum never goes below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                MyToast.showError(mContext, response);
            }
        });
    }

    /**
     * The other members' messages not read yet. A withdrawn message comes back with its id, so its
     * row is replaced; others are added at the end.
     */
    private void getNew() {
        TreeMap<String, String> map = new TreeMap<>();
        putChat(map);
        MyOKGO.getData(isGroup ? Constants.groupNew : Constants.singleNew, "ChatActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    boolean added = false;
                    for (ChatMessageBean.DataBean bean : GsonUtil.GsonToBean(response, ChatMessageBean.class).getData()) {
                        // replace returns true when a row with that id already existed. added
                        // turns true once any message is new, and only then does the list scroll,
                        // so a withdrawal alone does not move the view.
                        added |= !replace(bean);
                    }
                    adapter.notifyDataSetChanged();
                    if (added) {
                        scrollToEnd();
                    }
                }
            }

            @Override
            public void onFail(String response, int id) {

            }
        });
    }

    /**
     * type 0 文字, 1 图片, 2 语音, 5 文件. The sent message is added at the end.
     */
    private void send(final int type, String content) {
        TreeMap<String, String> map = new TreeMap<>();
        putChat(map);
        map.put("type", type + "");
        map.put("content", content);
        MyOKGO.postData(isGroup ? Constants.sendGroup : Constants.sendSingle, "ChatActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    // Only a text message clears the input field.
                    if (type == 0) {
                        chatEd.setText("");
                    }
                    // The server's copy of the message goes through replace, matched by id, so the
                    // same message never gets two rows.
                    replace(GsonUtil.GsonToBean(response, SendMessageBean.class).getData());
                    adapter.notifyDataSetChanged();
                    scrollToEnd();
                }
            }

            @Override
            public void onFail(String response, int id) {
                MyToast.showError(mContext, response);
            }
        });
    }

    /**
     * 撤回 one's own message; its row turns into the withdrawal notice.
     */
    private void withdraw(ChatMessageBean.DataBean item) {
        TreeMap<String, String> map = new TreeMap<>();
        // The withdraw URL is the endpoint followed by the message id, and no other parameters are
        // sent.
        MyOKGO.postData((isGroup ? Constants.groupReturn : Constants.singleReturn) + item.getId(), "ChatActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    // The returned message keeps the same id, so it replaces the original row in
                    // place.
                    replace(GsonUtil.GsonToBean(response, SendMessageBean.class).getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String response, int id) {
                MyToast.showError(mContext, response);
            }
        });
    }

    /**
     * Uploads a picture or voice file and sends its URL (followed by suffix) as a message of type.
     */
    private void upFile(File file, final int type, final String suffix) {
        TreeMap<String, String> map = new TreeMap<>();
        // The upload carries only the token, not the chat key; the chat key is added later when
        // send runs.
        map.put("token", token);
        MyOKGO.UpLoadFile(Constants.UPfile, "ChatActivity", map, file, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    // The uploaded file's URL comes back in data and gets the suffix: a photo
                    // gives "url", a 4-second voice message gives "url,4".
                    send(type, GsonUtil.GsonToBean(response, UpImagBean.class).getData() + suffix);
                }
            }

            @Override
            public void onFail(String response, int id) {
                MyToast.showError(mContext, response);
            }
        });
    }

    /**
     * Adds exactly one key: groupId for groups, otherwise userId set to chatId.
     */
    private void putChat(TreeMap<String, String> map) {
        if (isGroup) {
            map.put("groupId", groupId);
        } else {
            map.put("userId", chatId);
        }
    }

    /**
     * Puts the message in place of the row with the same id; returns false (and adds it at the
     * end) when there is none.
     */
    private boolean replace(ChatMessageBean.DataBean bean) {
        // A linear search by id over the shown rows; the first match is replaced.
        List<ChatMessageBean.DataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(bean.getId())) {
                data.set(i, bean);
                return true;
            }
        }
        // No match was found, so the message goes to the end of the list.
        data.add(bean);
        return false;
    }

    private void scrollToEnd() {
        // The guard prevents scrolling to position -1 when the list is empty.
        if (adapter.getData().size() > 0) {
            recyclerview.scrollToPosition(adapter.getData().size() - 1);
        }
    }

    private void play(String url) {
        // The previous voice message stops before the next one starts, so only one plays at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // Playback starts only when the asynchronous prepare finishes, which keeps loading the
            // URL off the UI thread.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            MyToast.showError(mContext, "语音播放失败");
        }
    }

    /**
     * 创建POPUPWINDOW: copy, and withdraw for one's own messages.
     */
    private void showPop(View view, final int position) {
        // Screen coordinates of the long-pressed view. The menu is placed 200 px above its top
        // edge: a view at y=900 puts the menu at y=700.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_chat_more, null);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f)
                .create()
                .showAtLocation(view, Gravity.TOP, 0, location[1] - 200);
        // The buttons are wired after the menu is shown, using the inflated view it displays.
        handleLogic(contentView, position);
    }

    private void handleLogic(View contentView, final int position) {
        // The message is captured when the menu opens, so copy and withdraw act on that message.
        final ChatMessageBean.DataBean item = adapter.getData().get(position);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes first, whichever button was tapped.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.ll_copy:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The raw content is copied, which for non-text messages is the URL,
                        // "url,seconds" or "name,url".
                        clipboard.setPrimaryClip(ClipData.newPlainText("chat", item.getContent()));
                        MyToast.showSuccess(mContext, "已复制");
                        break;
                    case R.id.ll_return:
                        withdraw(item);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.ll_copy).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_return).setOnClickListener(listener);
        LinearLayout ll = contentView.findViewById(R.id.ll_return_ll);
        // Only one's own messages, not yet withdrawn, can be withdrawn.
        ll.setVisibility(item.getIsMySelf() == 1 && item.getType() != 7 ? View.VISIBLE : View.GONE);
    }
}
