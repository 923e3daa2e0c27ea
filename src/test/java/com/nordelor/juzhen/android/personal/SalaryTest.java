/*
 * Checks MyMoneyActivity for u1: the history list of months with a payslip, newest first, and the
 * detail lines with totals for the chosen month. On opening, the latest month, last month, is
 * selected; clicking an earlier month reloads the lines.
 */
package com.nordelor.juzhen.android.personal;

import static com.nordelor.juzhen.android.personal.PersonalScreens.rows;
import static com.nordelor.juzhen.android.personal.PersonalScreens.text;
import static com.nordelor.juzhen.android.personal.PersonalScreens.waitRows;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.MyMoneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.util.List;

/** Salary (MyMoneyActivity): the months with a payslip, and a month's lines with the totals. */
@RunWith(RobolectricTestRunner.class)
public class SalaryTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // No sign-in here; the test signs in itself.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void latestPayslipThenAnEarlierMonth() {
        TestBackend.signIn(server, "u1");
        // YearMonth.toString gives four-digit year, dash, two-digit month, the form the screen
        // shows.
        String last = YearMonth.now().minusMonths(1).toString();
        String third = YearMonth.now().minusMonths(3).toString();
        MyMoneyActivity a = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        RecyclerView history = a.findViewById(R.id.recyclerview_history);
        RecyclerView details = a.findViewById(R.id.recyclerview);
        // Three months: last month at row 0 and three months back at row 2.
        List<View> months = waitRows(history, 3);
        assertEquals(last, text(months.get(0), R.id.tv_month));
        assertEquals(third, text(months.get(2), R.id.tv_month));

        // Ten lines: base pay first, income tax at row 6 with a minus sign, net pay last.
        List<View> lines = waitRows(details, 10);
        assertEquals(last, text(a, R.id.tv_month));
        assertEquals("基本工资", text(lines.get(0), R.id.tv_name));
        assertEquals("8000.00", text(lines.get(0), R.id.tv_value));
        assertEquals("个人所得税", text(lines.get(6), R.id.tv_name));
        assertEquals("-215.50", text(lines.get(6), R.id.tv_value));
        assertEquals("实发工资", text(lines.get(9), R.id.tv_name));
        assertEquals("9134.50", text(lines.get(9), R.id.tv_value));

        months.get(2).findViewById(R.id.ll_item).performClick();
        // The lines are read again only once tv_month shows the clicked month.
        TestBackend.waitFor(() -> third.equals(text(a, R.id.tv_month)));
        lines = rows(details);
        assertEquals("7500.00", text(lines.get(0), R.id.tv_value));
        assertEquals("8834.50", text(lines.get(9), R.id.tv_value));
    }
}
