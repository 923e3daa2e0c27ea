/*
 * Opens the documents hub for u1 and checks its four pending counts against the seeded backend. It
 * then checks that each of its four entries starts its own list screen and that the back entry
 * finishes the hub. The counts load asynchronously, so the test waits for the stock-in count
 * before reading the other three.
 */
package com.nordelor.juzhen.android.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.AllocationListActivity;
import com.nordelor.juzhen.android.activity.DealBillActivity;
import com.nordelor.juzhen.android.activity.TakeInventoryListActivity;
import com.nordelor.juzhen.android.activity.WarehouseChuActivity;
import com.nordelor.juzhen.android.activity.WarehousingApprovalActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The documents hub. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsHubTest {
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
    public void showsPendingCountsAndOpensEachList() {
        DealBillActivity hub = StockScreens.open(DealBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealBillActivity.class));
        TextView ruku = hub.findViewById(R.id.tv_ruku_num);
        // Only this count is waited on, so the stock-out counts must already be filled in when it
        // arrives; they are read without waiting.
        TestBackend.waitFor(() -> "14".equals(ruku.getText().toString()));
        // seed: 14 stock-in items pending; stock-out items pending by source: 8 plain, 3 over-picked, 2 borrowed
        assertEquals("8", ((TextView) hub.findViewById(R.id.tv_chuku_num)).getText().toString());
        assertEquals("3", ((TextView) hub.findViewById(R.id.tv_chaoling_num)).getText().toString());
        assertEquals("2", ((TextView) hub.findViewById(R.id.tv_jiehuan_num)).getText().toString());

        // Each tap starts one screen, and getNextStartedActivity reads intents in the order they
        // were started. Each assertion therefore checks the tap just before it.
        hub.findViewById(R.id.ll_ru).performClick();
        assertEquals(WarehousingApprovalActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.ll_chu).performClick();
        assertEquals(WarehouseChuActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.ll_allocation).performClick();
        assertEquals(AllocationListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.ll_pancun).performClick();
        assertEquals(TakeInventoryListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // The hub's back control is the ll_back layout, not a system back press.
        hub.findViewById(R.id.ll_back).performClick();
        assertTrue(hub.isFinishing());
    }
}
