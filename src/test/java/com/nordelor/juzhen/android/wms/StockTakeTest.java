/*
 * Drives the stock-take screens under Robolectric against a local test backend: the count list
 * with its pending and done tabs, the single-count screen, the finished-count screen and the count
 * search. Tests change a count on a row or on the count screen, confirm through the dialog, then
 * check both the rows and the server's stock quantities and stocktakes records, using the
 * TransferScreens helpers. The warehouse picker depends on data the screen loads itself, so
 * waitForWarehouses runs before the first pickWarehouse on a screen. Other tests make the server
 * fail or edit its data first, to check error toasts, refusals and the shown date.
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
import static com.nordelor.juzhen.android.wms.TransferScreens.text;
import static com.nordelor.juzhen.android.wms.TransferScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.BillScanResultForPanActivity;
import com.nordelor.juzhen.android.activity.DealTakeInventoryActivity;
import com.nordelor.juzhen.android.activity.DealTakeInventoryYIActivity;
import com.nordelor.juzhen.android.activity.TakeInventoryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Stock-take: TakeInventoryListActivity, the count screens and the count search. */
@RunWith(RobolectricTestRunner.class)
public class StockTakeTest {
    /**
     * The toast the tests wait for after a confirm, since the server's answer arrives after the
     * tap.
     */
    private static final String DONE = "盘库成功";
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

    /** Taps a warehouse in the picker the screen shows under ll_warehouse. */
    private static void pickWarehouse(Activity a, int position) {
        // The picker is a PopupWindow, not a dialog, so it is found through the application's
        // latest popup.
        a.findViewById(R.id.ll_warehouse).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // position indexes the warehouses in the popup's order; the tests use 0 and 1.
        click(rows(content.findViewById(R.id.recyclerview)).get(position), R.id.item);
    }

    /** The screen has its warehouses (the picker needs them). */
    private static void waitForWarehouses(Activity a) {
        TestBackend.waitFor(() -> {
            try {
                // getDeclaredField sees only fields declared on the screen's own class; a missing
                // field ends the wait with an AssertionError instead of waiting on.
                Field f = a.getClass().getDeclaredField("bean");
                f.setAccessible(true);
                return f.get(a) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private TakeInventoryListActivity openList() {
        // Built without an intent, since the list needs no extras.
        return Robolectric.buildActivity(TakeInventoryListActivity.class).setup().get();
    }

    @Test
    public void listsPendingAndDoneCountsPerWarehouse() throws Exception {
        TakeInventoryListActivity a = openList();
        RecyclerView pending = list(a, R.id.recyclerview), done = list(a, R.id.recyclerview_yi);
        // waitRows waits for the row count and returns the row views; the first page holds 10.
        View first = waitRows(pending, 10).get(0);
        assertEquals("PD-I-001", text(first, R.id.tv_no));
        assertEquals("电机端盖", text(first, R.id.productName));
        assertEquals("成品库-A区01", text(first, R.id.tv_cangku));
        assertEquals("120", text(first, R.id.SumNum));
        assertEquals("120", text(first, R.id.tv_num));
        // Book and counted quantities start equal, 120 and 120, so the difference is 0.0.
        assertEquals("0.0", text(first, R.id.tv_cha));
        View counted = waitRows(done, 2).get(0);
        assertEquals("PD-I-014", text(counted, R.id.tv_no));
        assertEquals("24", text(counted, R.id.tv_number));
        assertEquals("25", text(counted, R.id.tv_pandian_num));
        // The done row's difference 1.0 is 25 counted minus 24 on the books, and this positive
        // difference is drawn in #DE350B.
        assertEquals("1.0", text(counted, R.id.tvcha));
        assertEquals(Color.parseColor("#DE350B"), ((TextView) counted.findViewById(R.id.tvcha)).getCurrentTextColor());

        waitForWarehouses(a);
        pickWarehouse(a, 1);
        assertEquals("原料库", shown(a, R.id.tv_warehouseName));
        View other = waitRows(pending, 1).get(0);
        assertEquals("PD-I-015", text(other, R.id.tv_no));
        assertEquals("原料库-A区01", text(other, R.id.tv_cangku));
        // The second warehouse has one pending count and no done ones.
        waitRows(done, 0);

        pickWarehouse(a, 0);
        waitRows(pending, 10);
        // Pulling up with false loads the next page, so 10 rows become 12 with PD-I-012 last, and
        // the done list stays at 2.
        pull(a.findViewById(R.id.refreshLayout), false);
        assertEquals("PD-I-012", text(waitRows(pending, 12).get(11), R.id.tv_no));
        waitRows(done, 2);
        // a switch after paging shows the other warehouse from its first page
        pickWarehouse(a, 1);
        assertEquals("PD-I-015", text(waitRows(pending, 1).get(0), R.id.tv_no));
    }

    @Test
    public void countAdjustedByOneIsConfirmed() {
        TakeInventoryListActivity a = openList();
        RecyclerView pending = list(a, R.id.recyclerview);
        // Plus on row 0 turns 120 into 121.0.
        click(waitRows(pending, 10).get(0), R.id.image_add);
        View first = rows(pending).get(0);
        assertEquals("121.0", text(first, R.id.tv_num));
        // a count begun with its decimal point waits for its digits
        ((EditText) first.findViewById(R.id.tv_num)).setText(".");
        click(rows(pending).get(1), R.id.image_add);
        first = rows(pending).get(0);
        // Row 0's difference still reads 1.0, so the lone "." left its held count at 121; the two
        // minus taps then give 119, and 119 − 120 = −1.0.
        assertEquals("1.0", text(first, R.id.tv_cha));
        click(first, R.id.image_reduce);
        click(rows(pending).get(0), R.id.image_reduce);
        first = rows(pending).get(0);
        assertEquals("119.0", text(first, R.id.tv_num));
        assertEquals("-1.0", text(first, R.id.tv_cha));

        click(first, R.id.ll_sure);
        // dialogText indexes the confirm dialog's texts: 2 is the location, 3 the count and 4 the
        // product; clicking view 0 confirms.
        assertEquals("成品库-A区01", dialogText(2));
        assertEquals("119.0", dialogText(3));
        assertEquals("电机端盖", dialogText(4));
        dialog().getViews().get(0).performClick();
        TestBackend.waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        // The count becomes stock row 1001's new quantity, and stocktake 7001 stores difference −1
        // with status 1.
        assertEquals(119, quantity(server, "1001"), 0);
        assertEquals(1, row(server, "stocktakes", "7001").get("status").getAsInt());
        assertEquals(-1, row(server, "stocktakes", "7001").get("difference").getAsDouble(), 0);

        RecyclerView done = list(a, R.id.recyclerview_yi);
        // After the confirm, the done list reloads with the counted item on top, giving 3 rows,
        // and the pending list starts at PD-I-002.
        TestBackend.waitFor(() -> done.getAdapter().getItemCount() == 3
                && text(rows(pending).get(0), R.id.tv_no).equals("PD-I-002"));
        View counted = rows(done).get(0);
        assertEquals("PD-I-001", text(counted, R.id.tv_no));
        assertEquals("120", text(counted, R.id.tv_number));
        // The done row shows counted figures as whole numbers, 119, where the pending row showed
        // 119.0.
        assertEquals("119", text(counted, R.id.tv_pandian_num));
        assertEquals("-1.0", text(counted, R.id.tvcha));
    }

    @Test
    public void countScreenTakesTheCountAndConfirms() {
        TakeInventoryListActivity list = openList();
        // Tapping a pending row's item starts the count screen, which next opens from the list's
        // started intent.
        click(waitRows(list(list, R.id.recyclerview), 10).get(0), R.id.item);
        DealTakeInventoryActivity a = next(list, DealTakeInventoryActivity.class);
        TestBackend.waitFor(() -> shown(a, R.id.productName).equals("电机端盖"));
        assertEquals("120", shown(a, R.id.sheng_num));
        assertEquals("2024-04-05", shown(a, R.id.beginDate));
        assertEquals("A区01", shown(a, R.id.locationName));
        EditText number = a.findViewById(R.id.number);
        // The field starts at the book quantity as a decimal, 120.0.
        assertEquals("120.0", number.getText().toString());

        // a cleared field goes back to 0 and the difference to the whole book quantity
        number.setText("");
        assertEquals("0.0", number.getText().toString());
        assertEquals("120", shown(a, R.id.tv_cha));

        number.setText(".");
        number.setText("118");
        // After the lone "." the digits are taken, and 118 against the book 120 shows 2.0.
        assertEquals("2.0", shown(a, R.id.tv_cha));
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("118", dialogText(3));
        assertEquals("A区01", dialogText(2));
        dialog().getViews().get(0).performClick();
        // The count screen finishes only after the server has answered the confirm.
        TestBackend.waitFor(a::isFinishing);
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        assertEquals(118, quantity(server, "1001"), 0);
        // The stored difference is −2: 118 counted against 120 on the books.
        assertEquals(-2, row(server, "stocktakes", "7001").get("difference").getAsDouble(), 0);
    }

    @Test
    public void finishedCountShowsBeforeAfterAndDifference() {
        TakeInventoryListActivity list = openList();
        // Row 1 of the done list opens the read-only screen for its finished count.
        click(waitRows(list(list, R.id.recyclerview_yi), 2).get(1), R.id.item);
        DealTakeInventoryYIActivity a = next(list, DealTakeInventoryYIActivity.class);
        TestBackend.waitFor(() -> shown(a, R.id.productName).equals("压铸毛坯件"));
        assertEquals("77", shown(a, R.id.sheng_num));
        assertEquals("75", shown(a, R.id.number));
        assertEquals("-2.0", shown(a, R.id.tv_cha));
        // Counted 75 against 77 on the books gives −2.0, drawn in #00875A.
        assertEquals(Color.parseColor("#00875A"), ((TextView) a.findViewById(R.id.tv_cha)).getCurrentTextColor());
        assertEquals("2024-04-05", shown(a, R.id.beginDate));
        assertEquals("2024-04-05 16:12:00", shown(a, R.id.endDate));
    }

    @Test
    public void searchByKeywordAndWarehouseAndConfirm() {
        TakeInventoryListActivity list = openList();
        // ll_right opens the count search screen.
        list.findViewById(R.id.ll_right).performClick();
        BillScanResultForPanActivity a = next(list, BillScanResultForPanActivity.class);
        waitForWarehouses(a);
        // the Back key on the empty search box searches nothing
        a.findViewById(R.id.ed_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotEquals("搜索不为空", ShadowToast.getTextOfLatestToast());
        EditText search = a.findViewById(R.id.ed_search);
        search.setText("PD-I");
        a.findViewById(R.id.tv_search).performClick();
        RecyclerView found = list(a, R.id.recyclerview);
        waitRows(found, 10);
        // Pulling up with false loads a second page of the same search, taking 10 rows to 14.
        pull(a.findViewById(R.id.refreshLayout), false);
        waitRows(found, 14);
        // a new search starts from its first page
        search.setText("电机");
        a.findViewById(R.id.tv_search).performClick();
        // The new word replaces the 14 rows with its own 3, starting again at row 0.
        List<View> rows = waitRows(found, 3);
        assertEquals("PD-I-001", text(rows.get(0), R.id.tv_no));
        assertEquals("PD-I-006", text(rows.get(1), R.id.tv_no));
        click(rows.get(0), R.id.item);
        // A result row opens the count screen with the stocktake's id as the id extra, 7001 for
        // PD-I-001.
        assertEquals("7001", next(a, DealTakeInventoryActivity.class).getIntent().getStringExtra("id"));

        // Choosing another warehouse empties the results until the next search.
        pickWarehouse(a, 1);
        assertEquals("原料库", shown(a, R.id.tv_warehouseName));
        waitRows(found, 0);
        search.setText("铝锭");
        a.findViewById(R.id.tv_search).performClick();
        View row = waitRows(found, 1).get(0);
        assertEquals("原料库-A区01", text(row, R.id.tv_cangku));
        ((EditText) row.findViewById(R.id.tv_num)).setText(".");
        // After the lone ".", the minus tap still steps from the held 1250 to 1249.0.
        click(row, R.id.image_reduce);
        row = rows(found).get(0);
        assertEquals("1249.0", text(row, R.id.tv_num));
        click(row, R.id.ll_sure);
        assertEquals("1249.0", dialogText(3));
        dialog().getViews().get(0).performClick();
        TestBackend.waitFor(() -> DONE.equals(ShadowToast.getTextOfLatestToast()));
        // The count becomes stock row 1015's new quantity.
        assertEquals(1249, quantity(server, "1015"), 0);

        // The confirmed row switches in place to its done layout, ll_item_yi, which shows book
        // 1250, counted 1249 and difference −1.0.
        TestBackend.waitFor(() -> rows(found).get(0).findViewById(R.id.ll_item_yi).getVisibility() == View.VISIBLE);
        row = rows(found).get(0);
        assertEquals("1250", text(row, R.id.tv_number_yi));
        assertEquals("1249", text(row, R.id.tv_pandian_num_yi));
        assertEquals("-1.0", text(row, R.id.tvcha_yi));
        // Tapping the done layout opens the finished-count screen for the same stocktake.
        click(row, R.id.ll_item_yi);
        DealTakeInventoryYIActivity detail = next(a, DealTakeInventoryYIActivity.class);
        TestBackend.waitFor(() -> shown(detail, R.id.number).equals("1249"));
        assertEquals("1250", shown(detail, R.id.sheng_num));
    }

    @Test
    public void countScreenWhoseItemFailsToLoadSaysSo() {
        // 7999 matches no stocktake, so the load fails with the toast waited for below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealTakeInventoryActivity.class).putExtra("id", "7999");
        DealTakeInventoryActivity a = Robolectric.buildActivity(DealTakeInventoryActivity.class, intent).setup().get();
        // typing with no recorded quantity to compare against
        ((EditText) a.findViewById(R.id.number)).setText("5");
        TestBackend.waitFor(() -> "盘点明细不存在: 7999".equals(ShadowToast.getTextOfLatestToast()));
        // confirming the unloaded item is refused, no dialog and nothing sent
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("盘点明细未加载", ShadowToast.getTextOfLatestToast());
        // getLatestDialog is null because no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void warehousePickerOpensEmptyWhenTheWarehousesFailToLoad() {
        // Every warehouse request in this test fails with status 500 and the given message, which
        // the screens show as a toast.
        server.route("/app/mes/wms/common/warehouse4app", req -> {
            throw new BackendServer.ApiError(500, "仓库列表不可用");
        });
        for (Class<? extends Activity> screen : List.of(TakeInventoryListActivity.class, BillScanResultForPanActivity.class)) {
            // Resetting lets the wait below see the second screen's toast rather than the one left
            // by the first.
            ShadowToast.reset();
            Activity a = Robolectric.buildActivity(screen).setup().get();
            TestBackend.waitFor(() -> "仓库列表不可用".equals(ShadowToast.getTextOfLatestToast()));
            a.findViewById(R.id.ll_warehouse).performClick();
            View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The popup still opens, with an empty list.
            assertEquals(0, ((RecyclerView) content.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        }
    }

    @Test
    public void emptySearchIsRefused() {
        BillScanResultForPanActivity a = Robolectric.buildActivity(BillScanResultForPanActivity.class).setup().get();
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索不为空", ShadowToast.getTextOfLatestToast());
        // The refused search leaves the result list empty.
        assertEquals(0, list(a, R.id.recyclerview).getAdapter().getItemCount());
    }

    @Test
    public void countScreenShowsTheServersDateAsSent() {
        // The date is changed on the server before the screen loads, into a form with a time part.
        row(server, "stocktakes", "7001").addProperty("beginDate", "2024-04-05T08:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealTakeInventoryActivity.class).putExtra("id", "7001");
        DealTakeInventoryActivity a = Robolectric.buildActivity(DealTakeInventoryActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> shown(a, R.id.productName).equals("电机端盖"));
        // The screen shows the server's string exactly as sent, without reformatting it.
        assertEquals("2024-04-05T08:00", shown(a, R.id.beginDate));
    }
}
