/*
 * Drives the account screens against a backend started fresh for each test: password and SMS-code
 * login, registration, password reset, and choosing or joining a company. Each test types into the
 * real fields and clicks the real buttons, then polls with TestBackend.waitFor until a toast, a
 * started activity or a backend change appears, since answers come back on worker threads.
 * Verification codes are read straight from the backend's state. Results are checked on both
 * sides: stored preferences and MyCog.token on the device, and the token map on the server.
 */
package com.nordelor.juzhen.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.ChoseCompanyActivity;
import com.nordelor.juzhen.android.activity.ForgetPasswordActivity;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.RegisterUserActivity;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // A new server for each test, so a user registered or a password reset in one test never
        // reaches the next.
        server = TestBackend.start();
        // Each test starts past the consent screen, with no token left in the static MyCog.token
        // from an earlier test in the same process.
        SPUtils.put(RuntimeEnvironment.getApplication(), "ifFirst", "1");
        MyCog.token = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so waitFor can poll this repeatedly and
     * the assertion after it still sees the same activity; null means nothing was started.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private LoginActivity passwordLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_user, account);
        type(login, R.id.ed_passer, password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /**
     * Codes are keyed as purpose:phone in the backend's account state, for example
     * "login:13800000001"; polling first waits until the code button's request has been handled.
     */
    private String smsCode(String purpose, String phone) {
        TestBackend.waitFor(() -> server.state.getAsJsonObject("account").has("codes")
                && server.state.getAsJsonObject("account").getAsJsonObject("codes").has(purpose + ":" + phone));
        JsonObject entry = server.state.getAsJsonObject("account").getAsJsonObject("codes").getAsJsonObject(purpose + ":" + phone);
        return entry.get("code").getAsString();
    }

    @Test
    public void passwordLoginStoresTokenAndOpensCompanyChoice() {
        LoginActivity login = passwordLogin("zhangsan", "123456");
        TestBackend.waitFor(() -> started(login) != null);
        assertEquals(ChoseCompanyActivity.class.getName(), started(login));
        // The token saved in preferences must equal the one held in memory, and the backend must
        // map it to user u1.
        String token = (String) SPUtils.get(login, "token", "");
        assertEquals(token, MyCog.token);
        assertEquals("u1", server.tokens.get(token));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = passwordLogin("zhangsan", "wrong");
        // The toast shows the backend's message, and a failed login leaves both navigation and the
        // stored token untouched.
        TestBackend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(login));
        assertEquals("", SPUtils.get(login, "token", ""));
    }

    @Test
    public void emptyFieldKeepsLoginButtonOff() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_user, "zhangsan");
        // With the password field empty the button is not clickable; performClick still reaches
        // any click listener, so the check below confirms that nothing was started either.
        assertFalse(login.findViewById(R.id.bt_login).isClickable());
        login.findViewById(R.id.bt_login).performClick();
        // A condition that already holds makes waitFor idle the main looper exactly once, so any
        // posted work runs before the assertion.
        TestBackend.waitFor(() -> true);
        assertNull(started(login));
    }

    @Test
    public void phoneCodeLoginTakesOnlyTheRightCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_pone_login).performClick();
        type(login, R.id.ed_user_phone, "13800000001");
        login.findViewById(R.id.tv_yanzheng).performClick();
        String code = smsCode("login", "13800000001");

        // Chooses a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login, R.id.ed_passer_phone, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.bt_login_phone).performClick();
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(login));

        // The same screen then accepts the right code, so the wrong attempt did not use it up.
        type(login, R.id.ed_passer_phone, code);
        login.findViewById(R.id.bt_login_phone).performClick();
        TestBackend.waitFor(() -> started(login) != null);
        assertEquals(ChoseCompanyActivity.class.getName(), started(login));
        assertEquals("u1", server.tokens.get(MyCog.token));
    }

    @Test
    public void registeredUserCanLogIn() {
        RegisterUserActivity register = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        type(register, R.id.ed_user_phone, "13900000009");
        register.findViewById(R.id.tv_yanzheng).performClick();
        // Reading the code blocks until the code request is handled, so the typed code is always
        // the one just issued.
        type(register, R.id.ed_print_code, smsCode("register", "13900000009"));
        type(register, R.id.ed_print_pass, "pass999");
        register.findViewById(R.id.bt_login_phone).performClick();
        // The register screen finishes on success, and the login that follows proves the password
        // was stored with the phone number as the account.
        TestBackend.waitFor(register::isFinishing);

        LoginActivity login = passwordLogin("13900000009", "pass999");
        TestBackend.waitFor(() -> started(login) != null);
        assertEquals(ChoseCompanyActivity.class.getName(), started(login));
    }

    @Test
    public void resetPasswordRetiresTheOldOne() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.ed_user_phone, "13800000002");
        forget.findViewById(R.id.tv_yanzheng).performClick();
        type(forget, R.id.ed_print_code, smsCode("retrieve", "13800000002"));
        type(forget, R.id.ed_print_pass, "newpass1");
        forget.findViewById(R.id.bt_login_phone).performClick();
        TestBackend.waitFor(forget::isFinishing);

        // The old password is now refused and the new one accepted, so the reset replaced the
        // credential rather than adding a second one.
        LoginActivity old = passwordLogin("lisi", "123456");
        TestBackend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(old));
        LoginActivity fresh = passwordLogin("lisi", "newpass1");
        TestBackend.waitFor(() -> started(fresh) != null);
    }

    @Test
    public void numbersOfNewerPrefixesGetResetAndLoginCodes() {
        // Moves user u3 to a number with the 191 prefix directly in backend state, so both code
        // screens must accept such numbers.
        for (com.google.gson.JsonElement u : server.state.getAsJsonObject("account").getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsString().equals("u3")) u.getAsJsonObject().addProperty("phone", "19100000003");
        }
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.ed_user_phone, "19100000003");
        forget.findViewById(R.id.tv_yanzheng).performClick();
        // No toast right after the click means the screen's own phone check raised no complaint
        // before sending.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(smsCode("retrieve", "19100000003"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_pone_login).performClick();
        type(login, R.id.ed_user_phone, "19100000003");
        login.findViewById(R.id.tv_yanzheng).performClick();
        assertNotNull(smsCode("login", "19100000003"));
    }

    @Test
    public void choosingACompanyStoresItsAddressAndOpensMain() {
        TestBackend.signIn(server, "u1");
        ChoseCompanyActivity chose = Robolectric.buildActivity(ChoseCompanyActivity.class).setup().get();
        RecyclerView list = chose.findViewById(R.id.recyclerview);
        // Both counts are needed, because the adapter can hold two items before the RecyclerView
        // has laid out two child rows, and the click below needs child 1.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        list.getChildAt(1).findViewById(R.id.item).performClick();
        TestBackend.waitFor(() -> started(chose) != null);
        assertEquals(MainActivity.class.getName(), started(chose));
        // The chosen company's address and name are saved under "Domain" and "companyName" for the
        // screens that follow.
        assertEquals("https://c2.corp.example/", SPUtils.get(chose, "Domain", ""));
        assertEquals("矩阵物流有限公司", SPUtils.get(chose, "companyName", ""));
    }

    @Test
    public void scannedInviteJoinsTheCompany() {
        TestBackend.signIn(server, "u1");
        ChoseCompanyActivity chose = Robolectric.buildActivity(ChoseCompanyActivity.class).setup().get();
        RecyclerView list = chose.findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);

        chose.findViewById(R.id.ll_scan).performClick();
        // The scan screen is started for a result; receiveResult returns what a scan would give,
        // the code JOIN-C3 in the "result" extra.
        Intent scan = shadowOf(chose).getNextStartedActivityForResult().intent;
        assertNotNull(scan.getComponent());
        shadowOf(chose).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "JOIN-C3"));
        // Joining appears as a third company, both in the reloaded list and in the count label.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(((android.widget.TextView) chose.findViewById(R.id.tv_num)).getText().toString().contains("3"));
    }
}
