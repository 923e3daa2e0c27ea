/*
 * Tests the fragment that switches between a received task page and an issued task page. Each page
 * is a TaskDetailsFragment, told apart by its "aid" argument: "1" for received, "2" for issued.
 * Clicks act through the child fragment manager, so each step runs pending transactions before
 * checking which page is hidden. The second test recreates the host and checks that the restored
 * fragment keeps exactly one page of each kind and shows the received one. pages collects the
 * detail children, and page picks one of them by aid.
 */
package com.nordelor.juzhen.android.rest;

import static com.nordelor.juzhen.android.TestBackend.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.fragment.TaskDetailsFragment;
import com.nordelor.juzhen.android.fragment.TaskFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** TaskFragment: the received/issued switch over two task lists, hosted on its own (nothing in the tree adds it). */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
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
    public void theTwoButtonsSwitchBetweenReceivedAndIssued() {
        TaskFragment f = new TaskFragment();
        host(f);
        View v = f.getView();
        // Running pending child transactions makes the first page exist before page("1") looks it
        // up.
        f.getChildFragmentManager().executePendingTransactions();
        TaskDetailsFragment received = page("1", f);
        assertFalse(received.isHidden());
        // At first only the received page exists; the issued page is added on the first switch.
        assertEquals(1, pages(f).size());

        v.findViewById(R.id.zhan_message).performClick();
        f.getChildFragmentManager().executePendingTransactions();
        TaskDetailsFragment issued = page("2", f);
        assertTrue(received.isHidden());
        assertFalse(issued.isHidden());
        // The active button's text turns white, 0xFFFFFFFF, and the other button's text takes
        // 0xFF1890FF.
        assertEquals(0xFFFFFFFF, ((TextView) v.findViewById(R.id.zhan_message)).getCurrentTextColor());
        assertEquals(0xFF1890FF, ((TextView) v.findViewById(R.id.sys_message)).getCurrentTextColor());

        v.findViewById(R.id.sys_message).performClick();
        f.getChildFragmentManager().executePendingTransactions();
        assertFalse(received.isHidden());
        assertTrue(issued.isHidden());
        assertEquals(0xFFFFFFFF, ((TextView) v.findViewById(R.id.sys_message)).getCurrentTextColor());
        // switching again reuses the two pages
        v.findViewById(R.id.zhan_message).performClick();
        f.getChildFragmentManager().executePendingTransactions();
        assertFalse(issued.isHidden());
        // There are still two pages, so switching shows and hides the existing pair instead of
        // adding more.
        assertEquals(2, pages(f).size());
    }

    @Test
    public void aRotationKeepsOnePageOfEachAndShowsTheReceivedOne() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        TaskFragment f = new TaskFragment();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f, "task").commitNow();
        f.getChildFragmentManager().executePendingTransactions();
        f.getView().findViewById(R.id.zhan_message).performClick();
        f.getChildFragmentManager().executePendingTransactions();
        // settle lets the pages' requests finish before the activity is torn down.
        TestBackend.settle();

        c.recreate();
        TaskFragment g = (TaskFragment) c.get().getSupportFragmentManager().findFragmentByTag("task");
        g.getChildFragmentManager().executePendingTransactions();
        // The restored fragment must not add a second page on top of the two restored ones. It
        // must also come back to the received page, even though the issued page was shown before
        // recreation.
        assertEquals(2, pages(g).size());
        assertFalse(page("1", g).isHidden());
        assertTrue(page("2", g).isHidden());
        // settle again lets requests from the restored pages finish before the test ends.
        TestBackend.settle();
    }

    /**
     * Collects the child fragments of the detail type, in the manager's order.
     */
    private static List<Fragment> pages(TaskFragment f) {
        List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            if (child instanceof TaskDetailsFragment) out.add(child);
        }
        return out;
    }

    /**
     * Fails the test if no page carries the given aid.
     */
    private static TaskDetailsFragment page(String aid, TaskFragment f) {
        for (Fragment child : pages(f)) {
            if (aid.equals(child.getArguments().getString("aid"))) return (TaskDetailsFragment) child;
        }
        throw new AssertionError("no page " + aid);
    }
}
