/*
 * Drives the contacts screens under Robolectric against an in-process test backend. Each test
 * signs in as u1 first, and afterwards the server is stopped and MyCog.token is blanked so no
 * session carries into the next test. A test opens an activity, takes the intent that screen
 * started, and opens that intent as the next screen. In this way a whole flow is followed screen
 * by screen: browsing the tree, searching, a profile, a call or a chat. Expected names, counts and
 * ids come from the backend's seeded directory.
 */
package com.nordelor.juzhen.android.chat;

import static com.nordelor.juzhen.android.chat.ChatScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.ChatActivity;
import com.nordelor.juzhen.android.activity.MailListActivity;
import com.nordelor.juzhen.android.activity.PersonHomeActivity;
import com.nordelor.juzhen.android.activity.SearchMemberActivity;
import com.nordelor.juzhen.android.bean.MailListBean;
import com.nordelor.juzhen.android.utils.MyCog;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Contacts: the department tree, colleague search, a profile and what it starts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
        // MyCog.token is static and so outlives the activity; clearing it keeps this test's
        // session out of the next one.
        MyCog.token = "";
    }

    @Test
    public void departmentsAndColleaguesAreBrowsed() {
        MailListActivity top = open(MailListActivity.class, intent(MailListActivity.class));
        // The top level shows one department row, and its label carries the count 3. This matches
        // the three rows listed one level down.
        View office = waitRows(top.findViewById(R.id.recyclerview), 1).get(0);
        assertEquals("总经办(3)", text(office, R.id.tv_departmentName));
        // With no selection flag in the bound data, the row's selection box stays hidden.
        assertEquals(View.GONE, office.findViewById(R.id.ll_selsect).getVisibility());
        // the same row bound again with a selection box shows the box
        RecyclerView topList = top.findViewById(R.id.recyclerview);
        // Setting the flag on the bean alone changes nothing on screen. notifyDataSetChanged makes
        // the adapter rebind the row, and only then is the box visible.
        ChatScreens.<MailListBean.DataBean.SonDepartmentViewsBean>data(topList).get(0).setIfChose(true);
        topList.getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, rows(topList).get(0).findViewById(R.id.ll_selsect).getVisibility());

        // A department click does not expand in place. It starts another MailListActivity for that
        // level, which is opened as its own screen and titled with the department's name.
        office.findViewById(R.id.ll_dep).performClick();
        MailListActivity level = open(MailListActivity.class, started(top, MailListActivity.class));
        assertEquals("总经办", text(level, R.id.title));
        List<View> rows = rows(level.findViewById(R.id.recyclerview));
        assertEquals(3, rows.size());
        assertEquals("仓储部(1)", text(rows.get(0), R.id.tv_departmentName));
        assertEquals("技术部(1)", text(rows.get(1), R.id.tv_departmentName));
        // The third row is a person, so the department part of the shared row layout is hidden and
        // the person part is shown.
        View zhang = rows.get(2);
        assertEquals(View.VISIBLE, zhang.findViewById(R.id.ll_person).getVisibility());
        assertEquals(View.GONE, zhang.findViewById(R.id.ll_dep).getVisibility());
        assertEquals("张三", text(zhang, R.id.tv_userName));
        assertEquals("仓库主管", text(zhang, R.id.tv_userPosition));

        zhang.findViewById(R.id.ll_person).performClick();
        Intent profile = started(level, PersonHomeActivity.class);
        // getIntExtra falls back to 0, so this check fails if the extra is missing rather than
        // merely reading a default.
        assertEquals(1, profile.getIntExtra("isMe", 0));
        assertEquals("u1", profile.getStringExtra("userId"));
    }

    @Test
    public void colleagueFoundBySearchIsCalledAndChattedWith() {
        MailListActivity top = open(MailListActivity.class, intent(MailListActivity.class));
        click(top, R.id.ll_search);
        SearchMemberActivity search = open(SearchMemberActivity.class, started(top, SearchMemberActivity.class));
        // The search runs from the keyboard action in the field. The single hit is the u2
        // colleague, whose person area opens the profile.
        typeAndEnter(search, R.id.ed, "李");
        RecyclerView found = search.findViewById(R.id.recyclerview);
        waitRows(found, 1).get(0).findViewById(R.id.ll_person).performClick();

        PersonHomeActivity home = open(PersonHomeActivity.class, started(search, PersonHomeActivity.class));
        // The profile fills in only after its backend request returns. The test therefore waits
        // for the title before reading position and phone.
        TestBackend.waitFor(() -> "李四的主页".equals(text(home, R.id.title)));
        assertEquals("库管员", text(home, R.id.tv_position));
        assertEquals("13800000002", text(home, R.id.mobilePhone));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bottom).getVisibility());

        // a call hands the number to the dialer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(home, R.id.call);
        // Because CALL_PHONE was granted beforehand, the click goes straight to an ACTION_CALL
        // intent whose data is the tel: URI of the number shown on the profile.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        // The chat intent identifies the one-to-one chat by the colleague's user id u2, and it
        // also carries the colleague's name and position.
        click(home, R.id.send);
        Intent chat = started(home, ChatActivity.class);
        assertEquals("u2", chat.getStringExtra("chatId"));
        assertEquals("李四", chat.getStringExtra("userName"));
        assertEquals("库管员", chat.getStringExtra("position"));
    }

    @Test
    public void callWithoutPermissionAsksForItFirst() {
        PersonHomeActivity home = open(PersonHomeActivity.class,
                intent(PersonHomeActivity.class).putExtra("isMe", 1).putExtra("userId", "u2"));
        TestBackend.waitFor(() -> "李四的主页".equals(text(home, R.id.title)));
        click(home, R.id.call);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_CALL, next.getAction());
        }
    }

    @Test
    public void emptySearchIsRefused() {
        SearchMemberActivity search = open(SearchMemberActivity.class, intent(SearchMemberActivity.class));
        // A Back key in the field must not run a search, so no toast appears. Whitespace-only
        // input such as two spaces is then refused just like empty input.
        search.findViewById(R.id.ed).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowToast.getTextOfLatestToast());
        typeAndEnter(search, R.id.ed, "  ");
        assertEquals("搜索内容不可为空", ShadowToast.getTextOfLatestToast());
        // settle lets queued work run first, so the zero count is checked after any request could
        // have filled the list.
        settle();
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
