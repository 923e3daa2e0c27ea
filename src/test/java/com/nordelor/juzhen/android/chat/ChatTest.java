/*
 * Exercises the one-to-one chat screen end to end against the test backend. Several tests switch
 * the signed-in user partway through with TestBackend.signIn, which rewrites the stored token and
 * MyCog.token, so requests made after a switch carry the other user's token and one process can
 * play both sides. Messages are checked as rows on screen and also in the backend's stored state.
 * The seeded conversation between u1 and u2 holds four messages, and several tests count from
 * that.
 */
package com.nordelor.juzhen.android.chat;

import static com.nordelor.juzhen.android.chat.ChatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.ChatActivity;
import com.nordelor.juzhen.android.activity.PersonHomeActivity;
import com.nordelor.juzhen.android.activity.PrivateDiskActivity;
import com.nordelor.juzhen.android.bean.ChatMessageBean;
import com.nordelor.juzhen.android.bean.MessageListBean;
import com.nordelor.juzhen.android.fragment.MessageCenterFragemnt;
import com.nordelor.juzhen.android.utils.MyCog;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** One-to-one chats: send, withdraw, a file from the private disk, and the screen's own rules. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // signIn sets the static MyCog.token, so it is cleared here to keep it from carrying into
        // the next test.
        MyCog.token = "";
    }

    private static Intent chatWith(String userId, String userName) {
        // chatId is the other user's id, so a chat from u1 with u2 passes "u2".
        return intent(ChatActivity.class).putExtra("chatId", userId).putExtra("userName", userName).putExtra("position", "");
    }

    @Test
    public void textSentFromProfileReachesOthersConversationListWithUnreadCount() {
        TestBackend.signIn(server, "u1");
        PersonHomeActivity home = open(PersonHomeActivity.class,
                intent(PersonHomeActivity.class).putExtra("isMe", 1).putExtra("userId", "u3"));
        TestBackend.waitFor(() -> "王五的主页".equals(text(home, R.id.title)));
        click(home, R.id.send);
        // The profile's send button starts the chat with the profile user's id as chatId; settle
        // lets the profile's pending requests finish before the chat opens.
        Intent chatIntent = started(home, ChatActivity.class);
        assertEquals("u3", chatIntent.getStringExtra("chatId"));
        settle();

        ChatActivity chat = open(ChatActivity.class, chatIntent);
        assertEquals("王五", text(chat, R.id.tv_name));
        assertEquals("工程师", text(chat, R.id.tv_postion));
        send(chat, "王五，下午来一趟仓库");
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        // The sender's own message appears on the right, and the input field is empty after
        // sending.
        View row = waitRows(list, 1).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_chat_right).getVisibility());
        assertEquals("王五，下午来一趟仓库", text(row, R.id.content_tv_right));
        assertEquals("", text(chat, R.id.chat_ed));

        // 王五 sees the conversation with one unread message and opens it from the list
        TestBackend.signIn(server, "u3");
        // After the switch to u3 the conversation list is hosted on its own, and u1's conversation
        // is found by chat id because its position in the list is not fixed.
        MessageCenterFragemnt center = new MessageCenterFragemnt();
        host(center);
        RecyclerView conversations = center.getView().findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> indexOfChat(conversations, "u1") >= 0);
        int index = indexOfChat(conversations, "u1");
        View conversation = rows(conversations).get(index);
        assertEquals("张三", text(conversation, R.id.tv_name));
        assertEquals("王五，下午来一趟仓库", text(conversation, R.id.tv_content));
        // The unread badge reads 1 for the single new message.
        assertEquals("1", text(conversation, R.id.tv_count));

        conversation.findViewById(R.id.ll_item).performClick();
        // A tap on the row starts ChatActivity from the hosting activity; on the receiving side
        // the message is on the left, under the sender's name.
        ChatActivity other = open(ChatActivity.class, started(center.getActivity(), ChatActivity.class));
        assertEquals("张三", text(other, R.id.tv_name));
        View received = waitRows(other.findViewById(R.id.recyclerview), 1).get(0);
        assertEquals(View.VISIBLE, received.findViewById(R.id.ll_chat_left).getVisibility());
        assertEquals("王五，下午来一趟仓库", text(received, R.id.content_tv_left));
        assertEquals("张三", text(received, R.id.tv_chat_name));
    }

    /**
     * Returns the adapter index of the one-to-one row (type 1) for chatId, or -1 when the adapter
     * is not set yet or no row matches, so it works as a waitFor condition.
     */
    private static int indexOfChat(RecyclerView conversations, String chatId) {
        if (conversations.getAdapter() == null) return -1;
        List<MessageListBean.DataBean> rows = data(conversations);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getType() == 1 && chatId.equals(rows.get(i).getChatId())) return i;
        }
        return -1;
    }

    @Test
    public void emptyMessageIsRefusedByTheScreen() {
        TestBackend.signIn(server, "u1");
        ChatActivity chat = open(ChatActivity.class, chatWith("u2", "李四"));
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        waitRows(list, 4);

        // Text made only of spaces is refused before any request: the toast appears at once, and
        // after settle both the list and the backend still hold four messages.
        send(chat, "   ");
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(4, singleMessages(server, "u1", "u2").size());
    }

    @Test
    public void withdrawnMessageTurnsIntoNoticeHereAndInTheOtherChat() {
        // 李四 has the chat open
        TestBackend.signIn(server, "u2");
        // Both screens are held as controllers, so each can be paused while the other user is
        // signed in and resumed later to fetch again.
        ActivityController<ChatActivity> theirs = controller(ChatActivity.class, chatWith("u1", "张三"));
        RecyclerView theirList = theirs.get().findViewById(R.id.recyclerview);
        waitRows(theirList, 4);
        theirs.pause();

        TestBackend.signIn(server, "u1");
        ActivityController<ChatActivity> mine = controller(ChatActivity.class, chatWith("u2", "李四"));
        RecyclerView list = mine.get().findViewById(R.id.recyclerview);
        waitRows(list, 4);
        send(mine.get(), "这条发错了");
        waitRows(list, 5);
        mine.pause();

        // 李四's chat fetches the new message
        TestBackend.signIn(server, "u2");
        theirs.resume();
        // Moves the main looper's clock forward three seconds, so work posted within that span,
        // such as the resumed screen's fetch, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("这条发错了", text(waitRows(theirList, 5).get(4), R.id.content_tv_left));
        theirs.pause();

        // 张三 withdraws it by a long press
        TestBackend.signIn(server, "u1");
        // Row 4 is the fifth message, the one just sent; a long press on one's own message opens a
        // popup whose withdraw entry is visible.
        rows(list).get(4).findViewById(R.id.ll_chat_right).performLongClick();
        PopupWindow pop = latestPopup();
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.ll_return_ll).getVisibility());
        pop.getContentView().findViewById(R.id.ll_return).performClick();
        // Type 7 marks a withdrawn message; the row turns into a notice in place, so the count
        // stays at five.
        TestBackend.waitFor(() -> ChatScreens.<ChatMessageBean.DataBean>data(list).get(4).getType() == 7);
        View notice = rows(list).get(4);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.tv_return_right).getVisibility());
        assertEquals("你撤回了一条消息", text(notice, R.id.tv_return_right));
        assertEquals(5, list.getAdapter().getItemCount());

        // the next fetch in 李四's chat replaces the row instead of adding one
        TestBackend.signIn(server, "u2");
        theirs.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The other side also gets type 7 at the same index with no sixth row, which shows its
        // fetch replaced the message rather than appending a notice.
        TestBackend.waitFor(() -> ChatScreens.<ChatMessageBean.DataBean>data(theirList).get(4).getType() == 7);
        assertEquals(5, theirList.getAdapter().getItemCount());
        assertEquals("张三撤回了一条消息", text(rows(theirList).get(4), R.id.tv_return_left));
    }

    @Test
    public void othersMessagesCanBeCopiedButNotWithdrawn() {
        TestBackend.signIn(server, "u1");
        ChatActivity chat = open(ChatActivity.class, chatWith("u2", "李四"));
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        // Row 1 is a message from u2, shown on the left.
        View theirs = waitRows(list, 4).get(1);
        assertEquals("上午处理完，下午盘库。", text(theirs, R.id.content_tv_left));

        theirs.findViewById(R.id.ll_chat_left).performLongClick();
        PopupWindow pop = latestPopup();
        // For another user's message the withdraw entry is hidden; copy puts the message's plain
        // text on the system clipboard.
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.ll_return_ll).getVisibility());
        pop.getContentView().findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("上午处理完，下午盘库。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void fileFromPrivateDiskIsSentIntoTheChat() {
        TestBackend.signIn(server, "u1");
        ChatActivity chat = open(ChatActivity.class, chatWith("u2", "李四"));
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        waitRows(list, 4);

        // The plus button opens the bottom panel, and its file entry starts the private disk
        // picker for a result, with the "chat" extra set to "1".
        click(chat, R.id.image_jia);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_bottom_bottom).getVisibility());
        click(chat, R.id.ll_wenjian);
        ShadowActivity.IntentForResult pick = startedForResult(chat, PrivateDiskActivity.class);
        assertEquals("1", pick.intent.getStringExtra("chat"));

        PrivateDiskActivity disk = open(PrivateDiskActivity.class, pick.intent);
        RecyclerView files = disk.findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> files.getAdapter().getItemCount() > 0);
        // Tapping the first file finishes the picker with RESULT_OK plus the file's name and url,
        // which returnResult then hands to the chat.
        rows(files).get(0).findViewById(R.id.ll_content).performClick();
        assertTrue(disk.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(disk).getResultCode());
        String name = shadowOf(disk).getResultIntent().getStringExtra("name");
        String url = shadowOf(disk).getResultIntent().getStringExtra("url");
        returnResult(chat, pick, disk);

        View row = waitRows(list, 5).get(4);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_pacgage_right).getVisibility());
        assertEquals(name, text(row, R.id.tv_package_name_right));
        ChatMessageBean.DataBean sent = ChatScreens.<ChatMessageBean.DataBean>data(list).get(4);
        // A file message has type 5, and its content is the name, a comma and the url, so a file
        // report.pdf gives report.pdf followed by a comma and its link.
        assertEquals(5, sent.getType());
        assertEquals(name + "," + url, sent.getContent());

        // a tap opens the file's link
        row.findViewById(R.id.ll_pacgage_right).performClick();
        // The tap starts an activity carrying the file's url in its "link" extra.
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(url, open.getStringExtra("link"));
    }

    @Test
    public void pullingWithoutOlderMessagesKeepsTheList() throws Exception {
        TestBackend.signIn(server, "u1");
        ChatActivity chat = open(ChatActivity.class, chatWith("u2", "李四"));
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        waitRows(list, 4);

        // Pulling down asks for older messages; when there are none the toast appears, and the
        // list keeps its four rows with the same right-side message from u1 still first.
        TestBackend.pull(chat.findViewById(R.id.refreshLayout), true);
        TestBackend.waitFor(() -> "没有更早的消息了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("李四，今天的入库单处理完了吗？", text(rows(list).get(0), R.id.content_tv_right));
    }
}
