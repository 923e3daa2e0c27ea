/*
 * Follows the path from AppCentener's group grid into BpmMenusActivity and on to WebViewActivity,
 * against a backend signed in as u1 with a session cookie stored under "cookie". The test checks
 * what each step passes on: the group's position and title, then each page's link and the cookie.
 * It also checks that BpmMenusActivity switches between its process list and its board list,
 * showing one and hiding the other.
 */
package com.nordelor.juzhen.android.tasks;

import static com.nordelor.juzhen.android.tasks.TaskScreens.rows;
import static com.nordelor.juzhen.android.tasks.TaskScreens.started;
import static com.nordelor.juzhen.android.tasks.TaskScreens.text;
import static com.nordelor.juzhen.android.tasks.TaskScreens.waitRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.AppCentener;
import com.nordelor.juzhen.android.activity.BpmMenusActivity;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A process menu group: AppCentener's grid opens BpmMenusActivity, whose entries open their pages. */
@RunWith(RobolectricTestRunner.class)
public class BpmMenusTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
        // Stored so the screens can pass it on to the web page, checked below.
        SPUtils.put(RuntimeEnvironment.getApplication(), "cookie", "JSESSIONID=u1session");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aGroupOpensWithItsProcessesAndBoards() {
        AppCentener centre = Robolectric.buildActivity(AppCentener.class).setup().get();
        List<View> groups = waitRows(centre.findViewById(R.id.recyclerview), 2);
        assertEquals("行政办公", text(groups.get(0), R.id.menu_tv));
        assertEquals("设备管理", text(groups.get(1), R.id.menu_tv));
        // Opens the second group, at position 1.
        groups.get(1).findViewById(R.id.item).performClick();
        Intent open = started(centre, BpmMenusActivity.class);
        // The position travels as the string "1", not an int.
        assertEquals("1", open.getStringExtra("pos"));
        assertEquals("设备管理", open.getStringExtra("title"));

        // Built from the intent AppCentener started, so the title and position reach it.
        BpmMenusActivity a = Robolectric.buildActivity(BpmMenusActivity.class, open).setup().get();
        assertEquals("设备管理", text(a.getWindow().getDecorView(), R.id.tv_title));
        List<View> flows = waitRows(a.findViewById(R.id.recyclerview_liucheng), 1);
        assertEquals("设备报修", text(flows.get(0), R.id.tv_title));

        // Switching to the boards tab shows the board list and hides the process list.
        a.findViewById(R.id.ll_kanban).performClick();
        RecyclerView boards = a.findViewById(R.id.recyclerview_kanban);
        assertEquals(View.VISIBLE, boards.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview_liucheng).getVisibility());
        List<View> rows = waitRows(boards, 2);
        assertEquals("报修看板", text(rows.get(1), R.id.tv_title));
        rows.get(1).findViewById(R.id.item).performClick();
        Intent web = started(a, WebViewActivity.class);
        // The link comes from the backend's board entry.
        assertEquals("https://c1.corp.example/bpm/board/view?key=repair", web.getStringExtra("link"));
        // The stored cookie is passed on unchanged.
        assertEquals("JSESSIONID=u1session", web.getStringExtra("cookie"));

        // Switching back to the process tab; its first entry opens the process's start page.
        a.findViewById(R.id.ll_liucheng).performClick();
        rows(a.findViewById(R.id.recyclerview_liucheng)).get(0).findViewById(R.id.item).performClick();
        assertEquals("https://c1.corp.example/bpm/flow/start?key=repair", started(a, WebViewActivity.class).getStringExtra("link"));
    }
}
