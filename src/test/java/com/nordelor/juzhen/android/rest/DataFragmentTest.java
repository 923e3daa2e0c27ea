/*
 * Exercises the chart dashboard fragment against the test backend with u1 signed in. The first
 * test shows that nothing loads until a pull-to-refresh. It then checks that one refresh yields
 * five cards in a fixed order: table, progress, pie, piece and column, with figures derived from
 * the backend's task data. It also checks that loading the next page adds no cards and that a new
 * refresh loads five again. The second test moves u1 to a company with no tasks and checks that
 * both pie shares then read 0.0%.
 */
package com.nordelor.juzhen.android.rest;

import static com.nordelor.juzhen.android.TestBackend.host;
import static com.nordelor.juzhen.android.TestBackend.pull;
import static com.nordelor.juzhen.android.TestBackend.rows;
import static com.nordelor.juzhen.android.TestBackend.text;
import static com.nordelor.juzhen.android.TestBackend.waitRows;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonElement;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.fragment.DataFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chart dashboard: DataFragment, hosted on its own (nothing in the tree adds it). */
@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {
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
    public void aPullLoadsTheChartCardsOfTheCompanysTasks() throws Exception {
        DataFragment f = new DataFragment();
        host(f);
        RecyclerView list = f.getView().findViewById(R.id.recyclerview);
        SmartRefreshLayout pull = f.getView().findViewById(R.id.refreshLayout);
        // the page loads on a pull only
        assertEquals(0, list.getAdapter().getItemCount());

        // pull with true asks for a refresh; pull with false, used further down, asks for the next
        // page.
        pull(pull, true);
        List<View> cards = waitRows(list, 5);
        View table = cards.get(0);
        // The first card is the table kind, so its table part is visible and its pie part is gone.
        assertEquals(View.VISIBLE, table.findViewById(R.id.card_table).getVisibility());
        assertEquals(View.GONE, table.findViewById(R.id.card_pie).getVisibility());
        assertEquals("流程任务统计", text(table, R.id.tv_table_name));
        assertEquals("流程", text(table, R.id.explain));
        // The table's rows live in a nested RecyclerView, so they are read with rows on that inner
        // list.
        View firstRow = rows(table.findViewById(R.id.recyclerview_table)).get(0);
        assertEquals("工作交待", text(firstRow, R.id.explain));
        assertEquals("3", text(firstRow, R.id.tv_value));

        // one of the company's four tasks is done
        View progress = cards.get(1);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.card_porsses).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.card_table).getVisibility());
        // One done out of four tasks gives 1 / 4 = 25%, shown without decimals.
        assertEquals("25%", text(progress, R.id.tv_progress_values));

        View pie = cards.get(2);
        List<View> legend = rows(pie.findViewById(R.id.recyclerview_bottom));
        // The legend shows 3 of 4 tasks in progress as 75.0% and 1 of 4 done as 25.0%. Each share
        // has one decimal place and two spaces after the label.
        assertEquals("进行中  75.0%", text(legend.get(0), R.id.tv_title));
        assertEquals("已完成  25.0%", text(legend.get(1), R.id.tv_title));

        View piece = cards.get(3);
        assertEquals("我的待办", text(piece, R.id.tv_piece_name));
        // The value and the unit text sit in separate views, so the count 2 is checked on its own.
        assertEquals("2", text(piece, R.id.small_num));
        assertEquals("条待办", text(piece, R.id.small_name));

        // tasks started per colleague; the axis runs to 1.3 times the largest count (2)
        View column = cards.get(4);
        List<View> bars = rows(column.findViewById(R.id.recyclerview_zhu));
        assertEquals("张三", text(bars.get(0), R.id.tv_explain));
        assertEquals("2", text(bars.get(0), R.id.tv_veul));
        List<View> axis = rows(column.findViewById(R.id.recyclerview_num));
        // These checks pin six axis labels, with the last reading 2, so any change to the axis
        // factor or the label format shows up here.
        assertEquals(6, axis.size());
        assertEquals("2", text(axis.get(5), R.id.tv_num));

        // the five cards fit on page 1: the next page adds none; a pull starts again at page 1
        pull(pull, false);
        // settle runs before the count so that a late next-page answer would already be counted;
        // the count must still be five.
        TestBackend.settle();
        assertEquals(5, list.getAdapter().getItemCount());
        pull(pull, true);
        // After a refresh the list holds five cards again, so the refresh replaced the list rather
        // than appending to it.
        waitRows(list, 5);
    }

    @Test
    public void aCompanyWithoutTasksShowsNoShareInThePie() {
        // u1 works in c2 now, which has no tasks
        for (JsonElement u : server.state.getAsJsonObject("account").getAsJsonArray("users")) {
            // The change goes into the server's state before the fragment is hosted, so the very
            // first request already sees company c2.
            if (u.getAsJsonObject().get("id").getAsString().equals("u1")) u.getAsJsonObject().addProperty("currentCompanyId", "c2");
        }
        DataFragment f = new DataFragment();
        host(f);
        RecyclerView list = f.getView().findViewById(R.id.recyclerview);
        pull(f.getView().findViewById(R.id.refreshLayout), true);
        List<View> legend = rows(waitRows(list, 5).get(2).findViewById(R.id.recyclerview_bottom));
        // With a total of zero tasks, both shares must read 0.0%, so the share calculation has to
        // handle a zero total.
        assertEquals("进行中  0.0%", text(legend.get(0), R.id.tv_title));
        assertEquals("已完成  0.0%", text(legend.get(1), R.id.tv_title));
    }
}
