/*
 * Robolectric tests for the message centre page (pager index 2), run as u1 against a local
 * BackendServer. They check the conversation rows, order and unread counts, and the chat intents a
 * row tap starts. They also check that the shortcuts and each "+" menu entry start their screens.
 * Each check of a started screen first clears earlier launches, so started() sees only the screen
 * the tap opened.
 */
package com.nordelor.juzhen.android.main;

import static com.nordelor.juzhen.android.main.MainScreens.clearStarted;
import static com.nordelor.juzhen.android.main.MainScreens.open;
import static com.nordelor.juzhen.android.main.MainScreens.page;
import static com.nordelor.juzhen.android.main.MainScreens.settle;
import static com.nordelor.juzhen.android.main.MainScreens.started;
import static com.nordelor.juzhen.android.main.MainScreens.text;
import static com.nordelor.juzhen.android.main.MainScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import backend.BackendServer;

import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.ChatActivity;
import com.nordelor.juzhen.android.activity.ChoseChatMemberActivity;
import com.nordelor.juzhen.android.activity.MailListActivity;
import com.nordelor.juzhen.android.activity.MyTaskActivity;
import com.nordelor.juzhen.android.activity.NewMenoActivity;
import com.nordelor.juzhen.android.activity.PrivateDiskActivity;
import com.nordelor.juzhen.android.activity.ScanActivity1;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The message centre tab: conversations with their unread counts, the shortcuts and the "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
        // The stored cookie is what the new-task entry must pass on; the second test compares it
        // against the intent's cookie extra.
        SPUtils.put(RuntimeEnvironment.getApplication(), "cookie", "u1portal");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void conversationsWithUnreadCountsOpenTheirChats() {
        MainActivity a = open(true);
        // Index 2 is the message centre for both bar styles.
        View centre = page(a, 2).getView();
        // newest first: the tech group, 李四 (one unread), the project group
        List<View> rows = waitRows(centre.findViewById(R.id.recyclerview), 3);
        assertEquals("技术讨论组", text(rows.get(0), R.id.tv_name));
        assertEquals("李四", text(rows.get(1), R.id.tv_name));
        assertEquals("仓储项目群", text(rows.get(2), R.id.tv_name));
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.tv_count).getVisibility());
        assertEquals("1", text(rows.get(1), R.id.tv_count));
        // A conversation with nothing unread hides its count instead of showing 0.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.tv_count).getVisibility());

        // Clearing the screens started during opening lets each started() call below match only
        // the screen opened by the tap before it.
        settle();
        clearStarted();
        rows.get(1).findViewById(R.id.ll_item).performClick();
        Intent single = started(ChatActivity.class);
        assertEquals("李四", single.getStringExtra("userName"));
        assertEquals("库管员", single.getStringExtra("position"));
        // For a one-to-one chat, chatId is the other participant, u2, not the signed-in user.
        assertEquals("u2", single.getStringExtra("chatId"));
        rows.get(0).findViewById(R.id.ll_item).performClick();
        Intent group = started(ChatActivity.class);
        assertEquals("技术讨论组", group.getStringExtra("chatName"));
        assertEquals("g2", group.getStringExtra("groupId"));
    }

    @Test
    public void shortcutsAndPlusMenuOpenTheirScreens() {
        MainActivity a = open(false);
        View centre = page(a, 2).getView();
        // the workbench page has fetched the new-task link of the company's portal
        TestBackend.waitFor(() -> !SPUtils.get(a, "BpmGiveTaskUrl", "").equals(""));
        settle();
        clearStarted();

        centre.findViewById(R.id.mail_list).performClick();
        started(MailListActivity.class);
        centre.findViewById(R.id.ll_chat_more).performClick();
        started(ChoseChatMemberActivity.class);
        centre.findViewById(R.id.ll_daiban).performClick();
        started(MyTaskActivity.class);

        // entries and screens are parallel arrays: the menu entry at index i must start the screen
        // at index i.
        int[] entries = {R.id.new_task, R.id.new_note, R.id.scan, R.id.ll_pan};
        Class<?>[] screens = {WebViewActivity.class, NewMenoActivity.class, ScanActivity1.class, PrivateDiskActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The popup is opened again on every pass, because tapping an entry closes it, as the
            // assertion below checks.
            centre.findViewById(R.id.add_more).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            pop.getContentView().findViewById(entries[i]).performClick();
            assertTrue(!pop.isShowing());
            // The cast from Class<?> is unchecked, but every element of screens is an Activity
            // subclass.
            @SuppressWarnings("unchecked")
            Intent next = started((Class<? extends android.app.Activity>) screens[i]);
            if (i == 0) {
                assertEquals("https://c1.corp.example/bpm/giveTask", next.getStringExtra("link"));
                // The portal cookie stored in setUp is handed to the web screen along with the
                // link.
                assertEquals(SPUtils.get(a, "cookie", ""), next.getStringExtra("cookie"));
            }
        }
    }
}
