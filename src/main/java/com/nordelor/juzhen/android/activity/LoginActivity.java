/*
 * Login screen offering password login and phone login with an SMS verification code, plus links
 * to the service and privacy pages, forgot-password and registration. Text watchers re-evaluate
 * whether each login button is enabled on every edit. The code button validates the number, starts
 * a 60-second countdown and requests a code. Both logins post credentials with the client id and
 * client type "2". On success they store the returned token in preferences and in `MyCog.token`,
 * close the loading dialog and open the company chooser.
 */
package com.nordelor.juzhen.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.LoginPhoneBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.view.dialog.RxDialogTool;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in `initView`, before any listener that sends a request is attached.
     */
    private MyOKGO myOKGO;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Shared between the watchers and the login methods. `loginUser` reuses `phone` and `code` for
     * the account and password text, overwriting the phone-mode values.
     */
    private String user, passer, phone, code;
    static final int LOGIN = 1001;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ed_user)
    EditText edUser;
    @BindView(R.id.ed_passer)
    EditText edPasser;
    @BindView(R.id.bt_login)
    TextView btLogin;
    @BindView(R.id.ed_passer_phone)
    EditText edPasserPhone;
    @BindView(R.id.bt_login_phone)
    TextView btLoginPhone;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_user_login)
    TextView tvUserLogin;
    @BindView(R.id.tv_pone_login)
    TextView tvPoneLogin;
    @BindView(R.id.tv_yanzheng)
    TextView tvYanzheng;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Set true only when the code button is pressed with a number that passes the pattern check.
     * Phone login stays disabled until then.
     */
    private boolean isPhone;
    /**
     * Kept so `onDestroy` can cancel it. Each code request assigns a new timer.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.ed_user_phone)
    EditText edUserPhone;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.all)
    ConstraintLayout all;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        myOKGO = new MyOKGO();
        // `btLogin` gets no listener here. `showLogin` attaches one once both account and password
        // are non-empty.
        tvFuwu.setOnClickListener(this);
        tvYinsi.setOnClickListener(this);
        tvUserLogin.setOnClickListener(this);
        tvPoneLogin.setOnClickListener(this);
        btLoginPhone.setOnClickListener(this);
        tvYanzheng.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        // Each watcher acts only after the text changes, recomputing the enabled state of its
        // mode's login button from the current field contents.
        edUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showLogin();
            }
        });

        edPasser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showLogin();

            }
        });

        edUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showLoginPhone();

            }
        });

        edPasserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showLoginPhone();

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_login;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so `onTick` and `onFinish` stop updating views of a destroyed
        // activity.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pone_login:
                // Shows the phone panel and the link back to password login. The case below is its
                // exact mirror.
                tvPoneLogin.setVisibility(View.GONE);
                tvUserLogin.setVisibility(View.VISIBLE);
                llPhone.setVisibility(View.VISIBLE);
                llUser.setVisibility(View.GONE);
                break;
            case R.id.tv_user_login:
                tvPoneLogin.setVisibility(View.VISIBLE);
                tvUserLogin.setVisibility(View.GONE);
                llPhone.setVisibility(View.GONE);
                llUser.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_login:
                // The loading dialog is closed by `loginUser`'s success or failure callback.
                RxDialogTool.loading(mContext,"正在载入");
                loginUser();
                break;
            case R.id.tv_fuwu:
                go("https://pc.mes-platform.example/service.html");
                break;
            case R.id.tv_yinsi:
                go("https://pc.mes-platform.example/privacy.html");

                break;
            case R.id.tv_yanzheng:
                phone = edUserPhone.getText().toString().trim();
                // A cheap length check runs first, then the prefix pattern. For example
                // "13812345678" matches, since "138" fits `13[0-9]` and eight digits follow.
                // "12012345678" has 11 digits but no allowed prefix, so it fails.
                if (phone.length() != 11) {
                    MyToast.showError(mContext, "请输入正确手机号");
                    return;
                } else {
                    Pattern p = Pattern.compile("^(13[0-9]|14[579]|15[0-3,5-9]|16[0-9]|17[0135678]|18[0-9]|19[0-9])\\d{8}$");
                    Matcher m = p.matcher(phone);
                    boolean isMatch = m.matches();
                    if (isMatch) {
                        isPhone = true;
                        // Hides the code button behind the countdown label, so a new code cannot
                        // be requested until `onFinish` restores it.
                        tvTime.setVisibility(View.VISIBLE);
                        tvYanzheng.setVisibility(View.GONE);
                        //开启倒计时
                        startTime();
                        //获取验证码
                        getCode();


                    } else {
                        isPhone = false;
                        MyToast.showError(mContext, "请输入正确手机号");
                        return;
                    }
                }
                break;
            case R.id.bt_login_phone:
                RxDialogTool.loading(mContext,"正在载入");
                loginPhone();
                break;
            case R.id.tv_forget:
                RxActivityTool.skipActivity(mContext, ForgetPasswordActivity.class);
                break;
            case R.id.tv_register:
                RxActivityTool.skipActivity(mContext, RegisterUserActivity.class);
                break;
        }
    }

    private void startTime() {
        // 60 seconds in 1-second ticks. Integer division truncates, so 45500 ms remaining shows
        // "45s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvTime.setVisibility(View.GONE);
                tvYanzheng.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void showMain() {
        Intent intent = new Intent();
        // Starts the main screen in a fresh task, so Back cannot return to the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
    }

    private void showCompany() {
        startActivity(new Intent(mContext, ChoseCompanyActivity.class));
    }

    private void showLogin() {
        user = edUser.getText().toString().trim();
        passer = edPasser.getText().toString().trim();
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(passer)) {
            // Disables the button but keeps its pale background. Re-enabling works through
            // `setOnClickListener`, which makes a view clickable again.
            btLogin.setClickable(false);
            btLogin.setBackgroundResource(R.drawable.bg_login_bt);
        } else {
            btLogin.setOnClickListener(this);
            btLogin.setBackgroundResource(R.drawable.bg_login_bt_show);
        }
    }

    private void showLoginPhone() {
        phone = edUserPhone.getText().toString().trim();
        code = edPasserPhone.getText().toString().trim();
        // Requires a validated number (`isPhone`) as well as non-empty phone and code text.
        // Editing the number after validation does not reset `isPhone`.
        if (TextUtils.isEmpty(phone) || !isPhone || TextUtils.isEmpty(code)) {
            btLoginPhone.setClickable(false);
            btLoginPhone.setBackgroundResource(R.drawable.bg_login_bt);
        } else {
            btLoginPhone.setOnClickListener(this);
            btLoginPhone.setBackgroundResource(R.drawable.bg_login_bt_show);
        }
    }

    /**
     * Opens `WebViewActivity` with the target under "link" and the saved "cookie" preference,
     * which the web view can send with the page request.
     */
    private void go(String url){
        Bundle bundle =new Bundle();
        bundle.putString("link",url);
        bundle.putString("cookie", SPUtils.getUserConfigString(mContext,"cookie"));
        RxActivityTool.skipActivity(mContext,WebViewActivity.class,bundle);
    }


    private void getCode() {
        TreeMap<String, String> treeMap = new TreeMap();
        phone =edUserPhone.getText().toString().trim();
        // The phone number is appended as a path segment. The parameter map stays empty.
        String url = "https://app.mes-platform.example/app/authentication/login/phone/verificationCode".concat("/").concat(phone);

        myOKGO.getData(url, "LoginActivity", treeMap, 111, new MyInter() {
            @Override
            public void onSuccess(String data, int requestCode) {
                if (data != null) {
                    MyToast.showSuccess(mContext, "发送验证码成功");
                }
            }

            @Override
            public void onFail(String data, int requestCode) {
                MyToast.showError(mContext, data);
            }
        });
    }

    private void loginPhone() {
        TreeMap<String, String> treeMap = new TreeMap();
        phone =edUserPhone.getText().toString().trim();
        code = edPasserPhone.getText().toString().trim();

        // Sends the number and the entered code, plus the stored client id and a fixed client type
        // "2".
        treeMap.put("phoneNumber", phone);
        treeMap.put("verificationCode", code);
        treeMap.put("clientId", MyCog.clientid);
        treeMap.put("clientType", "2");
        myOKGO.postData("https://app.mes-platform.example/app/authentication/login/phone", "LoginActivity", treeMap, 111, new MyInter() {
            @Override
            public void onSuccess(String data, int requestCode) {
                if (data != null) {
                    LoginPhoneBean loginPhoneBean = GsonUtil.GsonToBean(data, LoginPhoneBean.class);
                    // Saves the token both persistently and in the in-memory `MyCog.token`. It
                    // then closes the loading dialog before opening the company chooser.
                    SPUtils.put(mContext, "token", loginPhoneBean.getData().getJzAppToken());
                    MyCog.token = loginPhoneBean.getData().getJzAppToken();
                    RxDialogTool.loadingCancel();
                    showCompany();
                }
            }

            @Override
            public void onFail(String data, int requestCode) {
                // Shows the server's error text and closes the loading dialog started by the
                // button.
                MyToast.showError(mContext, data);
                RxDialogTool.loadingCancel();
            }
        });
    }
    private void loginUser() {
        TreeMap<String, String> treeMap = new TreeMap();
        phone =edUser.getText().toString().trim();
        code = edPasser.getText().toString().trim();

        // The account text goes under "phoneNumber" and the password under "password". Success
        // handling matches `loginPhone`.
        treeMap.put("phoneNumber", phone);
        treeMap.put("password", code);
        treeMap.put("clientId", MyCog.clientid);
        treeMap.put("clientType", "2");
        myOKGO.postData("https://app.mes-platform.example/app/authentication/login/password", "LoginActivity", treeMap, 111, new MyInter() {
            @Override
            public void onSuccess(String data, int requestCode) {
                if (data != null) {
                    LoginPhoneBean loginPhoneBean = GsonUtil.GsonToBean(data, LoginPhoneBean.class);
                    SPUtils.put(mContext, "token", loginPhoneBean.getData().getJzAppToken());
                    MyCog.token = loginPhoneBean.getData().getJzAppToken();
                    RxDialogTool.loadingCancel();
                    showCompany();
                }
            }

            @Override
            public void onFail(String data, int requestCode) {
                MyToast.showError(mContext, data);
                RxDialogTool.loadingCancel();
            }
        });
    }
}
