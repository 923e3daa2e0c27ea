/*
 * Checks the monthly attendance screen against a test backend that setUp starts fresh and signs in
 * as u1, and that tearDown stops. The figures test reads the month's numbers over HTTP with
 * getJson and compares each label on MyAttendanceActivity with them, so nothing depends on fixed
 * values. The late test edits today's u1 record in the server's in-memory "attendance" table
 * before opening the screen, so the count it shows must reflect that edit. A last test only opens
 * ClockInActivity and checks that it stays open with an empty content view.
 */
package com.nordelor.juzhen.android.personal;

import static com.nordelor.juzhen.android.personal.PersonalScreens.getJson;
import static com.nordelor.juzhen.android.personal.PersonalScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.ClockInActivity;
import com.nordelor.juzhen.android.activity.MyAttendanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Attendance: my month's figures (MyAttendanceActivity); ClockInActivity as its code stands. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * Replaced in setUp before every test and stopped in tearDown.
     */
    private BackendServer server;
    /**
     * Token from signIn for u1; getJson sends it as the app's token header, so the direct API call
     * sees the same user as the screen.
     */
    private String token;

    @Before
    public void setUp() {
        server = TestBackend.start();
        token = TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is stopped on every path.
        server.stop();
    }

    @Test
    public void myAttendanceShowsThisMonthsFiguresFromTheServer() throws Exception {
        // The month key comes from the device clock as four-digit year, dash, two-digit month, the
        // same text the screen is expected to show in tv_month.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Expected values are read from the same endpoint the screen uses, under the "data" object
        // of the reply.
        JsonObject figures = getJson("/app/attendance/" + month, token).getAsJsonObject("data");

        MyAttendanceActivity a = Robolectric.buildActivity(MyAttendanceActivity.class).setup().get();
        assertEquals(month, text(a, R.id.tv_month));
        // The figures arrive after setup returns, so the asserts wait until the attendance count
        // has any text.
        TestBackend.waitFor(() -> text(a, R.id.tv_attendanceTimes).length() > 0);
        assertEquals(figures.get("attendanceTimes").getAsString(), text(a, R.id.tv_attendanceTimes));
        assertEquals(figures.get("lateTimes").getAsString(), text(a, R.id.tv_lateTimes));
        assertEquals(figures.get("earlyTimes").getAsString(), text(a, R.id.tv_earlyTimes));
        assertEquals(figures.get("notSignedTimes").getAsString(), text(a, R.id.tv_notSignedTimes));
        assertEquals(figures.get("absenteeismTimes").getAsString(), text(a, R.id.tv_absenteeismTimes));
        assertEquals(figures.get("fieldWorkTimes").getAsString(), text(a, R.id.tv_fieldWorkTimes));
        assertEquals(figures.get("overtimeTimes").getAsString(), text(a, R.id.tv_overtimeTimes));
        // Hour fields are compared in the double's Java string form, so a whole value of 8 is
        // expected on screen as "8.0".
        assertEquals(figures.get("overtimeHours").getAsDouble() + "", text(a, R.id.tv_overtimeHours));
        assertEquals(figures.get("fieldWorkHours").getAsDouble() + "", text(a, R.id.tv_fieldWorkHours));
        assertEquals(figures.get("monthlyWorkTimeout").getAsDouble() + "", text(a, R.id.tv_monthlyWorkTimeout));
        assertEquals(figures.get("monthlyWorkingHours").getAsDouble() + "", text(a, R.id.tv_monthlyWorkingHours));
    }

    @Test
    public void aLateClockInOfThisMonthIsCounted() throws Exception {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Late count before the edit, read from the same endpoint; the final assertion expects
        // exactly one more.
        int before = getJson("/app/attendance/" + month, token).getAsJsonObject("data").get("lateTimes").getAsInt();
        // today's clock-in (on time in the seed) moves to 09:40
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // personal returns the server's own array, so setting signIn on r changes what the backend
        // serves next.
        for (JsonElement e : PersonalScreens.personal(server, "attendance")) {
            JsonObject r = e.getAsJsonObject();
            // Only u1's row for today is touched; if the seed had no such row, nothing would
            // change and the count assertion would fail.
            if ("u1".equals(r.get("userId").getAsString()) && today.equals(r.get("date").getAsString())) {
                r.addProperty("signIn", "09:40");
            }
        }

        MyAttendanceActivity a = Robolectric.buildActivity(MyAttendanceActivity.class).setup().get();
        TestBackend.waitFor(() -> text(a, R.id.tv_lateTimes).length() > 0);
        assertEquals(String.valueOf(before + 1), text(a, R.id.tv_lateTimes));
    }

    @Test
    public void clockInOpensAsItsCodeStands() {
        ClockInActivity a = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        assertFalse(a.isFinishing());
        // After setup the activity's content view has no children, and the assertion before it
        // shows the activity is not finishing.
        assertEquals(0, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
    }
}
