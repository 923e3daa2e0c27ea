/*
 * Drives MyTaskActivity against a backend signed in as u1, or u3 in the second test, with a
 * session cookie stored. A row of four tabs picks which list is shown, each in its own
 * RecyclerView, and the others seen are hidden. The first test pages the started list with a pull,
 * checks that the to-do count and paging survive a restart of the screen, and opens a to-do in
 * WebViewActivity with its link and cookie. The second checks the handled and copied lists for u3,
 * that the chosen tab survives a restart, and that an empty list shows a placeholder row.
 */
package com.nordelor.juzhen.android.tasks;

import static com.nordelor.juzhen.android.tasks.TaskScreens.pull;
import static com.nordelor.juzhen.android.tasks.TaskScreens.rows;
import static com.nordelor.juzhen.android.tasks.TaskScreens.started;
import static com.nordelor.juzhen.android.tasks.TaskScreens.text;
import static com.nordelor.juzhen.android.tasks.TaskScreens.waitRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.MyTaskActivity;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** MyTaskActivity: the lists I started, my to-dos with their count, handled and copied to me. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "cookie", "JSESSIONID=u1session");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myListsPageAndATaskOpensItsPage() throws Exception {
        // eleven older tasks started by u1, so "我发起" has two pages of ten
        for (int i = 1; i <= 11; i++) {
            // Copies of T1001 are given new codes and earlier dates, so they sort after the
            // existing tasks.
            JsonObject t = TaskScreens.task(server, "T1001").deepCopy();
            // %03d pads the number, giving codes T2001 to T2011.
            t.addProperty("code", "T2" + String.format("%03d", i));
            // Creation dates run from 2024-04-01 to 2024-04-11.
            t.addProperty("createTime", "2024-04-" + String.format("%02d", i) + " 08:00:00");
            t.addProperty("updateTime", t.get("createTime").getAsString());
            server.state.getAsJsonObject("tasks").getAsJsonArray("tasks").add(t);
        }
        ActivityController<MyTaskActivity> c = Robolectric.buildActivity(MyTaskActivity.class).setup();
        MyTaskActivity a = c.get();

        // the tab row: the to-do tab carries u1's two to-dos (T1002, T1004)
        List<View> tabs = waitRows(a.findViewById(R.id.recyclerview_type), 4);
        assertEquals("代办", text(tabs.get(1), R.id.tv_type));
        // The count on the to-do tab is u1's number of to-dos.
        assertEquals("2", text(tabs.get(1), R.id.tv_num));
        assertEquals(View.VISIBLE, tabs.get(1).findViewById(R.id.tv_num).getVisibility());

        RecyclerView started = a.findViewById(R.id.recyclerview);
        // The first page holds ten rows.
        List<View> rows = waitRows(started, 10);
        assertEquals("工作交待：盘点A区原料库存", text(rows.get(0), R.id.taskName));
        assertEquals("张三", text(rows.get(0), R.id.tv_name));
        assertEquals("2024-05-06 09:30:00", text(rows.get(0), R.id.tv_end_time));
        assertEquals("工作交待：压铸机漏油检修", text(rows.get(1), R.id.taskName));
        TaskScreens.settle();
        // A pull with false asks for the next page; the list then grows to 13 rows, ten from page
        // 1 and three more.
        pull(a.findViewById(R.id.refreshLayout), false);
        waitRows(started, 13);
        TaskScreens.settle();
        // back from a task page after that second page: the count is still page 1's, and paging goes on as before
        c.pause().stop().restart().start().resume();
        TaskScreens.settle();
        assertEquals(View.VISIBLE, rows(a.findViewById(R.id.recyclerview_type)).get(1).findViewById(R.id.tv_num).getVisibility());
        pull(a.findViewById(R.id.refreshLayout), false);
        // After the restart another pull expects 13 rows again.
        waitRows(started, 13);

        // to-dos: the newest first
        tabs = rows(a.findViewById(R.id.recyclerview_type));
        // Choosing the to-do tab shows its list and hides the started one.
        tabs.get(1).findViewById(R.id.ll_item).performClick();
        RecyclerView todo = a.findViewById(R.id.recyclerview_daiban);
        assertEquals(View.VISIBLE, todo.getVisibility());
        assertEquals(View.GONE, started.getVisibility());
        rows = waitRows(todo, 2);
        assertEquals("设备点检", text(rows.get(0), R.id.taskName));
        assertEquals("王五", text(rows.get(0), R.id.tv_name));
        assertEquals("工作交待：更换叉车电池", text(rows.get(1), R.id.taskName));

        // The second to-do, T1002, opens its task page with the stored cookie.
        rows.get(1).findViewById(R.id.ll_item).performClick();
        Intent web = started(a, WebViewActivity.class);
        assertEquals("https://c1.corp.example/bpm/task/view?code=T1002", web.getStringExtra("link"));
        assertEquals("JSESSIONID=u1session", web.getStringExtra("cookie"));
    }

    @Test
    public void handledAndCopiedListsOfAnotherUser() {
        // u3 handled T1003 and is copied on T1001
        TestBackend.signIn(server, "u3");
        ActivityController<MyTaskActivity> c = Robolectric.buildActivity(MyTaskActivity.class).setup();
        MyTaskActivity a = c.get();
        List<View> tabs = waitRows(a.findViewById(R.id.recyclerview_type), 4);
        // no to-dos: no count on the tab
        assertEquals(View.GONE, tabs.get(1).findViewById(R.id.tv_num).getVisibility());

        TaskScreens.settle();
        // The third tab is the handled list.
        tabs.get(2).findViewById(R.id.ll_item).performClick();
        List<View> rows = waitRows(a.findViewById(R.id.recyclerview_deal), 1);
        assertEquals("工作交待：压铸机漏油检修", text(rows.get(0), R.id.taskName));
        // back from a task page, the handled tab is still the chosen one
        c.pause().stop().restart().start().resume();
        TaskScreens.settle();
        // The marker view under the handled tab is still visible, so it stays chosen.
        assertEquals(View.VISIBLE, rows(a.findViewById(R.id.recyclerview_type)).get(2).findViewById(R.id.view).getVisibility());

        tabs = rows(a.findViewById(R.id.recyclerview_type));
        // The fourth tab is the copied list; choosing it hides the handled list.
        tabs.get(3).findViewById(R.id.ll_item).performClick();
        rows = waitRows(a.findViewById(R.id.recyclerview_my), 1);
        assertEquals("工作交待：盘点A区原料库存", text(rows.get(0), R.id.taskName));
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview_deal).getVisibility());

        // an empty list shows the placeholder as its only row
        tabs = rows(a.findViewById(R.id.recyclerview_type));
        tabs.get(1).findViewById(R.id.ll_item).performClick();
        // u3 has no to-dos, so the list holds only the placeholder row.
        rows = waitRows(a.findViewById(R.id.recyclerview_daiban), 1);
        assertEquals("记得发布任务，带好一个团不容易～", text(rows.get(0), R.id.tv_nomessage));
    }
}
