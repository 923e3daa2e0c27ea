/*
 * Covers group chats end to end: creating one by picking colleagues through the department tree
 * and search, the settings page with its member tiles, adding members, renaming, reading chat
 * records and quitting. Picker and settings screens are started for a result. A test opens the
 * started intent, acts on it, and hands its result back to the caller with returnResult, so a
 * selection travels between picker levels and the search screen through result intents. Checks
 * read both the screens and the backend's stored group through group(server, id) and members,
 * which proves that each change reached the server. Each test signs in as u1 first, and the server
 * and static token are reset afterwards.
 */
package com.nordelor.juzhen.android.chat;

import static com.nordelor.juzhen.android.chat.ChatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.ChatActivity;
import com.nordelor.juzhen.android.activity.ChatDetailsActivity;
import com.nordelor.juzhen.android.activity.ChatRecordActivity;
import com.nordelor.juzhen.android.activity.ChoseChatMemberActivity;
import com.nordelor.juzhen.android.activity.SearchChoseChatMemberActivity;
import com.nordelor.juzhen.android.bean.MailListBean;
import com.nordelor.juzhen.android.utils.MyCog;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Group chats: create one from the department tree, and the group settings page. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
        MyCog.token = "";
    }

    /**
     * Builds the intent the settings page is opened with: the group id, plus the name that appears
     * in its editable name field.
     */
    private static Intent details(String groupId, String chatName) {
        return intent(ChatDetailsActivity.class).putExtra("groupId", groupId).putExtra("chatName", chatName);
    }

    @Test
    public void groupIsCreatedFromPickedColleaguesAndReceivesMessages() {
        ChoseChatMemberActivity top = open(ChoseChatMemberActivity.class, intent(ChoseChatMemberActivity.class));
        RecyclerView topList = top.findViewById(R.id.recyclerview);
        // The picker's top level shows the same tree as the contacts screen: one department row
        // with the count 3.
        View company = waitRows(topList, 1).get(0);
        assertEquals("总经办(3)", text(company, R.id.tv_departmentName));

        // drill down into 总经办 and select everyone there
        company.findViewById(R.id.ll_dep).performClick();
        // Drilling down starts the same picker for a result with request code 10001. The lower
        // level's picks are then returned to the top screen instead of being lost.
        ShadowActivity.IntentForResult down = startedForResult(top, ChoseChatMemberActivity.class);
        assertEquals(10001, down.requestCode);
        ChoseChatMemberActivity level = open(ChoseChatMemberActivity.class, down.intent);
        List<View> rows = rows(level.findViewById(R.id.recyclerview));
        assertEquals(3, rows.size());
        assertEquals("仓储部(1)", text(rows.get(0), R.id.tv_departmentName));
        assertEquals("技术部(1)", text(rows.get(1), R.id.tv_departmentName));
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.ll_person).getVisibility());
        // Select-all on this level counts 3, although only one person is listed directly. The
        // people inside the two sub-departments are therefore picked too, and the select-all label
        // switches to its cancel text.
        click(level, R.id.ll_to_all);
        assertEquals("已选择：3", text(level, R.id.tv_chose_num));
        assertEquals("取消", text(level, R.id.tv_all));
        // Back does not discard the picks. It sets a result whose userList holds u1, u2 and u3 in
        // that order, and returnResult delivers it to the top screen.
        click(level, R.id.back);
        assertEquals(Arrays.asList("u1", "u2", "u3"), shadowOf(level).getResultIntent().getStringArrayListExtra("userList"));
        returnResult(top, down, level);

        // search 王五 and untick him
        click(top, R.id.ll_search);
        ShadowActivity.IntentForResult search = startedForResult(top, SearchChoseChatMemberActivity.class);
        SearchChoseChatMemberActivity searching = open(SearchChoseChatMemberActivity.class, search.intent);
        // The search screen opens already knowing the three picks. The found colleague is bound
        // with isSelect 1, so unticking them lowers the count from 3 to 2.
        assertEquals("已选择：3", text(searching, R.id.tv_chose_num));
        typeAndEnter(searching, R.id.ed, "王");
        RecyclerView found = searching.findViewById(R.id.recyclerview);
        View wang = waitRows(found, 1).get(0);
        assertEquals(1, ChatScreens.<MailListBean.DataBean.SonDepartmentViewsBean>data(found).get(0).getIsSelect());
        wang.findViewById(R.id.ll_selsect).performClick();
        assertEquals("已选择：2", text(searching, R.id.tv_chose_num));
        // Confirming on the search screen returns the reduced selection to the top picker rather
        // than creating anything.
        click(searching, R.id.tv_sure);
        returnResult(top, search, searching);

        // Confirming on the top picker creates the group. settle lets the create request finish
        // before the started chat is read. The stored group then holds just u1 and u2, the three
        // picks minus the one unticked.
        click(top, R.id.tv_sure);
        settle();
        Intent chatIntent = started(top, ChatActivity.class);
        String groupId = chatIntent.getStringExtra("groupId");
        assertEquals(Arrays.asList("u1", "u2"), members(group(server, groupId)));

        // The new chat is titled with the chatName the picker passed, and it shows the group
        // details entry.
        ChatActivity chat = open(ChatActivity.class, chatIntent);
        assertEquals(chatIntent.getStringExtra("chatName"), text(chat, R.id.tv_name));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_chat_details).getVisibility());
        send(chat, "大家好，新群已建好");
        // The sender's own message is laid out on the right side of the row.
        View sent = waitRows(chat.findViewById(R.id.recyclerview), 1).get(0);
        assertEquals("大家好，新群已建好", text(sent, R.id.content_tv_right));

        // 李四 reads it in the group
        TestBackend.signIn(server, "u2");
        // Reopening the group as u2 shows the message on the left with the sender's name. This
        // proves the message was stored on the server and not only shown locally.
        ChatActivity theirs = open(ChatActivity.class, intent(ChatActivity.class).putExtra("groupId", groupId).putExtra("chatName", "群聊"));
        View received = waitRows(theirs.findViewById(R.id.recyclerview), 1).get(0);
        assertEquals("张三", text(received, R.id.tv_chat_name));
        assertEquals("大家好，新群已建好", text(received, R.id.content_tv_left));
    }

    @Test
    public void settingsShowMembersAndAddOneFromTheTree() {
        // A controller is kept instead of using open, so that the page can later be paused and
        // resumed to reload its members. Group g2 starts with two members, so the third tile is
        // the add tile.
        ActivityController<ChatDetailsActivity> controller = controller(ChatDetailsActivity.class, details("g2", "技术讨论组"));
        ChatDetailsActivity page = controller.get();
        assertEquals("技术讨论组", ((EditText) page.findViewById(R.id.tv_qun_name)).getText().toString());
        RecyclerView members = page.findViewById(R.id.recyclerview);
        List<View> tiles = waitRows(members, 3);
        assertEquals("张三", text(tiles.get(0), R.id.tv_name));
        assertEquals("李四", text(tiles.get(1), R.id.tv_name));
        assertEquals(View.VISIBLE, tiles.get(2).findViewById(R.id.ll_add).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_qun_all).getVisibility());

        // add 王五: 总经办 → 技术部 → tick him → confirm
        tiles.get(2).findViewById(R.id.ll_add).performClick();
        ShadowActivity.IntentForResult add = startedForResult(page, ChoseChatMemberActivity.class);
        // The add tile starts the picker for a result with request code 5001, not the 10001 used
        // between picker levels.
        assertEquals(5001, add.requestCode);
        ChoseChatMemberActivity top = open(ChoseChatMemberActivity.class, add.intent);
        waitRows(top.findViewById(R.id.recyclerview), 1).get(0).findViewById(R.id.ll_dep).performClick();
        ChoseChatMemberActivity office = open(ChoseChatMemberActivity.class, startedForResult(top, ChoseChatMemberActivity.class).intent);
        // Row 1 on the office level is the second sub-department, and its first row is the one
        // person there.
        rows(office.findViewById(R.id.recyclerview)).get(1).findViewById(R.id.ll_dep).performClick();
        ChoseChatMemberActivity tech = open(ChoseChatMemberActivity.class, startedForResult(office, ChoseChatMemberActivity.class).intent);
        View wang = rows(tech.findViewById(R.id.recyclerview)).get(0);
        assertEquals(View.VISIBLE, wang.findViewById(R.id.ll_person).getVisibility());
        wang.findViewById(R.id.ll_selsect).performClick();
        assertEquals("已选择：1", text(tech, R.id.tv_chose_num));
        // Confirming from a nested level adds the pick to the existing group instead of creating a
        // new one. The chat started is g2 with its name, and the server now lists u1, u2 and u3.
        click(tech, R.id.tv_sure);
        settle();
        Intent chat = started(tech, ChatActivity.class);
        assertEquals("g2", chat.getStringExtra("groupId"));
        assertEquals("技术讨论组", chat.getStringExtra("chatName"));
        assertEquals(Arrays.asList("u1", "u2", "u3"), members(group(server, "g2")));

        // back on the settings page the new member shows
        controller.pause().resume();
        assertEquals("王五", text(waitRows(members, 4).get(2), R.id.tv_name));
    }

    @Test
    public void addingOnlyExistingMembersIsRefused() {
        ChatDetailsActivity page = open(ChatDetailsActivity.class, details("g1", "仓储项目群"));
        List<View> tiles = waitRows(page.findViewById(R.id.recyclerview), 4);
        tiles.get(3).findViewById(R.id.ll_add).performClick();
        ChoseChatMemberActivity top = open(ChoseChatMemberActivity.class, startedForResult(page, ChoseChatMemberActivity.class).intent);
        waitRows(top.findViewById(R.id.recyclerview), 1);
        click(top, R.id.ll_to_all);
        assertEquals("已选择：3", text(top, R.id.tv_chose_num));
        click(top, R.id.tv_sure);
        assertEquals("成员已在本群", ShadowToast.getTextOfLatestToast());
        settle();
        for (Intent next = shadowOf(top).getNextStartedActivity(); next != null; next = shadowOf(top).getNextStartedActivity()) {
            assertFalse(ChatActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void renamingTheGroupRenamesTheOpenChat() {
        ChatActivity chat = open(ChatActivity.class, intent(ChatActivity.class).putExtra("groupId", "g1").putExtra("chatName", "仓储项目群"));
        assertEquals("仓储项目群", text(chat, R.id.tv_name));
        click(chat, R.id.ll_chat_details);
        ShadowActivity.IntentForResult open = startedForResult(chat, ChatDetailsActivity.class);
        ChatDetailsActivity page = open(ChatDetailsActivity.class, open.intent);

        EditText name = page.findViewById(R.id.tv_qun_name);
        name.setText("仓储一组");
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestBackend.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("仓储一组", group(server, "g1").get("groupName").getAsString());
        assertEquals("仓储一组", started(page, ChatActivity.class).getStringExtra("chatName"));

        click(page, R.id.back);
        returnResult(chat, open, page);
        assertEquals("仓储一组", text(chat, R.id.tv_name));
    }

    @Test
    public void backFromSettingsKeepsTheGroupName() {
        ChatDetailsActivity page = open(ChatDetailsActivity.class, details("g1", "仓储项目群"));
        // the Back key in the name field renames nothing and opens no chat
        page.findViewById(R.id.tv_qun_name).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        // A null from getNextStartedActivity means nothing at all was started after the Back key.
        assertNull(shadowOf(page).getNextStartedActivity());
        click(page, R.id.back);
        // Back finishes the page and still sets a result that carries the unchanged name. In the
        // rename test, a result like this is what retitles the chat.
        assertTrue(page.isFinishing());
        assertEquals("仓储项目群", shadowOf(page).getResultIntent().getStringExtra("chatName"));
    }

    @Test
    public void chatRecordsAreBrowsedAndSearched() {
        ChatDetailsActivity page = open(ChatDetailsActivity.class, details("g1", "仓储项目群"));
        click(page, R.id.ll_record);
        Intent recordIntent = started(page, ChatRecordActivity.class);
        assertEquals("g1", recordIntent.getStringExtra("groupId"));

        ChatRecordActivity records = open(ChatRecordActivity.class, recordIntent);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        View only = waitRows(list, 1).get(0);
        assertEquals("张三", text(only, R.id.tv_name));
        assertEquals("本周五前完成新仓库的库位规划。", text(only, R.id.tv_content));
        assertEquals(View.GONE, only.findViewById(R.id.tv_count).getVisibility());

        typeAndEnter(records, R.id.ed, "没有这句话");
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        typeAndEnter(records, R.id.ed, "库位");
        settle();
        assertEquals("本周五前完成新仓库的库位规划。", text(rows(list).get(0), R.id.tv_content));
    }

    @Test
    public void quittingTheGroupClosesItsScreens() {
        // The chat for g1 is opened first so that the test can check quitting also finishes this
        // screen, not only the settings page.
        ChatActivity chat = open(ChatActivity.class, intent(ChatActivity.class).putExtra("groupId", "g1").putExtra("chatName", "仓储项目群"));
        ChatDetailsActivity page = open(ChatDetailsActivity.class, details("g1", "仓储项目群"));
        // Waiting for g1's four tiles makes sure the page has finished loading before the quit is
        // clicked.
        waitRows(page.findViewById(R.id.recyclerview), 4);

        click(page, R.id.ll_quit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the dialog removes u1 from the server's member list, and ownership of g1
        // passes to u2.
        dialog.findViewById(R.id.tv_sure).performClick();
        TestBackend.waitFor(page::isFinishing);
        assertTrue(chat.isFinishing());
        JsonObject g1 = group(server, "g1");
        assertFalse(members(g1).contains("u1"));
        assertEquals("u2", g1.get("ownerId").getAsString());
    }
}
