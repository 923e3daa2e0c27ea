/*
 * Handles password recovery by phone. The user enters a number and taps the verify link, which
 * checks the number's length and pattern, starts a 60-second countdown that hides the link, and
 * requests a code from the server. Text watchers on the phone, code and password fields restyle
 * the submit button after every edit. Submitting posts the phone, code and new password to the
 * server and closes the screen on success. The countdown is cancelled in onDestroy so that it
 * stops touching views after the screen is gone.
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

import java.util.TreeMap;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.all)
    ConstraintLayout all;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ed_user_phone)
    EditText edUserPhone;
    @BindView(R.id.tv_yanzheng)
    TextView tvYanzheng;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ed_print_code)
    EditText edPrintCode;
    @BindView(R.id.ed_print_pass)
    EditText edPrintPass;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.bt_login_phone)
    TextView btLoginPhone;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Phone, code and password are reread from the fields before each use; these fields only cache
     * the last values read.
     */
    private String phone;
    private String code;
    private String newPass;
    /**
     * Set only when the verify link passes the regex check. It is not reset when the phone text
     * changes afterwards.
     */
    private boolean isPhone;
    /**
     * Holds the latest countdown so that onDestroy can cancel it; each verify tap replaces it with
     * a new one.
     */
    private CountDownTimer countDownTimer;
    private MyOKGO myOKGO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The helper must exist before any click can reach getCode or resetPass, so it is created
        // before the listeners are set.
        myOKGO = new MyOKGO();
        tvYanzheng.setOnClickListener(this);
        btLoginPhone.setOnClickListener(this);
        imageBack.setOnClickListener(this);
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
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.bt_login_phone:
                resetPass();
                break;
            case R.id.tv_yanzheng:
                //验证码
                String regex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(16[0-9])|(17[013678])|(18[0-9])|(19[0-9]))\\d{8}$";
                phone = edUserPhone.getText().toString().trim();
                // The length is checked before the regex, so a 10-digit entry gets the error toast
                // without the pattern being tried.
                if (phone.length() != 11) {
                    MyToast.showError(mContext, "请输入正确手机号");

                } else {
                    Pattern compile = Pattern.compile(regex);
                    boolean matches = compile.matcher(phone).matches();
                    if (matches) {
                        isPhone = true;
                        // The countdown label replaces the link, so the user cannot request
                        // another code until onFinish brings the link back.
                        tvTime.setVisibility(View.VISIBLE);
                        tvYanzheng.setVisibility(View.GONE);
                        startTime();
                        getCode();
                    } else {
                        isPhone = false;
                        MyToast.showError(mContext, "请输入正确手机号");
                    }
                }

                break;

        }
    }

    private void startTime() {
        // Runs for 60000 ms and ticks every 1000 ms. Whole seconds come from integer division, for
        // example 42999 / 1000 = 42, which shows "42s".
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

    private void getCode() {
        TreeMap map = new TreeMap();
        phone = edUserPhone.getText().toString().trim();
        // The phone number is appended as a path segment. Request code 111 and the "LoginActivity"
        // tag are passed to the helper as they are.
        myOKGO.getData("https://api.warehouse.example/app/authentication/password/retrieve/verificationCode" + "/" + phone, "LoginActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int what) {
                if (response != null) {
                    MyToast.showSuccess(mContext, "发送验证码成功");
                }
            }

            @Override
            public void onFail(String msg, int what) {
                MyToast.showError(mContext, msg);
            }
        });

    }

    private void showReset() {
        phone = edUserPhone.getText().toString().trim();
        code = edPrintCode.getText().toString().trim();
        newPass = edPrintPass.getText().toString().trim();
        // The button gets the active style only when all three fields are non-empty and the last
        // verify check passed. Setting the listener again also makes the view clickable after
        // setClickable(false).
        if (!TextUtils.isEmpty(phone) && isPhone && !TextUtils.isEmpty(code)&& !TextUtils.isEmpty(newPass)) {
            btLoginPhone.setOnClickListener(this);
            btLoginPhone.setBackgroundResource(R.drawable.bg_login_bt_show);
        } else {
            // Blocks taps and shows the dimmed style while any condition is unmet.
            btLoginPhone.setClickable(false);
            btLoginPhone.setBackgroundResource(R.drawable.bg_login_bt);
        }
    }

    private void editListner() {
        // Only afterTextChanged does work in each watcher, so the button state is recomputed after
        // every edit to any of the three fields.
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

    private void resetPass() {
        TreeMap map = new TreeMap();
        phone = edUserPhone.getText().toString().trim();
        code = edPrintCode.getText().toString().trim();
        newPass = edPrintPass.getText().toString().trim();
        // The same new password fills both newPassword and confirmNewPassword, because the screen
        // has a single password field.
        map.put("mobilePhone",phone);
        map.put("newPassword",newPass);
        map.put("verificationCode",code);
        map.put("confirmNewPassword",newPass);

        // The request is posted with the same tag and request code as the code request. On success
        // it shows a toast and closes the screen.
        myOKGO.postData("https://api.warehouse.example/app/authentication/password/retrieve", "LoginActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int what) {
                if (response != null) {
                    MyToast.showSuccess(mContext, "重置密码成功");
                    finish();
                }
            }

            @Override
            public void onFail(String msg, int what) {
                // The message from the helper is shown as it is, and the screen stays open so the
                // user can retry.
                MyToast.showError(mContext, msg);
            }
        });
    }
}
