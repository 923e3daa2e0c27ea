/*
 * Checks that stock-in and stock-out screens refuse bad quantities and that the backend records
 * stay as seeded afterwards. A refusal comes either from the screen itself, before any dialog or
 * server call, or as the server's message. Helpers open the pending stock-out list once its ten
 * rows have loaded and pick a warehouse location by searching in the chooser dialog. A further
 * helper waits for a toast with a given text, since server refusals arrive asynchronously.
 */
package com.nordelor.juzhen.android.wms;

import static com.nordelor.juzhen.android.wms.StockScreens.dialog;
import static com.nordelor.juzhen.android.wms.StockScreens.record;
import static com.nordelor.juzhen.android.wms.StockScreens.row;
import static com.nordelor.juzhen.android.wms.StockScreens.rows;
import static com.nordelor.juzhen.android.wms.StockScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.DealChuActivity;
import com.nordelor.juzhen.android.activity.DealRuActivity;
import com.nordelor.juzhen.android.activity.WarehouseChuActivity;
import com.nordelor.juzhen.android.activity.WarehousingApprovalActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quantities the code or the server refuses, with their messages; nothing changes. */
@RunWith(RobolectricTestRunner.class)
public class QuantityRulesTest {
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

    /**
     * Polls until the latest toast has exactly this text, so an earlier toast with other text does
     * not end the wait.
     */
    private static void waitForToast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Works on the latest dialog, which must be the location chooser the caller just opened. The
     * search has to match exactly one location, and that row is then tapped.
     */
    private static void pickLocation(String word) {
        Dialog chose = dialog();
        EditText search = chose.findViewById(R.id.ed_search);
        search.setText(word);
        // The search runs on the keyboard's search action rather than on typing, so the action is
        // fired by hand.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = chose.findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> rows(found) == 1);
        tap(found, 0, R.id.item);
    }

    private WarehouseChuActivity openStockOut() {
        WarehouseChuActivity screen = StockScreens.open(WarehouseChuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WarehouseChuActivity.class));
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        // The pending list shows ten rows once loaded, and tests index row 0 only after this.
        TestBackend.waitFor(() -> rows(pending) == 10);
        return screen;
    }

    @Test
    public void emptyStockOutQuantityIsRefusedBeforeAsking() {
        WarehouseChuActivity screen = openStockOut();
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        ((EditText) row(pending, 0).findViewById(R.id.tv_num)).setText("");
        // The empty quantity is refused in the screen itself: the toast shows and no confirm
        // dialog is ever opened.
        tap(pending, 0, R.id.ll_sure);
        assertEquals("出库数量不为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void stockOutAboveWhatIsLeftIsRefused() {
        WarehouseChuActivity screen = openStockOut();
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        // The plus button raises the quantity past the 10 left, so the server refuses it after the
        // confirm dialog.
        tap(pending, 0, R.id.image_add);
        tap(pending, 0, R.id.ll_sure);
        dialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("出库数量超过剩余数量(剩余10)");
        // Neither the out record's issued number nor the stock batch's quantity of 120 has
        // changed.
        assertEquals(0, record(server, "outs", "4001").get("issuedNumber").getAsInt());
        assertEquals(120, record(server, "stock", "1001").get("quantity").getAsInt());
    }

    @Test
    public void dealChuAboveWhatIsLeftIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealChuActivity.class)
                .putExtra("itemId", "4503").putExtra("id", "4003");
        DealChuActivity screen = StockScreens.open(DealChuActivity.class, intent);
        EditText quantity = screen.findViewById(R.id.ed_chu_num);
        // 6 ordered, 2 issued
        TestBackend.waitFor(() -> "4".equals(quantity.getText().toString()));
        // The screen prefills 6 - 2 = 4 remaining, and 5 is one over, so the server reports 4
        // left.
        quantity.setText("5");
        screen.findViewById(R.id.tv_sure).performClick();
        waitForToast("出库数量超过剩余数量(剩余4)");
        assertEquals(2, record(server, "outs", "4003").get("issuedNumber").getAsInt());
    }

    @Test
    public void stockInAboveTheBillIsRefusedAndTheScreenStays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealRuActivity.class).putExtra("id", "3002");
        DealRuActivity screen = StockScreens.open(DealRuActivity.class, intent);
        EditText quantity = screen.findViewById(R.id.warehouse_num);
        // The bill's quantity of 20 is prefilled. A location is picked before submitting so that
        // only the quantity can be refused.
        TestBackend.waitFor(() -> "20".equals(quantity.getText().toString()));
        screen.findViewById(R.id.ll_workhouse).performClick();
        pickLocation("CK02-A-01");
        // 21 is one over the bill's 20, so the screen stays open and the receipt keeps status 0.
        quantity.setText("21");
        screen.findViewById(R.id.tv_sure).performClick();
        waitForToast("入库数量超过单据数量(20)");
        assertFalse(screen.isFinishing());
        assertEquals(0, record(server, "receipts", "3002").get("status").getAsInt());
    }

    @Test
    public void clearedStockInQuantityBecomesZeroAndIsRefused() {
        WarehousingApprovalActivity screen = StockScreens.open(WarehousingApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WarehousingApprovalActivity.class));
        RecyclerView pending = screen.findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> rows(pending) == 10);
        tap(pending, 0, R.id.ll_chose_store);
        pickLocation("CK01-B-01");
        EditText quantity = row(pending, 0).findViewById(R.id.tv_num);
        quantity.setText("");
        // The screen turns the cleared field into "0" at once, and the confirm dialog then shows
        // that zero too.
        assertEquals("0", quantity.getText().toString());
        tap(pending, 0, R.id.ll_sure);
        assertEquals("0", ((TextView) dialog().findViewById(R.id.number)).getText().toString());
        dialog().findViewById(R.id.tv_sure).performClick();
        // The server refuses zero with this message after the confirm, and receipt 3001 keeps
        // status 0.
        waitForToast("入库数量必须大于0");
        assertEquals(0, record(server, "receipts", "3001").get("status").getAsInt());
    }
}
