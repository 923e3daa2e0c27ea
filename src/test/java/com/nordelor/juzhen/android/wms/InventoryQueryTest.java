/*
 * Opens the stock query screen and checks its paging. The first load shows ten products with their
 * total, available and held quantities. A load-more pull adds three more, and a refresh pull
 * brings the list back to the first page.
 */
package com.nordelor.juzhen.android.wms;

import static com.nordelor.juzhen.android.wms.TransferScreens.list;
import static com.nordelor.juzhen.android.wms.TransferScreens.pull;
import static com.nordelor.juzhen.android.wms.TransferScreens.text;
import static com.nordelor.juzhen.android.wms.TransferScreens.waitRows;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.InventoryQueryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The stock query: InventoryQueryActivity. */
@RunWith(RobolectricTestRunner.class)
public class InventoryQueryTest {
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
    public void stockLevelsPageByPageWithRefresh() throws Exception {
        InventoryQueryActivity a = Robolectric.buildActivity(InventoryQueryActivity.class).setup().get();
        RecyclerView stock = list(a, R.id.recyclerview);
        // The first page is ten rows, and its first product is the one checked below.
        View first = waitRows(stock, 10).get(0);
        assertEquals("电机端盖", text(first, R.id.productName));
        assertEquals("JZ-P-001  精加工", text(first, R.id.craft));
        // three batches of 120, 30 and 20, of which 10 are held for a pending stock-out
        assertEquals("170", text(first, R.id.totalNum));
        assertEquals("160", text(first, R.id.availableNum));
        assertEquals("10", text(first, R.id.occupiedNum));

        // With false the pull appends the next page, taking the list from 10 rows to 13, so row 12
        // is the last one loaded.
        pull(a.findViewById(R.id.refreshLayout), false);
        List<View> rows = waitRows(stock, 13);
        assertEquals("压铸毛坯件", text(rows.get(12), R.id.productName));
        assertEquals("280", text(rows.get(12), R.id.totalNum));
        // 280 in stock with 265 available leaves 15 held for this product.
        assertEquals("265", text(rows.get(12), R.id.availableNum));

        // With true the pull reloads from the first page, so the first row is the first product
        // again.
        pull(a.findViewById(R.id.refreshLayout), true);
        assertEquals("电机端盖", text(waitRows(stock, 10).get(0), R.id.productName));
    }
}
