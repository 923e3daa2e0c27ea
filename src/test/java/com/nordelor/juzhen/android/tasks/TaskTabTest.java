/*
 * Hosts the task tab container for u1 and checks that each of its four tab lists shows the seeded
 * tasks, then that tapping a task card opens the web page screen for that task. The container's
 * pager creates its tab fragments only after a measure and layout pass, so the test forces one
 * before looking up any list. list then finds a tab's RecyclerView by the aid argument its
 * fragment was made with.
 */
package com.nordelor.juzhen.android.tasks;

import static com.nordelor.juzhen.android.tasks.TaskScreens.host;
import static com.nordelor.juzhen.android.tasks.TaskScreens.started;
import static com.nordelor.juzhen.android.tasks.TaskScreens.text;
import static com.nordelor.juzhen.android.tasks.TaskScreens.waitRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.fragment.TaskDetailsFragment;
import com.nordelor.juzhen.android.fragment.TaskTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The four task tabs of TaskDetailsFragment (TaskTabFragment), through the process endpoints. */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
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
    public void theFourTabsListTheirTasksAndATapOpensOne() {
        TaskDetailsFragment f = TaskDetailsFragment.newInstance("1");
        FragmentActivity a = host(f);
        // the pager makes its pages when it is laid out
        View root = f.getView();
        // A fixed exact size of 1080 by 1920 lets the pager lay out and create its pages without a
        // real window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Runs the child fragment transactions that the layout queued, so the tab fragments and
        // their views exist before list looks for them.
        f.getChildFragmentManager().executePendingTransactions();

        // to-dos of u1, newest first
        List<View> rows = waitRows(list(f, "1"), 2);
        assertEquals("设备点检", text(rows.get(0), R.id.tv_title));
        assertEquals("王五", text(rows.get(0), R.id.tv_name));
        assertEquals("点检审核（张三）", text(rows.get(0), R.id.tv_yong));
        assertEquals("进行中", text(rows.get(0), R.id.tv_state));
        assertEquals("工作交待：更换叉车电池", text(rows.get(1), R.id.tv_title));
        // started by u1: one running, one done
        rows = waitRows(list(f, "2"), 2);
        assertEquals("工作交待：盘点A区原料库存", text(rows.get(0), R.id.tv_title));
        assertEquals("已完成", text(rows.get(1), R.id.tv_state));
        assertEquals("结束", text(rows.get(1), R.id.tv_yong));
        // u1 has handled nothing and is copied on nothing yet
        TaskScreens.settle();
        assertEquals(0, list(f, "3").getAdapter().getItemCount());
        assertEquals(0, list(f, "4").getAdapter().getItemCount());

        rows = TaskScreens.rows(list(f, "1"));
        // Tapping the second to-do's card is expected to start the web view with a link carrying
        // that task's code, T1002.
        rows.get(1).findViewById(R.id.cardview).performClick();
        Intent web = started(a, WebViewActivity.class);
        assertEquals("https://c1.corp.example/bpm/task/view?code=T1002", web.getStringExtra("link"));
    }

    /**
     * Matches on the aid argument because all the child fragments are TaskTabFragment. It throws
     * if no tab with that aid has been created yet, for instance when the layout pass was skipped.
     */
    private static RecyclerView list(TaskDetailsFragment f, String aid) {
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            if (child instanceof TaskTabFragment && aid.equals(child.getArguments().getString("aid"))) {
                return child.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no tab " + aid);
    }
}
