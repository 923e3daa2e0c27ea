/*
 * Exercises the first two tabs of the main screen in both layouts, chosen by the flag given to
 * open: false gives the old home and the workbench page, true the new home and the app centre.
 * setUp signs in as u1 and stores a company name and portal domain in SPUtils, as the company
 * choice does, and the pages show and load those values. Tests either read the backend's seeded
 * data or change server.state before opening a screen or before a pull-to-refresh. They then wait
 * until the views, which load asynchronously, match the expected values. The new-home test builds
 * tasks, meetings and attendance relative to today, so its expected counts hold on any run date.
 */
package com.nordelor.juzhen.android.main;

import static com.nordelor.juzhen.android.main.MainScreens.clearStarted;
import static com.nordelor.juzhen.android.main.MainScreens.open;
import static com.nordelor.juzhen.android.main.MainScreens.page;
import static com.nordelor.juzhen.android.main.MainScreens.rows;
import static com.nordelor.juzhen.android.main.MainScreens.settle;
import static com.nordelor.juzhen.android.main.MainScreens.started;
import static com.nordelor.juzhen.android.main.MainScreens.text;
import static com.nordelor.juzhen.android.main.MainScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.BpmMenusActivity;
import com.nordelor.juzhen.android.activity.MemorandumAcativity;
import com.nordelor.juzhen.android.activity.MessageActivity;
import com.nordelor.juzhen.android.activity.MyTaskActivity;
import com.nordelor.juzhen.android.activity.ScanActivity1;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The first two tabs of both bars: the old home, the workbench page, the app centre and the new home. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /**
     * Portal base for the test company. The web pages must load exactly this value, and the app
     * and new-task links are built by appending paths to it.
     */
    private static final String DOMAIN = "https://c1.corp.example/";
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() {
        // The application context is the same one the pages read SPUtils from, which is why
        // storing values here before open reaches them.
        app = RuntimeEnvironment.getApplication();
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
        // what the company choice stores for u1's first company
        SPUtils.put(app, "companyName", "矩阵制造有限公司");
        SPUtils.put(app, "Domain", DOMAIN);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void oldHomeShowsBannerNoticesBadgeAndTaskLists() {
        MainActivity a = open(false);
        View home = page(a, 0).getView();
        assertEquals("矩阵制造有限公司", text(home, R.id.tv_copany_name));

        // banner: c1's three articles, newest first
        ViewGroup banner = home.findViewById(R.id.banner);
        // The banner holds one view per article, and only the first is visible at a time.
        TestBackend.waitFor(() -> banner.getChildCount() == 3);
        assertEquals("矩阵制造三季度生产总结大会召开", text(banner.getChildAt(0), R.id.tv_time));
        assertEquals("新仓储管理系统正式上线", text(banner.getChildAt(1), R.id.tv_time));
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
        // notice line: the newest notice (today 09:07)
        TextView notice = (TextView) ((ViewGroup) home.findViewById(R.id.tv_banner)).getChildAt(0);
        assertEquals("仓库消防演练通知", notice.getText().toString());
        // bell: 9 unread company notices + 2 unread task notices
        TextView count = home.findViewById(R.id.count_tv);
        TestBackend.waitFor(() -> count.getVisibility() == View.VISIBLE);
        // The badge sums the two unread sources, 9 + 2 = 11, and it stays hidden until the counts
        // have arrived.
        assertEquals("11", count.getText().toString());

        // tabs: the to-do tab carries u1's two to-dos; the list shown first is "我发起"
        List<View> tabs = waitRows(home.findViewById(R.id.recyclerview_type), 4);
        assertEquals("我发起", text(tabs.get(0), R.id.tv_type));
        assertEquals("代办", text(tabs.get(1), R.id.tv_type));
        // The to-do tab's number is 2, matching the two to-do rows listed below once the tab is
        // opened.
        assertEquals("2", text(tabs.get(1), R.id.tv_num));
        RecyclerView startedList = home.findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> startedList.getAdapter().getItemCount() > 0);
        assertEquals("工作交待：盘点A区原料库存", text(rows(startedList).get(0), R.id.taskName));

        // Tapping the to-do tab swaps whole lists. The separate to-do RecyclerView is shown and
        // the started list is hidden, rather than one adapter being refilled.
        tabs.get(1).findViewById(R.id.ll_item).performClick();
        RecyclerView todo = home.findViewById(R.id.recyclerview_daiban);
        assertEquals(View.VISIBLE, todo.getVisibility());
        assertEquals(View.GONE, startedList.getVisibility());
        List<View> todos = waitRows(todo, 2);
        assertEquals("设备点检", text(todos.get(0), R.id.taskName));
        assertEquals("工作交待：更换叉车电池", text(todos.get(1), R.id.taskName));

        // shortcuts
        settle();
        // Intents started while the page loaded are cleared first, so each check below concerns
        // only the shortcut just clicked.
        clearStarted();
        home.findViewById(R.id.scan).performClick();
        started(ScanActivity1.class);
        home.findViewById(R.id.ll_task).performClick();
        started(MyTaskActivity.class);
        home.findViewById(R.id.ll_notebook).performClick();
        started(MemorandumAcativity.class);
        home.findViewById(R.id.message).performClick();
        started(MessageActivity.class);
    }

    @Test
    public void oldHomeBellHidesWhenEverythingIsRead() throws Exception {
        MainActivity a = open(false);
        View home = page(a, 0).getView();
        TextView count = home.findViewById(R.id.count_tv);
        TestBackend.waitFor(() -> count.getVisibility() == View.VISIBLE);
        settle();

        for (JsonElement e : server.state.getAsJsonObject("main").getAsJsonArray("notices")) {
            e.getAsJsonObject().getAsJsonArray("readBy").add("u1");
        }
        for (JsonElement e : server.state.getAsJsonObject("tasks").getAsJsonArray("notices")) {
            e.getAsJsonObject().addProperty("status", 1);
        }
        TestBackend.pull(home.findViewById(R.id.refreshLayout), true);
        TestBackend.waitFor(() -> count.getVisibility() == View.GONE);
    }

    @Test
    public void workbenchLoadsTheCompanyPortalWithTheSessionCookie() {
        // The workbench WebView must load the stored domain with the portal session already set on
        // the CookieManager.
        MainActivity a = open(false);
        WebView web = page(a, 1).getView().findViewById(R.id.webview);
        // the portal session comes from the server and is kept for the other pages
        TestBackend.waitFor(() -> !SPUtils.get(app, "cookie", "").equals(""));
        String cookie = (String) SPUtils.get(app, "cookie", "");
        settle();
        assertEquals(DOMAIN, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(DOMAIN).contains(cookie));
        // the new-task page of the company's portal, for the message centre's "+" menu
        assertEquals(DOMAIN + "bpm/giveTask", SPUtils.get(app, "BpmGiveTaskUrl", ""));
    }

    @Test
    public void appCentreLoadsThePortalAndOpensMenusAndApps() {
        // The app centre loads the portal the same way as the workbench, then lists menus and hot
        // apps from the backend.
        MainActivity a = open(true);
        View centre = page(a, 1).getView();
        TestBackend.waitFor(() -> !SPUtils.get(app, "cookie", "").equals(""));
        String cookie = (String) SPUtils.get(app, "cookie", "");
        settle();
        WebView web = centre.findViewById(R.id.webview);
        assertEquals(DOMAIN, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(DOMAIN).contains(cookie));

        List<View> menus = waitRows(centre.findViewById(R.id.recyclerview), 2);
        assertEquals("行政办公", text(menus.get(0), R.id.menu_tv));
        assertEquals("设备管理", text(menus.get(1), R.id.menu_tv));
        List<View> apps = waitRows(centre.findViewById(R.id.recyclerview_hot), 2);
        assertEquals("请假申请", text(apps.get(0), R.id.menu_tv));

        clearStarted();
        // A menu click passes the row's position as a string along with the menu title, so the
        // second row gives pos "1".
        menus.get(1).findViewById(R.id.item).performClick();
        Intent menu = started(BpmMenusActivity.class);
        assertEquals("1", menu.getStringExtra("pos"));
        assertEquals("设备管理", menu.getStringExtra("title"));

        // A web app opens WebViewActivity with the domain plus its path and the saved cookie. The
        // second hot app opens the memo screen directly instead of a web page.
        apps.get(0).findViewById(R.id.item).performClick();
        Intent page = started(WebViewActivity.class);
        assertEquals(DOMAIN + "bpm/flow/start?key=leave", page.getStringExtra("link"));
        assertEquals(cookie, page.getStringExtra("cookie"));

        apps.get(1).findViewById(R.id.item).performClick();
        started(MemorandumAcativity.class);
    }

    @Test
    public void newHomeShowsHeadlineMemoTasksMeetingsAndAttendance() {
        LocalDate today = LocalDate.now();
        // u1's tasks of this period: one to do by tonight, one handled in time; and one left open since last month
        addTask("T9001", "running", "u1", "[]", today + " 23:59", "");
        addTask("T9002", "done", "", "[\"u1\"]", today + " 23:59", today + " 00:01");
        addTask("T9003", "running", "u1", "[]", today.withDayOfMonth(1).minusMonths(1) + " 10:00", "");
        // meetings: two today (one published by u1, one u1 accepted) and one a week ago that u1 declined
        JsonArray meetings = new JsonArray();
        meetings.add(meeting("u1", today + " 10:00", "u2", "accepted"));
        meetings.add(meeting("u2", today + " 11:00", "u1", "accepted"));
        meetings.add(meeting("u3", today.minusDays(7) + " 09:00", "u1", "declined"));
        server.state.getAsJsonObject("main").add("meetings", meetings);
        // attendance: only today, signed in late, out at 20:00, in the field
        JsonArray attendance = new JsonArray();
        JsonObject day = new JsonObject();
        day.addProperty("userId", "u1");
        day.addProperty("date", today.toString());
        day.addProperty("signIn", "09:30");
        day.addProperty("signOut", "20:00");
        day.addProperty("place", "field");
        attendance.add(day);
        server.state.getAsJsonObject("personal").add("attendance", attendance);

        MainActivity a = open(true);
        View home = page(a, 0).getView();
        assertEquals("矩阵制造有限公司", text(home, R.id.tv_copany_name));
        // These fields are filled from separate requests, so the test waits until all five are
        // non-empty before asserting anything.
        TestBackend.waitFor(() -> text(home, R.id.tv_company_title).length() > 0 && text(home, R.id.tv_memorandum).length() > 0
                && text(home, R.id.tv_totalTasks).length() > 0 && text(home, R.id.tv_publishTimes).length() > 0
                && text(home, R.id.tv_monthlyWorkingHours).length() > 0);
        settle();
        assertEquals("矩阵制造三季度生产总结大会召开", text(home, R.id.tv_company_title));
        // the next memo from now: tomorrow's weekly meeting
        assertEquals(today.plusDays(1) + " 10:00 周例会", text(home, R.id.tv_memorandum));

        // this week
        assertTasks(home, "1", "1", "0", "0", "2");
        // Worked this week: T9001 is open and due tonight, so it counts as incomplete. T9002
        // finished at 00:01, before its 23:59 deadline, so it counts as complete. T9003 falls
        // outside the period, giving a total of 2. Slice values follow the counter order, so
        // slices 0 and 1 each carry 1.
        assertEquals(4, chart(home).size());
        assertEquals(1f, chart(home).get(0).getValue(), 0f);
        assertEquals(1f, chart(home).get(1).getValue(), 0f);
        assertMeetings(home, "1", "1", "0");

        // Last month only T9003 is in range. It is still running past its deadline, so it lands in
        // the overdue-incomplete counter and slice 3. Back on the month tab the counts match this
        // week, because both current tasks fall today.
        home.findViewById(R.id.tv_task_last_month).performClick();
        settle();
        assertTasks(home, "0", "0", "0", "1", "1");
        assertEquals(1f, chart(home).get(3).getValue(), 0f);
        home.findViewById(R.id.tv_task_month).performClick();
        settle();
        assertTasks(home, "1", "1", "0", "0", "2");

        home.findViewById(R.id.tv_meet_lastweek).performClick();
        settle();
        // The meeting from a week ago falls in last week, so last week shows only its decline.
        assertMeetings(home, "0", "0", "1");
        home.findViewById(R.id.tv_meet_month).performClick();
        settle();
        // Whether the week-old meeting also falls in this month depends on today. On the 3rd of a
        // month it lies in the previous month, so the expected decline count is 0.
        boolean weekAgoThisMonth = today.minusDays(7).getMonth() == today.getMonth();
        assertMeetings(home, "1", "1", weekAgoThisMonth ? "1" : "0");

        assertEquals("1", text(home, R.id.tv_attendanceTimes));
        assertEquals("1", text(home, R.id.tv_lateTimes));
        assertEquals("0", text(home, R.id.tv_earlyTimes));
        assertEquals("1", text(home, R.id.tv_fieldWorkTimes));
        assertEquals("1", text(home, R.id.tv_overtimeTimes));
        assertEquals("2.0", text(home, R.id.tv_overtimeHours));
        assertEquals("9.5", text(home, R.id.tv_monthlyWorkingHours));
        assertEquals(String.valueOf(workdaysBefore(today)), text(home, R.id.tv_absenteeismTimes));
    }

    /**
     * Arguments follow the five task counters in the order the chart slices use.
     */
    private static void assertTasks(View home, String complete, String incomplete, String overTimeComplete, String overtimeIncomplete, String total) {
        assertEquals(complete, text(home, R.id.tv_compel));
        assertEquals(incomplete, text(home, R.id.tv_incompel));
        assertEquals(overTimeComplete, text(home, R.id.tv_overTimeComplete));
        assertEquals(overtimeIncomplete, text(home, R.id.tv_overtimeIncomplete));
        assertEquals(total, text(home, R.id.tv_totalTasks));
    }

    private static void assertMeetings(View home, String published, String accepted, String declined) {
        assertEquals(published, text(home, R.id.tv_publishTimes));
        assertEquals(accepted, text(home, R.id.tv_acceptedTimes));
        assertEquals(declined, text(home, R.id.tv_declined));
    }

    /** The slices the chart was last given. */
    private static List<PieEntry> chart(View home) {
        return ((PieChart) home.findViewById(R.id.chart)).getData().getDataSet().getValues();
    }

    /** Working days of this month before today (absent when nothing is recorded). */
    private static int workdaysBefore(LocalDate today) {
        int n = 0;
        // Example: if the month began on a Monday and today is the 10th, the 1st to the 9th hold
        // seven weekdays, so n is 7.
        for (LocalDate d = today.withDayOfMonth(1); d.isBefore(today); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) n++;
        }
        return n;
    }

    /**
     * Clones the seeded task T1002 so that the new task has every field the task views read, then
     * overrides code, status, assignee, handlers, finish time and deadline. deepCopy keeps T1002
     * itself unchanged. T1002 must exist, and if several tasks carry that code the last one wins.
     */
    private void addTask(String code, String status, String assignee, String handlers, String deadline, String finishTime) {
        JsonArray tasks = server.state.getAsJsonObject("tasks").getAsJsonArray("tasks");
        JsonObject t = null;
        for (JsonElement e : tasks) {
            if (e.getAsJsonObject().get("code").getAsString().equals("T1002")) t = e.getAsJsonObject().deepCopy();
        }
        t.addProperty("code", code);
        t.addProperty("status", status);
        t.addProperty("assignee", assignee);
        // Parsing turns handler text such as ["u1"] into a real JSON array, not a string.
        t.add("handlers", com.google.gson.JsonParser.parseString(handlers));
        t.addProperty("finishTime", finishTime);
        t.getAsJsonObject("values").addProperty("deadline", deadline);
        tasks.add(t);
    }

    /**
     * Builds one company c1 meeting with a single invitee mapped to their answer. The id comes
     * from the time's hashCode, so ids stay distinct only while the time strings differ, as they
     * do for the three meetings here.
     */
    private static JsonObject meeting(String publisher, String time, String invitee, String answer) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "mt" + time.hashCode());
        m.addProperty("companyId", "c1");
        m.addProperty("title", "会议");
        m.addProperty("publisherId", publisher);
        m.addProperty("time", time);
        JsonObject invitees = new JsonObject();
        invitees.addProperty(invitee, answer);
        m.add("invitees", invitees);
        return m;
    }
}
