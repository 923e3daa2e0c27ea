/*
 * Drives the stock-in screens under Robolectric against a local test backend, then checks what the
 * screens show and what ends up in the server's warehouse tables. Before each test the server is
 * started and signed in as u1, and after it the server is stopped. Tests read server records
 * through StockScreens.record and sometimes edit them before a screen loads or reloads. The
 * private helpers open the approval list and wait for its first load, pick a location by search in
 * the open dialog, and finish a location scan by running the scanner screen and handing its result
 * back to the screen that asked.
 */
package com.nordelor.juzhen.android.wms;

import static com.nordelor.juzhen.android.wms.StockScreens.dialog;
import static com.nordelor.juzhen.android.wms.StockScreens.record;
import static com.nordelor.juzhen.android.wms.StockScreens.row;
import static com.nordelor.juzhen.android.wms.StockScreens.rows;
import static com.nordelor.juzhen.android.wms.StockScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.DealRuActivity;
import com.nordelor.juzhen.android.activity.DealRuYiActivity;
import com.nordelor.juzhen.android.activity.ScanWareHouseActivity;
import com.nordelor.juzhen.android.activity.WarehousingApprovalActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Stock-in (WarehousingApprovalActivity, DealRuActivity, DealRuYiActivity). */
@RunWith(RobolectricTestRunner.class)
public class StockInTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "u1");
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp so no test leaves its server running.
        server.stop();
    }

    private WarehousingApprovalActivity openList() {
        WarehousingApprovalActivity screen = StockScreens.open(WarehousingApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WarehousingApprovalActivity.class));
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        RecyclerView done = screen.findViewById(R.id.recyclerview_yi);
        // Waits for both lists' first load, 10 pending rows and 3 done rows; the tests below index
        // into these rows, and the pending list grows past 10 only by paging.
        TestBackend.waitFor(() -> rows(pending) == 10 && rows(done) == 3);
        return screen;
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the view under id is not a TextView, or
        // NullPointerException if parent has no such child; either ends the test at that point.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Searches locations in the open location dialog and picks row 0 of the answer. */
    private static void pickLocation(String word) {
        // Works on whatever dialog was shown last and is still showing, so a tap that opens the
        // location dialog has to come just before.
        Dialog chose = dialog();
        EditText search = chose.findViewById(R.id.ed_search);
        search.setText(word);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = chose.findViewById(R.id.recyclerview);
        // The wait only ends once the search answer has exactly one row, so the word has to match
        // a single location.
        TestBackend.waitFor(() -> rows(found) == 1);
        tap(found, 0, R.id.item);
    }

    /** Scans code in the location scanner that screen started last and hands its answer back. */
    private static void scanLocation(Activity screen, String code) {
        // Takes the request the screen made for a result; the tap that opens the scanner must come
        // first, and each call uses up one request.
        ShadowActivity.IntentForResult scanRequest = shadowOf(screen).getNextStartedActivityForResult();
        ScanWareHouseActivity scanner = StockScreens.open(ScanWareHouseActivity.class, scanRequest.intent);
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onScanResult(code);
        // The scanner finishes itself after a scan, and its result intent is read only once it
        // has.
        TestBackend.waitFor(scanner::isFinishing);
        // The result goes back against the original request intent, so the screen receives it
        // under the request code it used.
        shadowOf(screen).receiveResult(scanRequest.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void listsPendingAndDoneItemsAndPagesThePendingList() {
        WarehousingApprovalActivity screen = openList();
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        RecyclerView done = screen.findViewById(R.id.recyclerview_yi);
        assertEquals("电机端盖", text(row(pending, 0), R.id.productName));
        assertEquals("50", text(row(pending, 0), R.id.tv_number));
        assertEquals("50", text(row(pending, 0), R.id.tv_num));
        // done items: the latest confirmation first
        assertEquals("轴承6205", text(row(done, 0), R.id.productName));
        assertEquals("原料库-A区01", text(row(done, 0), R.id.tv_warehouseName));

        // Pulling up with false loads the next page instead of refreshing: the pending list grows
        // from 10 to 14 rows.
        TestBackend.pull(screen.findViewById(R.id.refreshLayout), false);
        TestBackend.waitFor(() -> rows(pending) == 14);
        assertEquals("压铸毛坯件", text(row(pending, 12), R.id.productName));

        // text_yi switches tabs by visibility alone; both lists keep their rows.
        screen.findViewById(R.id.text_yi).performClick();
        assertEquals(View.GONE, pending.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
    }

    @Test
    public void changesQuantityPicksLocationBySearchAndConfirmsTheRowIntoDone() {
        WarehousingApprovalActivity screen = openList();
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        RecyclerView done = screen.findViewById(R.id.recyclerview_yi);

        // Stepping the count turns it into a decimal string: 50 becomes 51.0 after the plus tap
        // and 50.0 after the minus tap.
        tap(pending, 0, R.id.image_add);
        assertEquals("51.0", text(row(pending, 0), R.id.tv_num));
        tap(pending, 0, R.id.image_reduce);
        assertEquals("50.0", text(row(pending, 0), R.id.tv_num));
        ((EditText) row(pending, 0).findViewById(R.id.tv_num)).setText("7");

        tap(pending, 0, R.id.ll_chose_store);
        pickLocation("CK01-B-01");
        assertEquals("成品库-B区01", text(row(pending, 0), R.id.tv_warehouseName));

        // a done row bound again to a record without a model shows none
        assertEquals("GB-300", text(row(done, 2), R.id.tv_model));
        // The server record is edited after the done list was bound, so only the reload that
        // follows the confirm can show the empty model.
        record(server, "products", "3").addProperty("model", "");
        tap(pending, 0, R.id.ll_sure);
        Dialog sure = dialog();
        // The confirm dialog shows the typed 7 rather than the original 50, so the edited field is
        // what gets confirmed.
        assertEquals("7", text(sure.getWindow().getDecorView(), R.id.number));
        assertEquals("电机端盖", text(sure.getWindow().getDecorView(), R.id.tv_productName));
        sure.findViewById(R.id.tv_sure).performClick();

        // Waits for both effects of the confirm: the row joins the done list as its fourth row,
        // and the pending list reloads without it, so the next product becomes row 0.
        TestBackend.waitFor(() -> rows(done) == 4 && "减速箱壳体".equals(text(row(pending, 0), R.id.productName)));
        assertEquals("成功入库", ShadowToast.getTextOfLatestToast());
        assertEquals("电机端盖", text(row(done, 0), R.id.productName));
        assertEquals("7", text(row(done, 0), R.id.tv_ruku_num));
        assertEquals("成品库-B区01", text(row(done, 0), R.id.tv_warehouseName));
        assertEquals("", text(row(done, 2), R.id.tv_model));
        // Receipt 3001 is the one behind pending row 0; locationId 103 is the location picked by
        // the search, and status 1 marks it confirmed.
        JsonObject bill = record(server, "receipts", "3001");
        assertEquals(1, bill.get("status").getAsInt());
        assertEquals("103", bill.get("locationId").getAsString());
    }

    @Test
    public void scannedLocationGoesToItsRowAndConfirmSendsTheConfirmedRow() {
        WarehousingApprovalActivity screen = openList();
        RecyclerView pending = screen.findViewById(R.id.recyclerview);

        // The scan button on row 1 starts the scanner for a result, and the answer has to land on
        // row 1.
        tap(pending, 1, R.id.image_scan);
        scanLocation(screen, "CK01-A-02");
        assertEquals("成品库-A区02", text(row(pending, 1), R.id.tv_warehouseName));

        // row 0 takes a location scanned from its location dialog, then row 1 is confirmed
        tap(pending, 0, R.id.ll_chose_store);
        dialog().findViewById(R.id.open_scan).performClick();
        scanLocation(screen, "CK01-B-01");
        assertEquals("成品库-B区01", text(row(pending, 0), R.id.tv_warehouseName));
        // Row 0 was the last row to get a location, yet row 1 is confirmed, so the request has to
        // carry row 1's own location.
        tap(pending, 1, R.id.ll_sure);
        dialog().findViewById(R.id.tv_sure).performClick();

        TestBackend.waitFor(() -> record(server, "receipts", "3002").get("status").getAsInt() == 1);
        // Receipt 3002 of row 1 is stored with the location scanned for it, 102, and its full
        // count of 20, while receipt 3001 of row 0 keeps status 0 because it was never confirmed.
        assertEquals("102", record(server, "receipts", "3002").get("locationId").getAsString());
        assertEquals(20, record(server, "receipts", "3002").get("storedNumber").getAsInt());
        assertEquals(0, record(server, "receipts", "3001").get("status").getAsInt());
    }

    @Test
    public void scannedWarehouseListsItsStockAndAClearedCountStaysInItsRow() {
        WarehousingApprovalActivity screen = openList();
        // Delivers a scan result under request code 1000 without running the scanner; the screen
        // answers by opening a dialog that lists the stock held there.
        shadowOf(screen).callOnActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("code", "101/CK01-A-01/成品库A区01"));
        RecyclerView stock = dialog().findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> rows(stock) == 4);
        assertEquals("电机端盖", text(row(stock, 0), R.id.productName));
        ((EditText) row(stock, 3).findViewById(R.id.tv_num)).setText("5");
        ((EditText) row(stock, 0).findViewById(R.id.tv_num)).setText("");
        // Clearing row 0's count shows 0 there, while the 5 typed into row 3 stays in row 3: each
        // row keeps its own count.
        assertEquals("0", text(row(stock, 0), R.id.tv_num));
        assertEquals("5", text(row(stock, 3), R.id.tv_num));
    }

    @Test
    public void dealRuSendsTheShownDateAndALocationScannedInItsDialog() {
        // The route handler is a lambda, so the sent fields are kept in an AtomicReference and
        // read after the screen finishes.
        AtomicReference<String[]> sent = new AtomicReference<>();
        // Replaces this server's confirm endpoint so the fields the screen sends can be checked;
        // it answers with empty data.
        server.route("/app/mes/wms/store/storeSure", req -> {
            sent.set(new String[]{req.get("productionTime"), req.get("locationId")});
            return BackendServer.data(null);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealRuActivity.class).putExtra("id", "3002");
        DealRuActivity screen = StockScreens.open(DealRuActivity.class, intent);
        View page = screen.getWindow().getDecorView();
        // Receipt 3002's count of 20 appears only once the record has loaded, so the wait marks
        // the end of the load.
        TestBackend.waitFor(() -> "20".equals(text(page, R.id.warehouse_num)));
        screen.findViewById(R.id.ll_workhouse).performClick();
        dialog().findViewById(R.id.open_scan).performClick();
        scanLocation(screen, "CK02-A-01");
        assertEquals("原料库-A区01", text(page, R.id.tv_warehouseName));
        screen.findViewById(R.id.tv_sure).performClick();
        TestBackend.waitFor(screen::isFinishing);
        // The test never picks a date here, so the date sent has to be whatever the date field
        // shows.
        assertEquals(text(page, R.id.productionTime), sent.get()[0]);
        // 111 is the id the server gives the location scanned as CK02-A-01 in the dialog.
        assertEquals("111", sent.get()[1]);
    }

    @Test
    public void dealRuConfirmsOneRecordWithDateLocationAndQuantity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealRuActivity.class).putExtra("id", "3002");
        DealRuActivity screen = StockScreens.open(DealRuActivity.class, intent);
        TestBackend.waitFor(() -> "减速箱壳体".equals(text(screen.getWindow().getDecorView(), R.id.productName)));
        View page = screen.getWindow().getDecorView();
        assertEquals("生产入库", text(page, R.id.source));
        assertEquals("20件", text(page, R.id.sheng_num));
        assertEquals("20", text(page, R.id.warehouse_num));

        screen.findViewById(R.id.ll_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 3 shows as 04 in the field.
        date.updateDate(2024, 3, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted to the main looper, so the date field is updated
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("2024-04-20", text(page, R.id.productionTime));

        screen.findViewById(R.id.ll_workhouse).performClick();
        pickLocation("CK02-A-01");
        assertEquals("原料库-A区01", text(page, R.id.tv_warehouseName));

        ((EditText) screen.findViewById(R.id.warehouse_num)).setText("15");
        screen.findViewById(R.id.tv_sure).performClick();
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("入库成功", ShadowToast.getTextOfLatestToast());
        JsonObject bill = record(server, "receipts", "3002");
        assertEquals(1, bill.get("status").getAsInt());
        assertEquals(15, bill.get("storedNumber").getAsInt());
        assertEquals("2024-04-20", bill.get("productionTime").getAsString());
        assertEquals("111", bill.get("locationId").getAsString());
    }

    @Test
    public void dealRuYiShowsADoneRecord() {
        // Receipt 3015 is a done record, so the read-only screen shows its confirmed count,
        // location, confirmation time and source.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealRuYiActivity.class).putExtra("id", "3015");
        DealRuYiActivity screen = StockScreens.open(DealRuYiActivity.class, intent);
        View page = screen.getWindow().getDecorView();
        TestBackend.waitFor(() -> "减速箱壳体".equals(text(page, R.id.productName)));
        assertEquals("成品库-A区01", text(page, R.id.warehouseName));
        assertEquals("45件", text(page, R.id.tv_num));
        assertEquals("45", text(page, R.id.tv_ru_num));
        assertEquals("2024-04-02 10:30:00", text(page, R.id.confirmationTime));
        assertEquals("归还入库", text(page, R.id.source));
    }
}
