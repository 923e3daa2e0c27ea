/*
 * Walks the bill scanning screen through both ways of reaching a bill's result screen. The scan
 * button opens the scanner, and a code fed to it finishes the scanner and starts the result
 * screen, whose text must include its title string. The search button starts the result screen
 * directly, and each screen's back control must finish it.
 */
package com.nordelor.juzhen.android.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.BillScanActivity;
import com.nordelor.juzhen.android.activity.BillScanResultActivity;
import com.nordelor.juzhen.android.activity.ScanAndResultActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bill scanning. */
@RunWith(RobolectricTestRunner.class)
public class BillScanTest {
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
    public void scanningOrSearchingABillLeadsToTheResultScreen() {
        BillScanActivity bills = StockScreens.open(BillScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillScanActivity.class));

        bills.findViewById(R.id.tv_scan).performClick();
        // The scanner is followed from the intent the bill screen started, so it exists here only
        // if the scan button started it.
        ScanAndResultActivity scanner = StockScreens.follow(bills, ScanAndResultActivity.class);
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onScanResult("RK20240401-01");
        // A code given to the view's scan callback, as a camera decode would give it, makes the
        // scanner finish at once with no server reply awaited.
        assertTrue(scanner.isFinishing());
        BillScanResultActivity result = StockScreens.follow(scanner, BillScanResultActivity.class);
        // innerText gathers the visible text of the whole window, so the check passes wherever the
        // title string is placed.
        assertTrue(shadowOf(result.getWindow().getDecorView()).innerText()
                .contains(result.getString(R.string.text_activity_bill_scan_result)));
        result.findViewById(R.id.back).performClick();
        assertTrue(result.isFinishing());

        bills.findViewById(R.id.tv_sreach).performClick();
        // getNextStartedActivity takes the oldest intent not yet read, which here is the one
        // started by the search tap.
        assertEquals(BillScanResultActivity.class.getName(),
                shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
        bills.findViewById(R.id.back).performClick();
        assertTrue(bills.isFinishing());
    }
}
