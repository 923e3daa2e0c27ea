/*
 * Runs the phone-number registration screen: the user requests an SMS code, enters the code and a
 * password, and submits all three to the register endpoint. The code button checks the number,
 * records the result in isPhone, starts a 60-second countdown that hides the button, and sends the
 * code request. Text watchers on the three inputs call showReset, which switches the submit button
 * between its active and inactive looks based on those inputs and isPhone. The service and privacy
 * labels open web pages with the stored cookie.
 */
package com.nordelor.juzhen.android.activity;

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

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.vondear.rxtool.RxActivityTool;

import java.util.TreeMap;

public class RegisterUserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.tv_yanzheng)
    TextView tvYanzheng;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.bt_login_phone)
    TextView btLoginPhone;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.all)
    ConstraintLayout all;
    @BindView(R.id.ed_user_phone)
    EditText edUserPhone;
    @BindView(R.id.ed_print_code)
    EditText edPrintCode;
    @BindView(R.id.ed_print_pass)
    EditText edPrintPass;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.image_back)
    ImageView imageBack;
    private MyOKGO myOKGO;
    private String phone;
    /**
     * Set only by the code button: true after the number matches the pattern, false after it
     * fails. showReset requires it to be true.
     */
    private boolean isPhone = false;
    /**
     * Holds the latest countdown so that onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    private String code;
    private String newPass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_user;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        myOKGO = new MyOKGO();
        tvYanzheng.setOnClickListener(this);
        btLoginPhone.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        tvFuwu.setOnClickListener(this);
        tvYinsi.setOnClickListener(this);

        editListner();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching this screen's views
        // after it is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_fuwu:
                go("https://www.backend.example/service.html");
                break;
            case R.id.tv_yinsi:
                go("https://www.backend.example/privacy.html");
                break;
            case R.id.bt_login_phone:
                register();
                break;
            case R.id.tv_yanzheng:
                phone = edUserPhone.getText().toString().trim();
                // The length and then the number pattern are checked before the code is requested.
                if (phone.length() != 11) {
                    MyToast.showError(mContext, "请输入正确手机号");
                } else {
                    // Accepts 11 digits that start with 1 followed by a digit from 3 to 9, so an
                    // 11-digit number starting with 12 is rejected.
                    String telRegex = "^(13[0-9]|14[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9])\\d{8}$";
                    if (phone.matches(telRegex)) {
                        isPhone = true;
                    } else {
                        isPhone = false;
                        MyToast.showError(mContext, "请输入正确手机号");
                        // Leaves the switch, so no countdown is started and no code is sent.
                        break;
                    }
                    // Hiding the code button during the countdown keeps it from being tapped again
                    // until onFinish shows it.
                    tvTime.setVisibility(View.VISIBLE);
                    tvYanzheng.setVisibility(View.GONE);
                    startTime();
                    getCode();
                }
                break;
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks. The label shows whole seconds through integer
     * division, so 59999 ms remaining is shown as 59s.
     */
    private void startTime() {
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
        };
        countDownTimer.start();
    }

    private void getCode() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        phone = edUserPhone.getText().toString().trim();
        // The trimmed number is appended as the last path segment of the request url; the
        // parameter map stays empty.
        myOKGO.getData("https://app.backend.example/app/authentication/verificationCode".concat("/").concat(phone), "LoginActivity", treeMap, 111, new MyInter() {
            @Override
            public void onSuccess(String s, int requestCode) {
                if (s != null) {
                    MyToast.showSuccess(mContext, "发送验证码成功");
                }
            }

            @Override
            public void onFail(String s, int requestCode) {
                if (s != null) {
                    MyToast.showError(mContext, s);
                }
            }
        });
    }

    /**
     * Called after every edit to any of the three inputs. The button looks active only when phone,
     * code and password are non-empty and isPhone is true.
     */
    private void showReset() {
        phone = edUserPhone.getText().toString().trim();
        code = edPrintCode.getText().toString().trim();
        newPass = edPrintPass.getText().toString().trim();

        if (!TextUtils.isEmpty(phone)
                && isPhone
                && !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(newPass)
        ) {
            // Setting the click listener also makes the view clickable again after an earlier
            // setClickable(false).
            btLoginPhone.setOnClickListener(this);
            btLoginPhone.setBackgroundResource(R.drawable.bg_login_bt_show);
        } else {
            btLoginPhone.setClickable(false);
            btLoginPhone.setBackgroundResource(R.drawable.bg_login_bt);
        }

    }

    /**
     * Attaches the same behaviour to the phone, code and password inputs: only afterTextChanged
     * does anything, and it re-evaluates the submit button.
     */
    private void editListner() {

        edUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showReset();
            }
        });

        edPrintCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showReset();
            }
        });

        edPrintPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                showReset();
            }
        });
    }


    /**
     * Reads the three inputs afresh and posts them as mobilePhone, password and verificationCode.
     * A non-null success response shows a toast and closes the screen; a failure shows the
     * returned message.
     */
    private void register() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        phone = edUserPhone.getText().toString().trim();
        code = edPrintCode.getText().toString().trim();
        newPass = edPrintPass.getText().toString().trim();

        treeMap.put("mobilePhone", phone);
        treeMap.put("password", newPass);
        treeMap.put("verificationCode", code);
        myOKGO.postData("https://app.backend.example/app/authentication/register", "LoginActivity", treeMap, 111, new MyInter() {
            @Override
            public void onSuccess(String s, int requestCode) {
                if (s != null) {
                    MyToast.showSuccess(mContext, "注册成功");
                    finish();
                }
            }

            @Override
            public void onFail(String s, int requestCode) {
                MyToast.showError(mContext, s);

            }
        });
    }

    /**
     * Opens the given page in WebViewActivity and passes along the cookie saved in the user
     * config.
     */
    private void go(String link) {
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));
        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);
    }
}
