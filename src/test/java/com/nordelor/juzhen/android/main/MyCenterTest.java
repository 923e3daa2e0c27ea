/*
 * Robolectric tests for the "my" page (pager index 3), with a local BackendServer signed in as u1
 * unless a test signs in as u3. They cover the profile and to-do badge, the call-permission flow,
 * switching bar style, and switching company or logging out. Switching style is traced across two
 * restarts: each restart intent is fed into a new MainActivity so its bar can be checked. Logging
 * out runs through a real SettingActivity and checks that the stored and in-memory tokens are
 * cleared.
 */
package com.nordelor.juzhen.android.main;

import static com.nordelor.juzhen.android.main.MainScreens.clearStarted;
import static com.nordelor.juzhen.android.main.MainScreens.open;
import static com.nordelor.juzhen.android.main.MainScreens.page;
import static com.nordelor.juzhen.android.main.MainScreens.settle;
import static com.nordelor.juzhen.android.main.MainScreens.started;
import static com.nordelor.juzhen.android.main.MainScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import backend.BackendServer;

import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.ChoseCompanyActivity;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.SettingActivity;
import com.nordelor.juzhen.android.fragment.HomeFragment;
import com.nordelor.juzhen.android.fragment.NewHomeFragment;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The "my" tab: the profile, switching the bar style, switching company, logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileFromTheServer() {
        MainActivity a = open(false);
        // The profile arrives from the server after the page is built, hence the wait on a
        // non-empty name.
        View my = page(a, 3).getView();
        TestBackend.waitFor(() -> text(my, R.id.tv_name).length() > 0);
        assertEquals("张三", text(my, R.id.tv_name));
        assertEquals("仓库主管", text(my, R.id.tv_position));
        // u1's two to-dos
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_num).getVisibility());
        assertEquals("2", text(my, R.id.tv_num));
    }

    @Test
    public void noTaskBadgeWithoutToDos() {
        // Signing in again as u3 replaces u1 for this test; the test expects u3 to have no to-dos.
        TestBackend.signIn(server, "u3");
        MainActivity a = open(false);
        View my = page(a, 3).getView();
        TestBackend.waitFor(() -> text(my, R.id.tv_name).length() > 0);
        settle();
        assertEquals("王五", text(my, R.id.tv_name));
        assertEquals(View.GONE, my.findViewById(R.id.tv_num).getVisibility());
    }

    @Test
    public void theHelpLineIsCalledOnceTheCallPermissionIsGranted() {
        MainActivity a = open(false);
        settle();
        clearStarted();
        page(a, 3).getView().findViewById(R.id.ll_call).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        // Robolectric records the permission request as a started screen with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        // the user grants it in the system dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver the result itself, so the grant is recorded first and the
        // callback is then called by hand with the same request code.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:055501000000", call.getDataString());
    }

    @Test
    public void switchingTheStyleRestartsMainWithTheOtherBarAndBack() {
        MainActivity a = open(false);
        settle();
        clearStarted();
        page(a, 3).getView().findViewById(R.id.ll_change).performClick();
        Intent restart = started(MainActivity.class);
        // CLEAR_TASK makes the restart replace the old main screen instead of stacking on top of
        // it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(true, SPUtils.get(a, "ifNew", false));
        // The second instance is built from the restart intent and reads the flipped ifNew, so its
        // first page is NewHomeFragment.
        MainActivity b = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(NewHomeFragment.class, page(b, 0).getClass());
        assertEquals(View.VISIBLE, b.findViewById(R.id.re_bottom).getVisibility());

        settle();
        page(b, 3).getView().findViewById(R.id.ll_change).performClick();
        restart = started(MainActivity.class);
        // The default is true here, so this passes only if false was actually stored.
        assertEquals(false, SPUtils.get(a, "ifNew", true));
        MainActivity c = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(HomeFragment.class, page(c, 0).getClass());
    }

    @Test
    public void switchCompanyAndLogOut() {
        MainActivity a = open(false);
        View my = page(a, 3).getView();
        settle();
        clearStarted();
        my.findViewById(R.id.ll_change_company).performClick();
        started(ChoseCompanyActivity.class);

        my.findViewById(R.id.image_set).performClick();
        Intent settings = started(SettingActivity.class);
        // The settings screen is built from the intent the gear tap started, so the quit button
        // acts as it would after a real launch.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        s.findViewById(R.id.quit).performClick();
        started(LoginActivity.class);
        // The default "x" makes a missing key fail: only an explicitly stored empty token passes.
        assertEquals("", SPUtils.get(a, "token", "x"));
        assertEquals("", MyCog.token);
    }
}
