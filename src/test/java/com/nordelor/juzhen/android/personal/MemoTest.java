/*
 * Covers creating, listing, editing and deleting memos through the screens, each time checking the
 * record left in the backend's "memos" table. NewMenoActivity takes a title, content, a memo time
 * and an optional reminder, both times chosen through pick's date-then-time dialogs; find then
 * reads the saved record. The saved memo is checked again as a row of MemorandumAcativity and in
 * the home fragment's memo line. Other tests cover the order of the empty-field checks, turning a
 * reminder back off, editing a memo opened from the list, and deleting one with a long press, all
 * relying on the seeded memos by id and by list position.
 */
package com.nordelor.juzhen.android.personal;

import static com.nordelor.juzhen.android.personal.PersonalScreens.find;
import static com.nordelor.juzhen.android.personal.PersonalScreens.next;
import static com.nordelor.juzhen.android.personal.PersonalScreens.personal;
import static com.nordelor.juzhen.android.personal.PersonalScreens.pick;
import static com.nordelor.juzhen.android.personal.PersonalScreens.rows;
import static com.nordelor.juzhen.android.personal.PersonalScreens.text;
import static com.nordelor.juzhen.android.personal.PersonalScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.MemorandumAcativity;
import com.nordelor.juzhen.android.activity.NewMenoActivity;
import com.nordelor.juzhen.android.fragment.NewHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** Memos: NewMenoActivity writes them, MemorandumAcativity and the home page's memo line show them. */
@RunWith(RobolectricTestRunner.class)
public class MemoTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The token is not kept because only the screens talk to the backend here.
        TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Minute precision, as the screens and saved records are expected to use, so a Calendar
     * answered through the dialogs compares as text; seconds drop out.
     */
    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    @Test
    public void memoWithTimeAndReminderIsSavedAndListed() {
        NewMenoActivity a = Robolectric.buildActivity(NewMenoActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_title)).setText("客户来访");
        ((EditText) a.findViewById(R.id.ed_content)).setText("接待华东区客户");
        // within the next hour or so, so it is the next memo the home page names
        Calendar memoTime = Calendar.getInstance();
        memoTime.add(Calendar.HOUR_OF_DAY, 1);
        // Cloned so the reminder can be moved without moving memoTime: a memo at 10:15 gives a
        // reminder at 09:45.
        Calendar reminder = (Calendar) memoTime.clone();
        reminder.add(Calendar.MINUTE, -30);
        // Each click opens the date dialog that pick answers; picking the reminder also turns the
        // reminder on and shows ll_note.
        a.findViewById(R.id.ll_meno).performClick();
        pick(memoTime);
        a.findViewById(R.id.image_note).performClick();
        pick(reminder);
        assertEquals(format(memoTime), text(a, R.id.tv_memoTime));
        assertEquals(format(reminder), text(a, R.id.tv_note_time));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_note).getVisibility());

        a.findViewById(R.id.tv_save).performClick();
        // Saving posts to the backend and the activity finishes only once the reply is handled, so
        // the toast and record are checked after that.
        TestBackend.waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // find returns the first record with this title, so the title must not match a seeded
        // memo.
        JsonObject saved = find(server, "memos", "memoTitle", "客户来访");
        assertEquals("u1", saved.get("userId").getAsString());
        assertEquals("接待华东区客户", saved.get("memoContent").getAsString());
        assertEquals(format(memoTime), saved.get("memoTime").getAsString());
        assertEquals(format(reminder), saved.get("reminderTime").getAsString());
        // isReminder is 1 because a reminder was picked; reminderSwitchedOffAgainIsSavedOff shows
        // it saved as 0 when turned off.
        assertEquals(1, saved.get("isReminder").getAsInt());

        // the memo list, latest memo time first: the new one sits after the memo in three days
        MemorandumAcativity list = Robolectric.buildActivity(MemorandumAcativity.class).setup().get();
        // Five rows: u1's four seeded memos plus the new one.
        List<View> rows = waitRows(list.findViewById(R.id.recyclerview), 5);
        View row = rows.get(2);
        assertEquals("客户来访", text(row, R.id.tv_title));
        assertEquals(format(memoTime), text(row, R.id.tv_date));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_tip).getVisibility());
        assertEquals(format(reminder), text(row, R.id.tv_remd));
        // A row with a reminder shows ll_tip with the reminder time and hides the content text.
        assertEquals(View.GONE, row.findViewById(R.id.tv_content).getVisibility());
        // a memo without reminder shows its content instead
        assertEquals("提交报销", text(rows.get(0), R.id.tv_title));
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.ll_tip).getVisibility());
        assertEquals("出差票据整理后提交财务", text(rows.get(0), R.id.tv_content));

        // the home page's memo line names the next memo
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its tv_memorandum view can be looked up on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewHomeFragment()).commitNow();
        TextView line = host.findViewById(R.id.tv_memorandum);
        TestBackend.waitFor(() -> line.getText().length() > 0);
        // The line is the memo time, a single space, then the title.
        assertEquals(format(memoTime) + " 客户来访", line.getText().toString());
    }

    @Test
    public void emptyMemoIsRefusedBeforeSending() {
        NewMenoActivity a = Robolectric.buildActivity(NewMenoActivity.class).setup().get();
        // Counted from the live table, so any record the clicks below sent would show up as a
        // larger size.
        int before = personal(server, "memos").size();
        // Each click has one more field filled, so the three toasts in turn show that title is
        // checked first, then content, then time, one toast per click.
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("备忘标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_title)).setText("标题");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("备忘内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_content)).setText("内容");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("备忘时间不能为空", ShadowToast.getTextOfLatestToast());
        // None of the refused saves finishes the screen.
        assertFalse(a.isFinishing());
        assertEquals(before, personal(server, "memos").size());
    }

    @Test
    public void reminderSwitchedOffAgainIsSavedOff() {
        NewMenoActivity a = Robolectric.buildActivity(NewMenoActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_title)).setText("周报");
        ((EditText) a.findViewById(R.id.ed_content)).setText("周五前发出");
        Calendar time = Calendar.getInstance();
        // Five days ahead, so this memo is not the next one in time.
        time.add(Calendar.DAY_OF_MONTH, 5);
        a.findViewById(R.id.ll_meno).performClick();
        pick(time);
        a.findViewById(R.id.image_note).performClick();
        // The same moment is reused for the reminder, since only the on/off state matters here.
        pick(time);
        // A second click on image_note turns the reminder off and hides ll_note as INVISIBLE
        // rather than GONE.
        a.findViewById(R.id.image_note).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_note).getVisibility());

        a.findViewById(R.id.tv_save).performClick();
        TestBackend.waitFor(a::isFinishing);
        JsonObject saved = find(server, "memos", "memoTitle", "周报");
        assertEquals(0, saved.get("isReminder").getAsInt());
    }

    @Test
    public void memoOpenedFromTheListIsEdited() {
        // The controller is kept so the list can later be paused and resumed to make it reload.
        ActivityController<MemorandumAcativity> controller = Robolectric.buildActivity(MemorandumAcativity.class).setup();
        MemorandumAcativity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Row 1 holds seeded memo m1; clicking its item view opens it for editing.
        waitRows(rv, 4).get(1).findViewById(R.id.item).performClick();
        // next builds NewMenoActivity from the intent the list started, so it receives the memo to
        // edit.
        NewMenoActivity edit = next(list, NewMenoActivity.class);
        EditText title = edit.findViewById(R.id.ed_title);
        // The fields are filled after a fetch, so the test waits for the seeded title before
        // reading the rest.
        TestBackend.waitFor(() -> "周例会".equals(title.getText().toString()));
        assertEquals("准备本周仓储数据", text(edit, R.id.ed_content));
        assertEquals(find(server, "memos", "id", "m1").get("memoTime").getAsString(), text(edit, R.id.tv_memoTime));

        title.setText("周例会（改到下午）");
        edit.findViewById(R.id.tv_save).performClick();
        TestBackend.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject m1 = find(server, "memos", "id", "m1");
        assertEquals("周例会（改到下午）", m1.get("memoTitle").getAsString());
        // Changing only the title keeps m1's existing reminder.
        assertEquals(1, m1.get("isReminder").getAsInt());
        // The table keeps five records, so saving an opened memo updates it rather than adding a
        // new one.
        assertEquals(5, personal(server, "memos").size());

        // back on the list it reloads
        controller.pause().resume();
        TestBackend.waitFor(() -> "周例会（改到下午）".equals(text(rows(rv).get(1), R.id.tv_title)));
    }

    @Test
    public void longPressRemovesTheMemo() {
        MemorandumAcativity list = Robolectric.buildActivity(MemorandumAcativity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Row 3 is seeded memo m4.
        waitRows(rv, 4).get(3).findViewById(R.id.item).performLongClick();
        // The row goes only once the adapter drops from four items to three.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(find(server, "memos", "id", "m4"));
        // No remaining row carries m4's title.
        for (View row : rows(rv)) assertFalse("设备点检".equals(text(row, R.id.tv_title)));
    }
}
