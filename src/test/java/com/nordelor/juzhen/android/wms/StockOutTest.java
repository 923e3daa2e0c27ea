/*
 * Drives the stock-out screens under Robolectric against a local test backend. Tests open the
 * issue list or a single-item screen, act on rows, batch dialogs and the scanner, then check the
 * screen and the server's outs and stock tables through StockScreens.record. Several tests edit
 * server records before the list opens, so openList takes the row counts each list must reach
 * before the test goes on. Before each test the server is started and signed in as u1, and after
 * it the server is stopped.
 */
package com.nordelor.juzhen.android.wms;

import static com.nordelor.juzhen.android.wms.StockScreens.dialog;
import static com.nordelor.juzhen.android.wms.StockScreens.record;
import static com.nordelor.juzhen.android.wms.StockScreens.row;
import static com.nordelor.juzhen.android.wms.StockScreens.rows;
import static com.nordelor.juzhen.android.wms.StockScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.DealChuActivity;
import com.nordelor.juzhen.android.activity.DealChuCheActivity;
import com.nordelor.juzhen.android.activity.DealChuYIActivity;
import com.nordelor.juzhen.android.activity.ScanWareHouseActivity;
import com.nordelor.juzhen.android.activity.WarehouseChuActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Stock-out (WarehouseChuActivity, DealChuActivity, DealChuYIActivity, DealChuCheActivity). */
@RunWith(RobolectricTestRunner.class)
public class StockOutTest {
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

    private WarehouseChuActivity openList(int pendingRows, int doneRows) {
        WarehouseChuActivity screen = StockScreens.open(WarehouseChuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WarehouseChuActivity.class));
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        RecyclerView done = screen.findViewById(R.id.recyclerview_yi);
        // The expected counts depend on what the test changed on the server first; for example, 4
        // pending and 10 done once nine more items are marked done.
        TestBackend.waitFor(() -> rows(pending) == pendingRows && rows(done) == doneRows);
        return screen;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void adjustsQuantityChoosesBatchChecksLocationAndConfirms() {
        WarehouseChuActivity screen = openList(10, 2);
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        RecyclerView done = screen.findViewById(R.id.recyclerview_yi);
        assertEquals("电机端盖", text(row(pending, 0), R.id.productName));
        // The pending row shows its quantity as a decimal with the unit, 10.0件, while the done row
        // shows a whole number, 5件.
        assertEquals("10.0件", text(row(pending, 0), R.id.number));
        assertEquals("成品库-A区01", text(row(pending, 0), R.id.warehouse));
        assertEquals("5件", text(row(done, 0), R.id.issuedNumber));

        tap(pending, 0, R.id.image_add);
        assertEquals("11.0", text(row(pending, 0), R.id.tv_num));
        tap(pending, 0, R.id.image_reduce);
        assertEquals("10.0", text(row(pending, 0), R.id.tv_num));

        // the product's batches; the second is B240307 at 成品库-B区02
        tap(pending, 0, R.id.ll_chose);
        // The batch dialog loads its rows after it opens, hence the wait for all 3.
        RecyclerView batches = dialog().findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> rows(batches) == 3);
        assertEquals("B240307", text(row(batches, 1), R.id.tv_no));
        tap(batches, 1, R.id.item);
        // Picking a batch moves the row to that batch's location.
        assertEquals("成品库-B区02", text(row(pending, 0), R.id.warehouse));

        tap(pending, 0, R.id.image_scan);
        // follow opens the scanner from the intent the list started; nothing is handed back to the
        // list, so the scanner's own toast and finish are what get checked.
        ScanWareHouseActivity scanner = StockScreens.follow(screen, ScanWareHouseActivity.class);
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onScanResult("101");
        assertEquals("确认此库", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());

        tap(pending, 0, R.id.ll_sure);
        Dialog sure = dialog();
        // The dialog shows the count 10.0 and what would remain after it, 0.0, since the row asks
        // for all 10.
        assertEquals("10.0", text(sure.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("0.0", text(sure.getWindow().getDecorView(), R.id.tv_shengyu_num));
        sure.findViewById(R.id.tv_sure).performClick();
        TestBackend.waitFor(() -> rows(done) == 3 && "减速箱壳体".equals(text(row(pending, 0), R.id.productName)));
        assertEquals("成功出库", ShadowToast.getTextOfLatestToast());
        JsonObject item = record(server, "outs", "4001");
        assertEquals(1, item.get("status").getAsInt());
        // The issue is booked on batch stock row 1007 picked in the dialog: 30 − 10 = 20, with 30
        // being what 1007 holds when untouched in the next test, while stock row 1001 keeps 120.
        assertEquals("1007", item.get("storeItemId").getAsString());
        assertEquals(20, record(server, "stock", "1007").get("quantity").getAsInt());
        assertEquals(120, record(server, "stock", "1001").get("quantity").getAsInt());
    }

    @Test
    public void aBatchPickedOnOneRowStaysThereAndAClearedQuantityComesBackExact() {
        // Fractional values make the remainder 2.6 − 1.2 = 1.4.
        record(server, "outs", "4001").addProperty("number", 2.6);
        record(server, "outs", "4001").addProperty("issuedNumber", 1.2);
        WarehouseChuActivity screen = openList(10, 2);
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        ((EditText) row(pending, 0).findViewById(R.id.tv_num)).setText("");
        tap(pending, 0, R.id.image_add);

        tap(pending, 0, R.id.ll_chose);
        RecyclerView batches = dialog().findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> rows(batches) == 3);
        tap(batches, 1, R.id.item);
        assertEquals("1.4", text(row(pending, 0), R.id.tv_num));

        // Confirming row 1 checks that the batch picked on row 0 does not carry over: item 4002
        // issues its remaining 5 from its own stock row 1002, 80 − 5 = 75, and batch 1007 keeps
        // 30.
        tap(pending, 1, R.id.ll_sure);
        dialog().findViewById(R.id.tv_sure).performClick();
        TestBackend.waitFor(() -> record(server, "outs", "4002").get("status").getAsInt() == 1);
        assertEquals(75, record(server, "stock", "1002").get("quantity").getAsInt());
        assertEquals(30, record(server, "stock", "1007").get("quantity").getAsInt());
    }

    @Test
    public void theDoneTabPagesAndRefreshesTheDoneList() {
        // eleven done items: one more than a page
        for (int id = 4004; id <= 4012; id++) {
            JsonObject item = record(server, "outs", String.valueOf(id));
            item.addProperty("status", 1);
            // issuedNumber equal to number makes each item fully issued.
            item.addProperty("issuedNumber", item.get("number").getAsInt());
            // Minutes 14 to 22 give each item its own confirm time, so the order of the done list
            // is fixed.
            item.addProperty("confirmTime", "2024-04-05 08:" + (id - 3990) + ":00");
        }
        // With nine more items done, 4 stay pending, and the done list's first page shows 10 of
        // its 11.
        WarehouseChuActivity screen = openList(4, 10);
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        RecyclerView done = screen.findViewById(R.id.recyclerview_yi);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);

        screen.findViewById(R.id.text_yi).performClick();
        assertEquals(View.VISIBLE, done.getVisibility());
        // On the done tab, pulling up with false loads the done list's next page to 11 rows, and
        // the pending list keeps its 4.
        TestBackend.pull(refresh, false);
        TestBackend.waitFor(() -> rows(done) == 11);
        assertEquals(4, rows(pending));

        // Pulling with true refreshes back to the first page of 10.
        TestBackend.pull(refresh, true);
        TestBackend.waitFor(() -> rows(done) == 10);
        assertEquals(4, rows(pending));
    }

    @Test
    public void dealChuIssuesFromItsStockRowThenFromAChosenBatch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealChuActivity.class)
                .putExtra("itemId", "4502").putExtra("id", "4002").putExtra("locationId", "101");
        DealChuActivity screen = StockScreens.open(DealChuActivity.class, intent);
        View page = screen.getWindow().getDecorView();
        TestBackend.waitFor(() -> "减速箱壳体".equals(text(page, R.id.productName)));
        assertEquals("领料出库", text(page, R.id.source));
        // Item 4002 has 5 left to issue, and the issue field starts at that full remainder.
        assertEquals("5件", text(page, R.id.shengyu_num));
        assertEquals("5", text(page, R.id.ed_chu_num));
        assertEquals("成品库-A区01", text(page, R.id.warehouse));
        assertEquals("B240302", text(page, R.id.batchNo));

        ((EditText) screen.findViewById(R.id.ed_chu_num)).setText("3");
        screen.findViewById(R.id.tv_sure).performClick();
        // Issuing 3 of 5 sets issuedNumber to 3 and takes 3 from stock row 1002, leaving 80 − 3 =
        // 77.
        TestBackend.waitFor(() -> record(server, "outs", "4002").get("issuedNumber").getAsInt() == 3);
        assertEquals(77, record(server, "stock", "1002").get("quantity").getAsInt());

        // ll_workhouse opens a dialog of 4 batches of the same product.
        screen.findViewById(R.id.ll_workhouse).performClick();
        RecyclerView batches = dialog().findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> rows(batches) == 4);
        assertEquals("成品库-B区01", text(row(batches, 1), R.id.warehouseName));
        tap(batches, 1, R.id.item);
        assertEquals("成品库-B区01", text(page, R.id.warehouse));
        ((EditText) screen.findViewById(R.id.ed_chu_num)).setText("2");
        screen.findViewById(R.id.tv_sure).performClick();
        // The remaining 2 complete the item, giving status 1; they are taken from the chosen
        // batch, whose id 1014 is stored as storeItemId.
        TestBackend.waitFor(() -> record(server, "outs", "4002").get("status").getAsInt() == 1);
        assertEquals(23, record(server, "stock", "1014").get("quantity").getAsInt());
        assertEquals("1014", record(server, "outs", "4002").get("storeItemId").getAsString());
    }

    @Test
    public void dealChuYiShowsADoneItem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealChuYIActivity.class)
                .putExtra("itemId", "4514").putExtra("id", "4014");
        DealChuYIActivity screen = StockScreens.open(DealChuYIActivity.class, intent);
        View page = screen.getWindow().getDecorView();
        TestBackend.waitFor(() -> "轴承6205".equals(text(page, R.id.productName)));
        assertEquals("借用出库", text(page, R.id.source));
        assertEquals("40", text(page, R.id.tv_chuku_num));
        assertEquals("成品库-B区02", text(page, R.id.warehouse));
        assertEquals("2024-04-03 09:39:00", text(page, R.id.confirmTime));
    }

    @Test
    public void dealChuCheShowsItsLayout() {
        DealChuCheActivity screen = StockScreens.open(DealChuCheActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealChuCheActivity.class));
        // The layout root is the first child of android.R.id.content, and its first child has to
        // be a TextView showing text_activity_deal_chu_che.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.text_activity_deal_chu_che),
                ((TextView) content.getChildAt(0)).getText().toString());
    }
}
