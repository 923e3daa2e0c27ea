/*
 * Lets the user write a new memo or edit an existing one, then send it to the server. initView
 * picks the login token and registers a timeout listener that jumps to LoginActivity and finishes
 * all other screens. When the launching intent carries extras, initView fetches that memo and
 * switches the screen to edit mode. The fields memoTitle, memoContent, memoTime, reminderTime and
 * isReminder hold the form state, and three paths share them: the two time pickers, the loader and
 * the save path. Tapping save checks title, content and memo time, then calls patch when editing
 * or save when new; both close the screen when the reply is non-null.
 */
package com.nordelor.juzhen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.Memitembean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.view.dialog.RxDialogTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

/**
 * 写备忘录的Activity
 */
public class NewMenoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image_note)
    ImageView imageNote;
    @BindView(R.id.tv_note_time)
    TextView tvNoteTime;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.tv_memoTime)
    TextView tvMemoTime;
    @BindView(R.id.ll_meno)
    LinearLayout llMeno;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_content)
    EditText edContent;
    /**
     * Kept only to register the timeout listener; the requests in this class go through MyOKGO's
     * static methods.
     */
    private MyOKGO myOKGO;
    /**
     * Login token, taken from MyCog when set, otherwise from stored preferences under key "token"
     * with "" as fallback.
     */
    private String token;
    /**
     * Set to true once the intent carried extras; it makes the save button call patch instead of
     * save.
     */
    private boolean isOld;
    /**
     * Starts as the "memorandumId" extra and is replaced by the id in the loaded memo; it is sent
     * as "id" on patch.
     */
    private String memorandumId;
    /**
     * Text in "yyyy-MM-dd HH:mm" form from the reminder picker or the loaded memo; stays null
     * until one of them sets it.
     */
    private String reminderTime;
    /**
     * Reminder switch: starts at 0, becomes 1 only after a reminder time is confirmed, and is sent
     * as its decimal text, e.g. 1 becomes "1".
     */
    private int isReminder;
    /**
     * Required before saving; set only by the ll_meno picker or by the loaded memo.
     */
    private String memoTime;
    /**
     * Title and content are read from the edit texts at save time, so typed changes override
     * values loaded from the server.
     */
    private String memoTitle;
    private String memoContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_meno;
    }

    @Override
    public void initView() {
        //内存中的token为空时从本地存储读取
        if (TextUtils.isEmpty(MyCog.token)) {
            // The SPUtils lookup supplies "" when nothing is stored, so token is never null after
            // this branch.
            token = (String) SPUtils.get(mContext, "token", "");
        } else {
            token = MyCog.token;
        }

        myOKGO = new MyOKGO();
        // Called by MyOKGO on a timeout; skipActivityAndFinishAll opens LoginActivity and finishes
        // all open activities.
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                //返回登录界面
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        back.setOnClickListener(this);
        imageNote.setOnClickListener(this);
        llMeno.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        // Any non-empty extras bundle switches to edit mode; the memo is requested by the id
        // stored under "memorandumId".
        if (extras != null && !extras.isEmpty()) {
            memorandumId = extras.getString("memorandumId");
            // getData only starts the request; the form is filled when the reply arrives.
            getData();
            isOld = true;
        }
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
    public void onClick(View v) {
        switch (v.getId()) {
          //返回
            case R.id.back:
                finish();
                break;
            case R.id.image_note:
                // When the reminder is off, a picker opens and the reminder turns on only if the
                // user confirms a time; cancelling leaves it off.
                if (isReminder == 0) { //1提醒：0,不提醒

                    TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            isReminder = 1;
                            llNote.setVisibility(View.VISIBLE);
                            reminderTime = getDateStr(date, "");
                            tvNoteTime.setText(reminderTime);
                            imageNote.setImageResource(R.mipmap.open);
                        }
                    });
                    // The six flags show year, month, day, hour and minute and hide seconds, which
                    // matches the "yyyy-MM-dd HH:mm" text that getDateStr produces.
                    timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                            .setCancelText("取消")//取消按钮文字
                            .setSubmitText("确定")//确认按钮文字
                            .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                            .setSubmitColor(Color.parseColor("#28D196"))//确定按钮文字颜色
                            .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(true)//是否循环滚动
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .isCenterLabel(false)
                            .build().show();
                } else {
                    // Turning the reminder off hides the time row, but reminderTime keeps its last
                    // value and is still sent on save.
                    imageNote.setImageResource(R.mipmap.close);
                    isReminder = 0;
                    llNote.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.ll_meno:
                // Same picker setup as the reminder picker; memoTime changes only when the user
                // confirms.
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        memoTime = getDateStr(date, "");
                        tvMemoTime.setText(memoTime);
                    }
                });
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                        .setSubmitColor(Color.parseColor("#28D196"))//确定按钮文字颜色
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)  //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .build().show();
                break;
            case R.id.tv_save:
                // The checks run in order: title, content, memo time. The first empty one shows a
                // warning and returns before any request; reminderTime is not checked.
                memoTitle = edTitle.getText().toString();
                if (TextUtils.isEmpty(memoTitle)) {
                    MyToast.showWarning(mContext, "备忘标题不能为空");
                    return;
                }
                memoContent = edContent.getText().toString();
                if (TextUtils.isEmpty(memoContent)) {
                    MyToast.showWarning(mContext, "备忘内容不能为空");
                    return;
                }
                if (TextUtils.isEmpty(memoTime)) {
                    MyToast.showWarning(mContext, "备忘时间不能为空");
                    return;
                }
                // isOld was set when the screen opened with extras, so an edited memo is patched
                // rather than posted again.
                if (isOld) {
                    patch();
                } else {
                    save();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获得格式化的时间
     *
     * @param format "yyyy-MM-dd HH:mm:ss:SSS E"
     *               G 年代标志符
     *               y 年
     *               M 月
     *               d 日
     *               h 时 在上午或下午 (1~12)
     *               H 时 在一天中 (0~23)
     *               m 分
     *               s 秒
     *               S 毫秒
     *               E 星期
     *               D 一年中的第几天
     *               F 一月中第几个星期几
     *               w 一年中第几个星期
     *               W 一月中第几个星期
     *               a 上午 / 下午 标记符
     *               k 时 在一天中 (1~24)
     *               K 时 在上午或下午 (0~11)
     *               z 时区
     * @return format 为 null 或 "" 时按 "yyyy-MM-dd HH:mm" 格式化
     */
    public static String getDateStr(final Date date, String format) {
        // A null or empty pattern falls back to minute precision. SimpleDateFormat uses the
        // device's default locale and time zone, and a new formatter is built on every call.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 保存备忘录
     */
    private void save() {

        // The loading dialog stays up until a callback cancels it.
        RxDialogTool.loading(mContext, "正在载入");
        // TreeMap keeps the keys in alphabetical order and accepts null values, so an unset
        // reminderTime is passed on as null.
        TreeMap<String, String> params = new TreeMap<>();      //params参数提交
        params.put("memoTitle", memoTitle);
        params.put("memoContent", memoContent);
        params.put("memoTime", memoTime);
        params.put("reminderTime", reminderTime);
        params.put("isReminder", isReminder + "");

        // The reply text is not parsed: any non-null result counts as saved, and the screen shows
        // a toast and closes.
        MyOKGO.postData("https://api.example/app/memo/memo", "AccountTaskActivity", params, 9, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {

                if (result != null) {

                    MyToast.showSuccess(mContext, "保存成功");
                    finish();
                    RxDialogTool.loadingCancel();
                }
            }

            @Override
            public void onFail(String result, int requestCode) {
                // On failure only the dialog is dismissed; the screen stays open with the form
                // intact so the user can retry.
                RxDialogTool.loadingCancel();
            }
        });

    }

    //网络请求获取备忘录数据
    private void getData() {
        TreeMap<String, String> params = new TreeMap<>();      //params参数提交
        // The memo id is appended to the path, and the parameter map stays empty.
        MyOKGO.getData("https://api.example/app/memo/memo/" + memorandumId, "AccountTaskActivity", params, 9, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    // The reply is parsed into Memitembean, and its data is copied into the form
                    // state so that saving without edits resends the same values.
                    Memitembean memitembean = GsonUtil.GsonToBean(result, Memitembean.class);
                    Memitembean.DataBean data = memitembean.getData();
                    memoTitle = data.getMemoTitle();
                    memoContent = data.getMemoContent();
                    memoTime = data.getMemoTime();
                    // The server's id replaces the one from the intent and is the value later sent
                    // by patch.
                    memorandumId = data.getId();
                    reminderTime = data.getReminderTime();
                    isReminder = data.getIsReminder();
                    //填充数据
                    title.setText(memoTitle);
                    edTitle.setText(memoTitle);
                    edContent.setText(memoContent);
                    tvMemoTime.setText(memoTime);
                    // Only an enabled reminder updates the time text and switch image; with 0 the
                    // toggle keeps its default look.
                    if (isReminder == 1) {
                        tvNoteTime.setText(reminderTime);
                        imageNote.setImageResource(R.mipmap.open);

                    }
                }
            }

            @Override
            public void onFail(String result, int requestCode) {
                RxDialogTool.loadingCancel();
            }
        });

    }

    //更新备忘录
    private void patch() {
        // Same fields as save plus "id", sent with PATCH to the same path that save posts to.
        RxDialogTool.loading(mContext, "正在载入");
        TreeMap<String, String> params = new TreeMap<>();      //params参数提交
        params.put("memoTitle", memoTitle);
        params.put("memoContent", memoContent);
        params.put("memoTime", memoTime);
        params.put("id", memorandumId);
        params.put("reminderTime", reminderTime);
        params.put("isReminder", isReminder + "");
        MyOKGO.Patch("https://api.example/app/memo/memo", "AccountTaskActivity", params, 9, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {

                if (result != null) {

                    // As in save, any non-null reply closes the screen.
                    MyToast.showSuccess(mContext, "修改成功");
                    finish();
                    RxDialogTool.loadingCancel();
                }
            }

            @Override
            public void onFail(String result, int requestCode) {
                RxDialogTool.loadingCancel();
            }
        });


    }
}
