/*
 * Opens MessageActivity against a backend signed in as u1 and checks the notice list grouped by
 * day, the unread count and marking a notice read. Tapping a notice opens its task page in
 * WebViewActivity and sets that notice's status on the backend to 1, and pausing and resuming the
 * screen loads the count again. The second test sets every notice's status to 1 before the screen
 * opens, so the count is hidden.
 */
package com.nordelor.juzhen.android.tasks;

import static com.nordelor.juzhen.android.tasks.TaskScreens.rows;
import static com.nordelor.juzhen.android.tasks.TaskScreens.started;
import static com.nordelor.juzhen.android.tasks.TaskScreens.text;
import static com.nordelor.juzhen.android.tasks.TaskScreens.waitRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.MessageActivity;
import com.nordelor.juzhen.android.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Task notices (MessageActivity): the list by day, the unread count, a tapped notice is read. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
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
    public void noticesUnreadCountAndATapMarksOneRead() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity a = c.get();
        TextView notRead = a.findViewById(R.id.tv_not_read);
        // The count loads from the backend after setup, so the test waits for it.
        TestBackend.waitFor(() -> "2".equals(notRead.getText().toString()));
        assertEquals(View.VISIBLE, notRead.getVisibility());

        // three days, newest first, one notice each
        List<View> days = waitRows(a.findViewById(R.id.recyclerview), 3);
        assertEquals("2024-05-08 10:05:00", text(days.get(0), R.id.tv_time));
        // Each day row holds its own nested list of notices.
        List<View> notices = rows(days.get(1).findViewById(R.id.recyclerview));
        assertEquals("您有一条新的待办", text(notices.get(0), R.id.tv_title));
        assertEquals("工作交待：更换叉车电池", text(notices.get(0), R.id.tv_content));

        notices.get(0).findViewById(R.id.item).performClick();
        Intent web = started(a, WebViewActivity.class);
        assertEquals("https://c1.corp.example/bpm/task/view?code=T1002", web.getStringExtra("link"));
        // Status 1 marks the tapped notice as read on the backend.
        TestBackend.waitFor(() -> status("N1008") == 1);

        // back from the page: one unread left
        c.pause().resume();
        TestBackend.waitFor(() -> "1".equals(notRead.getText().toString()));
    }

    @Test
    public void noUnreadNoticesHideTheCount() {
        // Done before the screen opens, so its first load sees no unread notices.
        for (JsonElement e : server.state.getAsJsonObject("tasks").getAsJsonArray("notices")) {
            e.getAsJsonObject().addProperty("status", 1);
        }
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitRows(a.findViewById(R.id.recyclerview), 3);
        // Lets the count request finish before its visibility is checked.
        TaskScreens.settle();
        assertEquals(View.GONE, a.findViewById(R.id.tv_not_read).getVisibility());
    }

    /**
     * Reads a notice's status from the backend's data and fails the test if the id is unknown.
     */
    private int status(String id) {
        for (JsonElement e : server.state.getAsJsonObject("tasks").getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (id.equals(n.get("id").getAsString())) return n.get("status").getAsInt();
        }
        throw new AssertionError("no notice " + id);
    }
}
