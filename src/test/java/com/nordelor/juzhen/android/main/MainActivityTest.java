/*
 * Robolectric tests that drive MainActivity against a local BackendServer, started and signed in
 * as u1 before each test and stopped after it. Each test opens the main screen through
 * MainScreens.open with one bar style and then checks one path: which pages the tabs show, the
 * forced-update download, the unread badges, the scanner round trip, or the jump back to login.
 * Some tests edit the server's JSON state or token table before or during a run, so the app's next
 * requests see the change. The private helpers at the end read the seed's apk bytes, find a
 * conversation by id, and read the push SDK's badge count.
 */
package com.nordelor.juzhen.android.main;

import static com.nordelor.juzhen.android.main.MainScreens.clearStarted;
import static com.nordelor.juzhen.android.main.MainScreens.oldTabs;
import static com.nordelor.juzhen.android.main.MainScreens.open;
import static com.nordelor.juzhen.android.main.MainScreens.page;
import static com.nordelor.juzhen.android.main.MainScreens.pager;
import static com.nordelor.juzhen.android.main.MainScreens.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.ScanActivity1;
import com.nordelor.juzhen.android.bean.MessageEvent;
import com.nordelor.juzhen.android.fragment.HomeFragment;
import com.nordelor.juzhen.android.fragment.MessageCenterFragemnt;
import com.nordelor.juzhen.android.fragment.MyCenterFragment;
import com.nordelor.juzhen.android.fragment.NewHomeFragment;
import com.nordelor.juzhen.android.fragment.WebviewFragment;
import com.nordelor.juzhen.android.fragment.WorkHomeFragment;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** MainActivity: the two bottom bars, the forced update, the badges, the scan button, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new server is made for every test, and the tests reach straight into its state and tokens
     * to set up each case.
     */
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestBackend.start();
        // Every test runs as u1 unless it signs in again, and the expected badge counts come from
        // u1's seed data.
        TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the server never outlives the test that started
        // it.
        server.stop();
    }

    @Test
    public void oldBarTabsShowTheirPages() {
        // Passing false stores ifNew=false, which selects the old BottomNavigationBar and hides
        // the new re_bottom bar.
        MainActivity a = open(false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_navigation_bar).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.re_bottom).getVisibility());
        Class<?>[] pages = {HomeFragment.class, WebviewFragment.class, MessageCenterFragemnt.class, MyCenterFragment.class};
        List<View> tabs = oldTabs(a.findViewById(R.id.bottom_navigation_bar));
        assertEquals(4, tabs.size());
        // The tabs are tapped out of order, so each tap must move the pager away from the page
        // shown before it; a tab that only kept the current page would fail.
        for (int i : new int[]{2, 3, 1, 0}) {
            tabs.get(i).performClick();
            assertEquals(i, pager(a).getCurrentItem());
            assertEquals(pages[i], page(a, i).getClass());
            // the pager tells the page on show that it is the visible one
            assertTrue(page(a, i).getUserVisibleHint());
            // Checks one other page per tap. For i=3 the check wraps to page 0 through (3+1)%4.
            assertFalse(page(a, (i + 1) % 4).getUserVisibleHint());
        }
    }

    @Test
    public void newBarTabsShowTheirPagesAndMarkTheTappedTab() {
        MainActivity a = open(true);
        assertEquals(View.GONE, a.findViewById(R.id.bottom_navigation_bar).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.re_bottom).getVisibility());
        int[] buttons = {R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four};
        int[] labels = {R.id.tv_new_work, R.id.tv_new_appcenter, R.id.tv_new_message, R.id.tv_new_my};
        Class<?>[] pages = {NewHomeFragment.class, WorkHomeFragment.class, MessageCenterFragemnt.class, MyCenterFragment.class};
        // Same idea as the old bar: the visiting order 1, 3, 2, 0 makes every tap change the page.
        for (int i : new int[]{1, 3, 2, 0}) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(i, pager(a).getCurrentItem());
            assertEquals(pages[i], page(a, i).getClass());
            assertTrue(page(a, i).getUserVisibleHint());
            for (int j = 0; j < 4; j++) {
                int color = ((TextView) a.findViewById(labels[j])).getCurrentTextColor();
                // Only the tapped tab's label may be #252D71, and the other three must be #171717.
                // A label left highlighted from an earlier tap therefore fails.
                assertEquals(Color.parseColor(j == i ? "#252D71" : "#171717"), color);
            }
        }
    }

    @Test
    public void anOtherServerVersionStartsTheForcedUpdateWithTheServersApk() throws Exception {
        // Rewriting the shadow package info's versionName makes the app see 1.0.0 installed while
        // the seed advertises 1.0.1.
        installedVersion("1.0.0");
        open(false);
        // the seed's version is 1.0.1, its apk served under /download/
        File apk = new File(app.getCacheDir(), "办公助手.apk");
        // The file can exist while the download is still partial, so the wait is on full length
        // rather than existence, and the byte comparison follows.
        TestBackend.waitFor(() -> apk.length() == seedApk().length);
        assertArrayEquals(seedApk(), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void theSameVersionStartsNoUpdate() throws Exception {
        installedVersion("1.0.1");
        open(false);
        settle();
        // Absence cannot be waited for, so settle() plus a fixed pause gives a wrongly started
        // download time to create the file before the check.
        Thread.sleep(500);
        assertFalse(new File(app.getCacheDir(), "办公助手.apk").exists());
    }

    @Test
    public void noVersionCheckBeforeConsent() throws Exception {
        installedVersion("1.0.0");
        // The test treats an ifFirst value of "0" as consent not yet given. With 1.0.0 installed,
        // a version check would otherwise start the update.
        SPUtils.put(app, "ifFirst", "0");
        open(false);
        settle();
        Thread.sleep(500);
        assertFalse(new File(app.getCacheDir(), "办公助手.apk").exists());
    }

    @Test
    public void messageTabBadgeSumsTheUnreadConversationsAndHidesAtZero() throws Exception {
        // u1 has one unread message from 李四 (s1); one more in the project group (g1) makes two conversations unread
        JsonObject g1 = conversation("groups", "g1");
        // deepCopy keeps the new message from sharing JsonObjects with the existing one, so the
        // id, userId and seq changes leave the original message untouched.
        JsonObject m = g1.getAsJsonArray("messages").get(0).getAsJsonObject().deepCopy();
        m.addProperty("id", "m9");
        m.addProperty("userId", "u2");
        m.addProperty("seq", 9);
        g1.getAsJsonArray("messages").add(m);

        MainActivity a = open(false);
        // The badge is read as the second child of the message tab's RelativeLayout.
        TextView badge = (TextView) ((RelativeLayout) a.findViewById(R.id.relativeLayout)).getChildAt(1);
        TestBackend.waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));
        // the launcher badge: 9 unread company notices + 2 unread task notices + 2 unread chat messages
        TestBackend.waitFor(() -> launcherBadge() == 13);

        // everything read: the message centre's next load hides the badge (earlier loads answered first)
        settle();
        // Raising u1's read mark to 100, past seq 9 of the added message, is what this test relies
        // on to make both conversations fully read.
        conversation("singles", "s1").getAsJsonObject("read").addProperty("u1", 100);
        g1.getAsJsonObject("read").addProperty("u1", 100);
        // Tapping the message tab makes the message centre load again, and that load should report
        // zero unread.
        oldTabs(a.findViewById(R.id.bottom_navigation_bar)).get(2).performClick();
        TestBackend.waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void scanButtonOpensTheScannerWhichHandsTheCodeBack() {
        MainActivity a = open(true);
        // Drops the screens started while opening, so only the scan tap's launch is examined.
        clearStarted();
        a.findViewById(R.id.ll_scan).performClick();
        ShadowActivity.IntentForResult scanning = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanActivity1.class.getName(), scanning.intent.getComponent().getClassName());

        // The scanner is built from the exact intent the main screen sent, as the system would
        // launch it.
        ScanActivity1 scan = Robolectric.buildActivity(ScanActivity1.class, scanning.intent).setup().get();
        // the camera decodes a code
        scan.onScanQRCodeSuccess("JOIN-C1");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        // the main screen hands the code on to its subscribers
        Codes codes = new Codes();
        // Codes is registered only around receiveResult, so it collects just the events posted
        // while the result is handed back. Unregistering keeps the default bus from holding it
        // into later tests.
        EventBus.getDefault().register(codes);
        shadowOf(a).receiveResult(scanning.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        EventBus.getDefault().unregister(codes);
        assertEquals(List.of("JOIN-C1"), codes.got);
    }

    public static class Codes {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            got.add(event.message);
        }
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        // the server no longer knows the stored token
        server.tokens.clear();
        MainActivity a = open(false);
        TestBackend.waitFor(a::isFinishing);
        Intent next;
        boolean login = false;
        // Drains every started screen, because the login screen need not be the first or last one;
        // one match is enough.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            login |= LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);
    }

    private void installedVersion(String name) {
        // Robolectric's mutable package info is what getPackageManager returns to the app for its
        // own package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    private byte[] seedApk() {
        for (JsonElement e : server.state.getAsJsonObject("main").getAsJsonArray("downloads")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("name").getAsString().equals("juzhen-1.0.1.apk")) {
                // A download entry carries its bytes either as base64 or as plain text. Plain text
                // is turned into bytes with the platform default charset.
                return f.has("base64") ? Base64.getDecoder().decode(f.get("base64").getAsString()) : f.get("text").getAsString().getBytes();
            }
        }
        // Fails the test outright when the seed has no such apk entry.
        throw new AssertionError("no apk in the seed");
    }

    private JsonObject conversation(String kind, String id) {
        JsonArray all = server.state.getAsJsonObject("chat").getAsJsonArray(kind);
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        // An unknown id fails the test instead of returning null.
        throw new AssertionError("no conversation " + id);
    }

    /** What the app last set as the launcher badge through the push SDK. */
    private static int launcherBadge() {
        try {
            // badgeNum is read by reflection, and setAccessible lets the test read it even if it
            // is not public.
            Field f = PushManager.class.getDeclaredField("badgeNum");
            f.setAccessible(true);
            return f.getInt(PushManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
