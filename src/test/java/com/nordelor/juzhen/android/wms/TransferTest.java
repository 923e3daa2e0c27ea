/*
 * Drives the transfer screens against a test backend that each test starts fresh and signs in as
 * u1. Every test opens a screen, waits for rows to load, then acts through row buttons, the
 * confirm dialog or the detail screens. It checks both what the screen shows and the server's
 * warehouse state afterwards: the transfer's status moves from 1 (pending) to 2 (done), the source
 * stock row drops and a stock row appears at the destination. Some tests edit seed rows before
 * opening a screen, so the screen reads the changed values.
 */
package com.nordelor.juzhen.android.wms;

import static com.nordelor.juzhen.android.wms.TransferScreens.click;
import static com.nordelor.juzhen.android.wms.TransferScreens.dialog;
import static com.nordelor.juzhen.android.wms.TransferScreens.dialogText;
import static com.nordelor.juzhen.android.wms.TransferScreens.list;
import static com.nordelor.juzhen.android.wms.TransferScreens.pull;
import static com.nordelor.juzhen.android.wms.TransferScreens.next;
import static com.nordelor.juzhen.android.wms.TransferScreens.quantity;
import static com.nordelor.juzhen.android.wms.TransferScreens.row;
import static com.nordelor.juzhen.android.wms.TransferScreens.rows;
import static com.nordelor.juzhen.android.wms.TransferScreens.stockAt;
import static com.nordelor.juzhen.android.wms.TransferScreens.text;
import static com.nordelor.juzhen.android.wms.TransferScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.AllocationListActivity;
import com.nordelor.juzhen.android.activity.BillScanResultForTiaoActivity;
import com.nordelor.juzhen.android.activity.DealAllocationActivity;
import com.nordelor.juzhen.android.activity.DealAllocationYiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Transfers between locations: AllocationListActivity, its detail screens and the transfer search. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Success toast text; confirmation is asynchronous, so tests poll for this toast before
     * reading server state.
     */
    private static final String DONE = "调拨成功";
    private BackendServer server;

    @Before
    public void setUp() {
        // A new server per test gives each test the seed data, so stock figures such as 120 on
        // stock 1001 hold in every test.
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs the activity through create, start and resume, so the list starts loading its
     * first page here.
     */
    private AllocationListActivity openList() {
        return Robolectric.buildActivity(AllocationListActivity.class).setup().get();
    }

    @Test
    public void listsPendingAndDoneTransfersWithPaging() throws Exception {
        AllocationListActivity a = openList();
        // Two lists share the screen: pending transfers and done transfers, switched by the
        // text_no and text_yi tabs.
        RecyclerView pending = list(a, R.id.recyclerview), done = list(a, R.id.recyclerview_yi);
        List<View> rows = waitRows(pending, 10);
        View first = rows.get(0);
        assertEquals("6001", text(first, R.id.tv_no));
        assertEquals("电机端盖", text(first, R.id.productName));
        assertEquals("待调拨", text(first, R.id.status));
        assertEquals("成品库-A区01", text(first, R.id.tv_warehouseNameFrom));
        assertEquals("原料库-A区01", text(first, R.id.tv_warehouseNameTo));
        // tv_shuliang is the stock held at the source location (120); tv_num is the editable
        // number to transfer (10).
        assertEquals("120", text(first, R.id.tv_shuliang));
        assertEquals("10", text(first, R.id.tv_num));

        List<View> doneRows = waitRows(done, 2);
        assertEquals("6014", text(doneRows.get(0), R.id.tv_no_yi));
        assertEquals("已调拨", text(doneRows.get(0), R.id.status_yi));
        assertEquals("3", text(doneRows.get(0), R.id.tv_to_num_yi));
        // Done rows show the ll_item_yi layout and hide the pending ll_item layout within the same
        // row view.
        assertEquals(View.VISIBLE, doneRows.get(0).findViewById(R.id.ll_item_yi).getVisibility());
        assertEquals(View.GONE, doneRows.get(0).findViewById(R.id.ll_item).getVisibility());

        a.findViewById(R.id.text_yi).performClick();
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, pending.getVisibility());
        a.findViewById(R.id.text_no).performClick();
        assertEquals(View.VISIBLE, pending.getVisibility());

        // Pulling with false loads the next page and appends it: 10 rows grow to 12, and the
        // twelfth is 6012.
        pull(a.findViewById(R.id.refreshLayout), false);
        rows = waitRows(pending, 12);
        assertEquals("6012", text(rows.get(11), R.id.tv_no));
    }

    @Test
    public void changedQuantityIsConfirmedAndMovesTheStock() {
        AllocationListActivity a = openList();
        RecyclerView pending = list(a, R.id.recyclerview);
        View first = waitRows(pending, 10).get(0);
        // The minus button steps the number down by one, 10 to 9; the row is fetched again because
        // the adapter rebinds it.
        click(first, R.id.image_reduce);
        first = rows(pending).get(0);
        assertEquals("9", text(first, R.id.tv_num));

        click(first, R.id.ll_sure);
        // The dialog's views follow the screen's id array: index 2 is the source, 3 the
        // destination, 4 the number and 5 the product.
        assertEquals("成品库-A区01", dialogText(2));
        assertEquals("原料库-A区01", dialogText(3));
        assertEquals("9", dialogText(4));
        assertEquals("电机端盖", dialogText(5));
        // View 0 is the confirm button; clicking it sends the transfer.
        dialog().getViews().get(0).performClick();

        TestBackend.waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        // Worked check: stock 1001 held 120, 9 moved out leaves 111, and 9 now sits in a batch
        // B240301 row at location 111.
        assertEquals(2, row(server, "transfers", "6001").get("status").getAsInt());
        assertEquals(111, quantity(server, "1001"), 0);
        assertEquals(9, stockAt(server, "1", "B240301", "111").get("quantity").getAsDouble(), 0);
        // both tabs reload: 6001 has left the pending list and heads the done one
        TestBackend.waitFor(() -> list(a, R.id.recyclerview_yi).getAdapter().getItemCount() == 3
                && text(rows(pending).get(0), R.id.tv_no).equals("6002"));
        // After the reload the done list has 3 rows and 6001 is first, showing the moved 9 and the
        // 111 left at the source.
        View moved = rows(list(a, R.id.recyclerview_yi)).get(0);
        assertEquals("6001", text(moved, R.id.tv_no_yi));
        assertEquals("9", text(moved, R.id.tv_to_num_yi));
        assertEquals("111", text(moved, R.id.tv_shuliang_yi));
    }

    @Test
    public void detailScreenEditsAndConfirmsTheTransfer() {
        AllocationListActivity a = openList();
        click(waitRows(list(a, R.id.recyclerview), 10).get(0), R.id.item);
        DealAllocationActivity detail = next(a, DealAllocationActivity.class);
        assertEquals("电机端盖", ((TextView) detail.findViewById(R.id.productName)).getText().toString());
        assertEquals("B240301", ((TextView) detail.findViewById(R.id.batchNo)).getText().toString());
        assertEquals("120", ((TextView) detail.findViewById(R.id.sheng_num)).getText().toString());
        assertEquals("2024-04-01 08:00:00", ((TextView) detail.findViewById(R.id.tv_createTime)).getText().toString());
        assertEquals("原料库-A区01", ((TextView) detail.findViewById(R.id.tv_warehouseNameTo)).getText().toString());
        EditText number = detail.findViewById(R.id.number);
        assertEquals("10", number.getText().toString());

        // The detail screen confirms whatever is typed: 4 moved leaves 120 - 4 = 116, and the
        // screen finishes on success.
        number.setText("4");
        detail.findViewById(R.id.tv_sure).performClick();
        TestBackend.waitFor(detail::isFinishing);
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        assertEquals(4, row(server, "transfers", "6001").get("number").getAsDouble(), 0);
        assertEquals(116, quantity(server, "1001"), 0);
        assertEquals(4, stockAt(server, "1", "B240301", "111").get("quantity").getAsDouble(), 0);
    }

    @Test
    public void doneTransferOpensReadOnlyWithWhatIsLeft() {
        AllocationListActivity a = openList();
        click(waitRows(list(a, R.id.recyclerview_yi), 2).get(0), R.id.ll_item_yi);
        DealAllocationYiActivity detail = next(a, DealAllocationYiActivity.class);
        assertEquals("减速箱壳体", ((TextView) detail.findViewById(R.id.productName)).getText().toString());
        // number shows the 3 that transfer 6014 moved.
        assertEquals("3", ((TextView) detail.findViewById(R.id.number)).getText().toString());
        // what the source location held after the transfer, not the transferred number
        assertEquals("25", ((TextView) detail.findViewById(R.id.sheng_num)).getText().toString());
        assertEquals("2024-04-06 14:26:00", ((TextView) detail.findViewById(R.id.sure_time)).getText().toString());
        assertEquals("成品库-B区01", ((TextView) detail.findViewById(R.id.tv_warehouseNameFrom)).getText().toString());
    }

    @Test
    public void searchFindsTransfersAndConfirmsFromThere() {
        AllocationListActivity list = openList();
        // ll_right opens the transfer search screen.
        list.findViewById(R.id.ll_right).performClick();
        BillScanResultForTiaoActivity a = next(list, BillScanResultForTiaoActivity.class);
        // the Back key on the empty search box searches nothing
        a.findViewById(R.id.ed_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotEquals("搜索不为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_search)).setText("60");
        a.findViewById(R.id.tv_search).performClick();
        RecyclerView found = list(a, R.id.recyclerview);
        waitRows(found, 10);
        // The "60" search pages the same way as the list: 10 rows, then 14 after the pull.
        pull(a.findViewById(R.id.refreshLayout), false);
        waitRows(found, 14);
        // a new search starts from its first page
        ((EditText) a.findViewById(R.id.ed_search)).setText("减速箱壳体");
        a.findViewById(R.id.tv_search).performClick();
        List<View> rows = waitRows(found, 2);
        // Search results mix both states in one list: 6002 uses the pending layout, 6014 the done
        // layout.
        assertEquals("6002", text(rows.get(0), R.id.tv_no));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.ll_item).getVisibility());
        assertEquals("6014", text(rows.get(1), R.id.tv_no_yi));

        click(rows.get(0), R.id.ll_sure);
        // Transfer 6002 moves 5 of stock 1002's 80, leaving 75.
        assertEquals("5", dialogText(4));
        assertEquals("半成品库-A区01", dialogText(3));
        dialog().getViews().get(0).performClick();
        TestBackend.waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(75, quantity(server, "1002"), 0);
        assertEquals(5, stockAt(server, "2", "B240302", "121").get("quantity").getAsDouble(), 0);

        // the reloaded search shows it done; its row opens the read-only screen
        TestBackend.waitFor(() -> rows(found).get(0).findViewById(R.id.ll_item_yi).getVisibility() == View.VISIBLE);
        View doneRow = rows(found).get(0);
        assertEquals("6002", text(doneRow, R.id.tv_no_yi));
        click(doneRow, R.id.ll_item_yi);
        DealAllocationYiActivity detail = next(a, DealAllocationYiActivity.class);
        // The read-only screen shows the 75 left at the source, not the 5 moved.
        assertEquals("75", ((TextView) detail.findViewById(R.id.sheng_num)).getText().toString());
    }

    @Test
    public void quantityAboveTheTransferIsRefusedBeforeSending() {
        AllocationListActivity a = openList();
        RecyclerView pending = list(a, R.id.recyclerview);
        // The plus button steps 10 to 11, one above the transfer's number.
        click(waitRows(pending, 10).get(0), R.id.image_add);
        View first = rows(pending).get(0);
        assertEquals("11", text(first, R.id.tv_num));
        click(first, R.id.ll_sure);
        dialog().getViews().get(0).performClick();
        // The refusal toast appears without any wait because the check runs on the device before
        // anything is sent.
        assertEquals("\u6570\u91cf\u8d85\u8fc7\u6700\u5927\u8c03\u62e8\u6570\u91cf", ShadowToast.getTextOfLatestToast());
        // The dialog closes and the server is untouched: status stays 1 and stock stays 120.
        assertFalse(dialog().isShowing());
        assertEquals(1, row(server, "transfers", "6001").get("status").getAsInt());
        assertEquals(120, quantity(server, "1001"), 0);
    }

    @Test
    public void fractionalTransferNumberStepsAndIsConfirmed() {
        // The seed row is edited before the list opens, so the list reads 10.5, and one step down
        // gives 9.5.
        row(server, "transfers", "6001").addProperty("number", 10.5);
        AllocationListActivity a = openList();
        RecyclerView pending = list(a, R.id.recyclerview);
        click(waitRows(pending, 10).get(0), R.id.image_reduce);
        View first = rows(pending).get(0);
        assertEquals("9.5", text(first, R.id.tv_num));
        click(first, R.id.ll_sure);
        dialog().getViews().get(0).performClick();
        TestBackend.waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9.5, row(server, "transfers", "6001").get("number").getAsDouble(), 0);

        // the search steps and confirms a fractional number too
        row(server, "transfers", "6002").addProperty("number", 2.5);
        // From the same list the search confirms 6002, set to 2.5; one step down gives 1.5, and
        // stock 1002 goes from 80 to 78.5.
        a.findViewById(R.id.ll_right).performClick();
        BillScanResultForTiaoActivity search = next(a, BillScanResultForTiaoActivity.class);
        ((EditText) search.findViewById(R.id.ed_search)).setText("6002");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = list(search, R.id.recyclerview);
        click(waitRows(found, 1).get(0), R.id.image_reduce);
        click(rows(found).get(0), R.id.ll_sure);
        assertEquals("1.5", dialogText(4));
        dialog().getViews().get(0).performClick();
        // Polls on the server's status because this flow is not awaited through the toast.
        TestBackend.waitFor(() -> row(server, "transfers", "6002").get("status").getAsInt() == 2);
        assertEquals(78.5, quantity(server, "1002"), 0);
    }

    @Test
    public void detailScreenShowsTheServersRefusal() {
        AllocationListActivity a = openList();
        click(waitRows(list(a, R.id.recyclerview), 10).get(0), R.id.item);
        DealAllocationActivity detail = next(a, DealAllocationActivity.class);
        ((EditText) detail.findViewById(R.id.number)).setText("11");
        detail.findViewById(R.id.tv_sure).performClick();
        TestBackend.waitFor(() -> "数量超过最大调拨数量(10)".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the detail screen stays open and the transfer stays pending.
        assertFalse(detail.isFinishing());
        assertEquals(1, row(server, "transfers", "6001").get("status").getAsInt());
    }

    @Test
    public void emptySearchIsRefused() {
        // The search screen is opened directly; text of spaces only counts as empty, so the
        // refusal toast appears and nothing loads.
        BillScanResultForTiaoActivity a = Robolectric.buildActivity(BillScanResultForTiaoActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_search)).setText("   ");
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索不为空", ShadowToast.getTextOfLatestToast());
        assertTrue(list(a, R.id.recyclerview).getAdapter().getItemCount() == 0);
    }
}
