/*
 * Tests the company notices fragment with u1 signed in. The first test checks that the first page
 * brings ten rows, newest first. Tapping a row must open the notice's link in the web view and
 * record u1 as a reader in the server state. Loading more must bring the total to thirteen, and a
 * refresh must go back to ten. The second test adds a notice to the server state before hosting
 * and checks which rows hide their time. readBy returns a notice's reader list from the server
 * state as JSON text.
 */
package com.nordelor.juzhen.android.rest;

import static com.nordelor.juzhen.android.TestBackend.host;
import static com.nordelor.juzhen.android.TestBackend.pull;
import static com.nordelor.juzhen.android.TestBackend.started;
import static com.nordelor.juzhen.android.TestBackend.text;
import static com.nordelor.juzhen.android.TestBackend.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.fragment.MessageSysFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/** The company notices page: MessageSysFragment, hosted on its own (nothing in the tree adds it). */
@RunWith(RobolectricTestRunner.class)
public class MessageSysFragmentTest {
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
    public void noticesPageByPageAndATapOpensAndMarksRead() throws Exception {
        MessageSysFragment f = new MessageSysFragment();
        FragmentActivity a = host(f);
        RecyclerView list = f.getView().findViewById(R.id.recyclerview);
        // A page holds ten notices; the other three arrive only with the next load.
        List<View> rows = waitRows(list, 10);
        // newest first; the adapter shows the content as the first line and the title under it
        assertEquals("仓库消防演练通知", text(rows.get(0), R.id.tv_content));
        assertEquals("仓库消防演练通知，详情请查看公告全文。", text(rows.get(0), R.id.tv_title));
        assertEquals("关于国庆节放假安排的通知", text(rows.get(1), R.id.tv_content));
        assertEquals("食堂菜单调整通知", text(rows.get(9), R.id.tv_content));
        // Before the tap u1 is absent from n2's readers, so the later check proves that the tap
        // marked it read.
        assertFalse(readBy("n2").contains("u1"));

        rows.get(0).findViewById(R.id.item).performClick();
        Intent web = started(a, WebViewActivity.class);
        assertEquals("https://c1.corp.example/notice/n2", web.getStringExtra("link"));
        // The read mark reaches the server through a request, so the test waits for the state to
        // change instead of checking at once.
        TestBackend.waitFor(() -> readBy("n2").contains("u1"));

        SmartRefreshLayout pull = f.getView().findViewById(R.id.refreshLayout);
        pull(pull, false);
        // Loading more appends the remaining three notices after the first ten.
        rows = waitRows(list, 13);
        assertEquals("夏季防暑降温措施", text(rows.get(12), R.id.tv_content));
        pull(pull, true);
        // A refresh replaces the list with the first page again.
        waitRows(list, 10);
    }

    @Test
    public void aNoticeWithinThreeMinutesOfTheOneBeforeHidesItsTime() {
        // 08:02 today sits between n2 (09:07) and n1 (08:00)
        JsonObject n = new JsonObject();
        n.addProperty("id", "n99");
        n.addProperty("companyId", "c1");
        n.addProperty("title", "临时通知");
        n.addProperty("content", "临时通知内容");
        // The date is today's, so the new notice sorts among today's notices n2 and n1.
        n.addProperty("notifyTime", LocalDate.now() + " 08:02:00");
        n.add("readBy", new JsonArray());
        // The notice is added to the state before hosting, so the first page request already
        // includes it.
        server.state.getAsJsonObject("main").getAsJsonArray("notices").add(n);

        MessageSysFragment f = new MessageSysFragment();
        host(f);
        List<View> rows = waitRows(f.getView().findViewById(R.id.recyclerview), 10);
        assertEquals("临时通知", text(rows.get(1), R.id.tv_content));
        assertEquals("关于国庆节放假安排的通知", text(rows.get(2), R.id.tv_content));
        // the first row and one 65 minutes older show their time; one 2 minutes older does not
        assertTrue(rows.get(0).findViewById(R.id.tv_time).getVisibility() == View.VISIBLE);
        assertTrue(rows.get(1).findViewById(R.id.tv_time).getVisibility() == View.VISIBLE);
        assertFalse(text(rows.get(1), R.id.tv_time).isEmpty());
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.tv_time).getVisibility());
        // The row after a hidden time shows its own time again.
        assertEquals(View.VISIBLE, rows.get(3).findViewById(R.id.tv_time).getVisibility());
    }

    /**
     * Returns the readBy array of the notice with the given id as a JSON string, and fails the
     * test if no notice has that id.
     */
    private String readBy(String id) {
        for (JsonElement e : server.state.getAsJsonObject("main").getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("id").getAsString())) return o.getAsJsonArray("readBy").toString();
        }
        throw new AssertionError("no notice " + id);
    }
}
