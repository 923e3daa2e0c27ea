/*
 * Shows a profile page for the signed-in user or for another user, chosen by the int extra isMe,
 * where 0 means the user's own page. Each onResume re-reads isMe and refetches the page. myself()
 * loads the user's own profile and shows the edit entry, while other() loads another user's
 * profile by userId and shows the chat and call buttons. The loaded name, position, phone and user
 * id are kept in fields that the click handler later uses for chat and calls. Calls go through
 * makePhoneCall, which asks for the CALL_PHONE permission when needed and dials again from
 * onRequestPermissionsResult once it is granted.
 */
package com.nordelor.juzhen.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.MySelfBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.vondear.rxtool.RxActivityTool;

import java.util.TreeMap;

/**
 * 此页面 为我的或 其他人的首页
 */
public class PersonHomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    LinearLayout edit;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.departments)
    TextView departments;
    @BindView(R.id.mobilePhone)
    TextView mobilePhone;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.jobTime)
    TextView jobTime;
    @BindView(R.id.image_head)
    ImageView imageHead;
    /**
     * 0 selects the user's own page; any other value selects another user's page. It is 0 when the
     * extra is absent.
     */
    private int isMe;
    /**
     * Filled from the loaded profile and by makePhoneCall; the permission callback dials this
     * number again.
     */
    private String telPhone;
    /**
     * Read from the extras and then replaced by the userId in the loaded profile. It is sent as
     * chatId and used by createSingle.
     */
    private String userId;
    /**
     * Request code that links the permission prompt raised in checkReadPermission to its result.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * position and userName are set only by other() and are passed on to ChatActivity.
     */
    private String position;
    private String userName;

    @Override
    protected void onResume() {
        super.onResume();
        // Reading here rather than once means the page reloads whenever the activity returns to
        // the front, e.g. after editing the user's own profile.
        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.isEmpty()) {
            isMe = extras.getInt("isMe");
        }
        if (isMe == 0) { //调用个人主页
            myself();
            title.setText("个人主页");
            edit.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        } else { //调用其他主页
            // Another user's page needs the "userId" extra, which builds the request path in
            // other().
            userId = extras.getString("userId");
            edit.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            other();
        }
    }

    @Override
    public void initView() {
        edit.setOnClickListener(this);
        send.setOnClickListener(this);
        call.setOnClickListener(this);
        back.setOnClickListener(this);
        // getIntExtra falls back to 0, the same default onResume sees when no extras exist.
        isMe = getIntent().getIntExtra("isMe", 0);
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
    public int getLayoutId() {
        return R.layout.activity_person_home;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                // The activity is not finished, so returning from PersonMessageActivity goes
                // through onResume and reloads the profile.
                RxActivityTool.skipActivity(mContext, PersonMessageActivity.class);
                break;
            case R.id.send:  //用于和他人聊天
                // The bundle passes the other user's id as chatId plus the name and position
                // loaded by other().
                Bundle bundle = new Bundle();
                bundle.putString("chatId", userId);
                bundle.putString("userName", userName);
                bundle.putString("position", position);
                // createSingle only starts its POST and both callbacks are empty, so the chat
                // opens whether or not that request succeeds.
                createSingle();
                RxActivityTool.skipActivity(mContext, ChatActivity.class,bundle);
                break;
            case R.id.call:   //用于与他人电话
                makePhoneCall(telPhone);
                break;
            default:
                break;
        }
    }

    /**
     * 请求个人更多信息
     */
    private void myself() {
        TreeMap<String, String> params = new TreeMap<>();
        // Request code 111 and the MainActivity simple name are handed to MyOKGO as they are; the
        // reply is parsed into MySelfBean.
        MyOKGO.getData("https://api.example/app/myself", MainActivity.class.getSimpleName(), params, 111, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    MySelfBean mySelfBean = GsonUtil.GsonToBean(result, MySelfBean.class);
                    MySelfBean.DataBean.CharacterInfoBean characterInfo = mySelfBean.getData().getCharacterInfo();
                    title.setText("个人主页");
                    tvName.setText(characterInfo.getName());
                    tvPosition.setText(characterInfo.getPosition());
                    departments.setText(characterInfo.getDepartment());
                    mobilePhone.setText(characterInfo.getMobilePhone());
                    company.setText(characterInfo.getCompany());
                    jobTime.setText(characterInfo.getJobTime());
                    // The phone number is kept so the call action can dial it later.
                    telPhone = characterInfo.getMobilePhone();
                    MyGlide.loadCircle(characterInfo.getIcon(), imageHead);
                }
            }

            @Override
            public void onFail(String result, int requestCode) {

            }
        });
    }

    /**
     * 网络请求他人的简要信息
     */
    private void other() {
        TreeMap<String, String> params = new TreeMap<>();
        // Uses the same reply shape as myself(); the userId in the path is replaced by the one in
        // the reply.
        MyOKGO.getData("https://api.example/app/other/" + userId, MainActivity.class.getSimpleName(), params, 111, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    MySelfBean mySelfBean = GsonUtil.GsonToBean(result, MySelfBean.class);
                    MySelfBean.DataBean.CharacterInfoBean characterInfo = mySelfBean.getData().getCharacterInfo();
                    userName = characterInfo.getName();
                    tvName.setText(userName);
                    position = characterInfo.getPosition();
                    title.setText(userName + "的主页");
                    tvPosition.setText(position);
                    departments.setText(characterInfo.getDepartment());
                    mobilePhone.setText(characterInfo.getMobilePhone());
                    telPhone = characterInfo.getMobilePhone();
                    userId = characterInfo.getUserId();
                    company.setText(characterInfo.getCompany());
                    jobTime.setText(characterInfo.getJobTime());
                    MyGlide.loadCircle(characterInfo.getIcon(), imageHead);

                }
            }

            @Override
            public void onFail(String result, int requestCode) {

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for REQUEST_CALL_PERMISSION are handled. An empty grantResults, as when the
        // prompt is dismissed, counts as denied.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            //权限被拒绝
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mContext, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else
                //其余情况重新尝试拨号
                makePhoneCall(telPhone);
        }
    }

    /**
     * 直接拨打电话，没有权限时先申请
     */
    public void makePhoneCall(String telPhone) {
        // Storing the number first lets the permission callback dial the same number after the
        // user grants access.
        this.telPhone = telPhone;
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // CALL_PHONE must be granted first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telPhone));
            startActivity(intent);
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it shows the system prompt
     * and returns false, and the answer later arrives in onRequestPermissionsResult. The cast
     * requires mContext to be an Activity.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(mContext, permission)
                != PackageManager.PERMISSION_GRANTED) {
            //先判断有没有权限
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{permission}, requestCode);
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }

    private void createSingle() {
        TreeMap<String, String> params = new TreeMap<>();
        // Sends userId as a query parameter with an empty parameter map; the reply is ignored.
        MyOKGO.postData("https://api.example/app/im/messageList?userId=" + userId, MainActivity.class.getSimpleName(), params, 111, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {

            }

            @Override
            public void onFail(String result, int requestCode) {

            }
        });
    }
}
