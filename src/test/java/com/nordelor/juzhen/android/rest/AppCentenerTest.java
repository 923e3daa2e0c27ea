/*
 * Drives the process menu grid screen against the test backend. Each test starts the backend and
 * signs in u1 first, then stops the backend afterwards, so the screen's requests find a session.
 * The single test reads the labels of the first two menu rows. It then taps the second row and
 * reads the intent that the screen started for the group page.
 */
package com.nordelor.juzhen.android.rest;

import static com.nordelor.juzhen.android.TestBackend.started;
import static com.nordelor.juzhen.android.TestBackend.text;
import static com.nordelor.juzhen.android.TestBackend.waitRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.AppCentener;
import com.nordelor.juzhen.android.activity.BpmMenusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** AppCentener: the process menu grid (nothing in the tree starts it). */
@RunWith(RobolectricTestRunner.class)
public class AppCentenerTest {
    /**
     * Backend for one test, started in setUp and stopped in tearDown so no state carries into the
     * next test.
     */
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
    public void theMenusLoadAndATapOpensTheGroup() {
        AppCentener a = Robolectric.buildActivity(AppCentener.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recyclerview);
        // The menus come from the backend, so the rows are taken through waitRows instead of being
        // read straight after setup.
        List<View> menus = waitRows(grid, 2);
        assertEquals("行政办公", text(menus.get(0), R.id.menu_tv));
        assertEquals("设备管理", text(menus.get(1), R.id.menu_tv));

        // The click goes to the row's inner item view, because that view is the one carrying the
        // listener the test relies on.
        menus.get(1).findViewById(R.id.item).performClick();
        Intent group = started(a, BpmMenusActivity.class);
        // The tapped row's zero-based position is sent as the string "1", and its label is sent as
        // the title extra.
        assertEquals("1", group.getStringExtra("pos"));
        assertEquals("设备管理", group.getStringExtra("title"));
    }
}
