/*
 * Tests the alternative home fragment, hosted in a bare activity with u1 signed in. The login and
 * company names are stored in preferences before the fragment is made. Fields f and a keep the
 * fragment and its host for each test. The helper layout forces a measure and layout pass, then
 * runs pending child transactions so the pager creates its tab pages. The helper tab finds a page
 * by its "aid" argument, and list reaches that page's RecyclerView. The tests cover the counters
 * and the four task tabs, the notice bell, the shortcuts, and the profile dialog with cache
 * clearing, the service link and logout.
 */
package com.nordelor.juzhen.android.rest;

import static com.nordelor.juzhen.android.TestBackend.host;
import static com.nordelor.juzhen.android.TestBackend.started;
import static com.nordelor.juzhen.android.TestBackend.text;
import static com.nordelor.juzhen.android.TestBackend.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.gson.JsonElement;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.ChatActivity;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.MessageActivity;
import com.nordelor.juzhen.android.activity.ScanActivity1;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.fragment.HomeNewFragment;
import com.nordelor.juzhen.android.fragment.TaskTabFragment;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.view.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The alternative home page: HomeNewFragment, hosted on its own (nothing in the tree adds it). */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {
    private BackendServer server;
    /**
     * The fragment hosted in setUp, shared by every test except the bell test, which needs a fresh
     * one.
     */
    private HomeNewFragment f;
    private FragmentActivity a;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
        // Both names are stored before the fragment is created, so they are in place when it first
        // fills its header.
        Context c = RuntimeEnvironment.getApplication();
        SPUtils.put(c, "loginName", "张三");
        SPUtils.put(c, "companyName", "矩阵制造有限公司");
        f = new HomeNewFragment();
        a = host(f);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void countersAndToDoTabsLoad() {
        View v = f.getView();
        assertEquals("张三", text(v, R.id.tv_user_name));
        assertEquals("矩阵制造有限公司", text(v, R.id.tv_company_name));
        // to do: T1002 and T1004; handled: none yet; two unread task notices light the bell
        TestBackend.waitFor(() -> text(v, R.id.tv_todo).equals("2"));
        // The handled counter and the percentage are read right after the wait, since the test
        // expects them to be final by the time the to-do count reads 2.
        assertEquals("0", text(v, R.id.tv_finish));
        assertEquals("0%", text(v, R.id.tv_num));
        TestBackend.waitFor(() -> v.findViewById(R.id.count_tv).getVisibility() == View.VISIBLE);

        // the pager makes its pages when it is laid out
        layout(v);
        // The test reads the tab layout's first child as the strip that holds the four tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) v.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        // Tab pages are found by aid "1" to "4"; the first lists the two to-do tasks.
        List<View> todo = waitRows(list(tab("1")), 2);
        assertEquals("设备点检", text(todo.get(0), R.id.tv_title));

        // 我发起: the tasks u1 started, T1001 and T1003
        tabs.getChildAt(1).performClick();
        ViewPager pager = v.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("工作交待：盘点A区原料库存", text(waitRows(list(tab("2")), 2).get(0), R.id.tv_title));
        tabs.getChildAt(3).performClick();
        // The pager creates the fourth page only on another layout pass, which happens before
        // tab("4") looks that page up.
        layout(v);
        assertEquals(3, pager.getCurrentItem());
        // settle lets the fourth tab's request finish, so the zero count that follows is final
        // rather than not yet loaded.
        TestBackend.settle();
        assertEquals(0, list(tab("4")).getAdapter().getItemCount());
    }

    @Test
    public void theBellHidesOnceEveryTaskNoticeIsRead() {
        // Every task notice is marked read (status 1) in the server state. The fragment from setUp
        // has already loaded, so a fresh one is hosted to see the change.
        for (JsonElement e : server.state.getAsJsonObject("tasks").getAsJsonArray("notices")) {
            e.getAsJsonObject().addProperty("status", 1);
        }
        HomeNewFragment again = new HomeNewFragment();
        host(again);
        TestBackend.waitFor(() -> again.getView().findViewById(R.id.count_tv).getVisibility() == View.GONE);
    }

    @Test
    public void theShortcutsOpenTheirScreens() {
        View v = f.getView();
        v.findViewById(R.id.scan).performClick();
        // The three shortcuts are clicked one after another on the same host, and each click must
        // start its own activity.
        started(a, ScanActivity1.class);
        v.findViewById(R.id.ll_note).performClick();
        started(a, MessageActivity.class);
        v.findViewById(R.id.ll_daiban).performClick();
        started(a, ChatActivity.class);
    }

    @Test
    public void theProfileDialogShowsTheUserAndLogsOut() {
        f.getView().findViewById(R.id.img_head).performClick();
        // The dialog is taken from Robolectric's record of the most recently shown dialog.
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Indexes 1 and 2 of getViews are expected to hold the name and company text views.
        assertEquals("张三", ((TextView) dialog.getViews().get(1)).getText().toString());
        assertEquals("矩阵制造有限公司", ((TextView) dialog.getViews().get(2)).getText().toString());

        dialog.findViewById(R.id.ll_clean).performClick();
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The dialog is opened again, and the later clicks go to the same object held in dialog,
        // so the fragment must show one reused dialog.
        f.getView().findViewById(R.id.img_head).performClick();
        dialog.findViewById(R.id.tv_fuwu).performClick();
        assertEquals("https://pc.workflow.example/service.html", started(a, WebViewActivity.class).getStringExtra("link"));

        dialog.findViewById(R.id.ll_quit).performClick();
        Intent login = started(a, LoginActivity.class);
        // Only the two flags are masked out and compared, so other flags on the intent do not
        // matter; together they start login as a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Logout must store an empty token; the default "x" distinguishes an empty value from a
        // missing key.
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", "x"));
        assertFalse(dialog.isShowing());
    }

    /**
     * Measures the root at exactly 1080 by 1920 and lays it out. It then runs pending child
     * transactions so pages the pager added are attached before any lookup.
     */
    private void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        f.getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Searches the child fragments for a TaskTabFragment whose "aid" argument matches, and fails
     * the test if none has been created yet.
     */
    private TaskTabFragment tab(String aid) {
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            if (child instanceof TaskTabFragment && aid.equals(child.getArguments().getString("aid"))) {
                return (TaskTabFragment) child;
            }
        }
        throw new AssertionError("no tab " + aid);
    }

    private static RecyclerView list(Fragment tab) {
        // Every tab page is expected to hold its list under R.id.recyclerview.
        return tab.getView().findViewById(R.id.recyclerview);
    }
}
