/*
 * Drives three scanner screens, giving them codes straight through their ZXing view or as QR
 * pictures chosen in the photo picker. The location scanner looks a code up on the backend and
 * returns the location's id and name. It refuses a code that differs from an expected location id
 * passed in, and it shows the server's message for an unknown code. The warehouse scanner and the
 * plain scanner return the text they read without any lookup. Native graphics mode gives the
 * screens real PNG pixels to decode from the pictures qrPicture writes.
 */
package com.nordelor.juzhen.android.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.activity.CanhkuScanActivity;
import com.nordelor.juzhen.android.activity.ScanActivity;
import com.nordelor.juzhen.android.activity.ScanWareHouseActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Location scanning (ScanWareHouseActivity, CanhkuScanActivity) and the plain scanner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationScanTest {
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
     * Sets the screen class on the caller's own intent, so extras a test added, such as an
     * expected locationId, stay on it.
     */
    private static <T extends Activity> T scanner(Class<T> screen, Intent intent) {
        return StockScreens.open(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Calls the view's scan callback directly, as if the camera had decoded the code.
     */
    private static void scan(Activity scanner, String code) {
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onScanResult(code);
    }

    @Test
    public void scannedLocationIsLookedUpAndReturned() {
        ScanWareHouseActivity screen = scanner(ScanWareHouseActivity.class, new Intent());
        scan(screen, "CK01-A-02");
        // The lookup is an asynchronous server call, so the result is read only once the screen
        // finishes.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("102", shadowOf(screen).getResultIntent().getStringExtra("locationId"));
        assertEquals("成品库-A区02", shadowOf(screen).getResultIntent().getStringExtra("warehouseName"));
    }

    @Test
    public void scannedLocationIsCheckedAgainstTheExpectedOne() {
        ScanWareHouseActivity screen = scanner(ScanWareHouseActivity.class, new Intent().putExtra("locationId", "101"));
        // With an expected id of 101, the scanned 102 is refused at once. The toast shows, the
        // screen finishes with RESULT_CANCELED, and nothing is waited for.
        scan(screen, "102");
        assertEquals("不是此库", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void unknownLocationIsRefusedWithTheServersMessage() {
        ScanWareHouseActivity screen = scanner(ScanWareHouseActivity.class, new Intent());
        scan(screen, "CK09-Z-99");
        // The toast comes after the server replies, so the test waits for any toast before
        // checking its text. The screen stays open for another scan.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未找到库位: CK09-Z-99", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pictureFromTheGalleryIsDecodedAndLookedUp() throws Exception {
        ScanWareHouseActivity screen = scanner(ScanWareHouseActivity.class, new Intent());
        screen.findViewById(R.id.img_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        ArrayList<String> photos = new ArrayList<>();
        // The picker's result carries file paths, so the QR picture is handed over as the path of
        // a temp file.
        photos.add(qrPicture("CK01-C-01").getPath());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, photos));
        // Both decoding the picture and looking up the location happen before the screen finishes,
        // so the ids are read after the wait.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("105", shadowOf(screen).getResultIntent().getStringExtra("locationId"));
        assertEquals("成品库-C区01", shadowOf(screen).getResultIntent().getStringExtra("warehouseName"));
    }

    @Test
    public void warehouseScannerReturnsTheCodeAsCode() {
        CanhkuScanActivity screen = scanner(CanhkuScanActivity.class, new Intent());
        // The warehouse scanner finishes at once and returns the whole scanned text, slashes
        // included, under "code".
        scan(screen, "200/CK-01-Y-010101/压铸毛胚库平库");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("200/CK-01-Y-010101/压铸毛胚库平库", shadowOf(screen).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void plainScannerReturnsTheTextOfAnAlbumPictureAsResult() throws Exception {
        ScanActivity screen = scanner(ScanActivity.class, new Intent());
        screen.findViewById(R.id.img_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(qrPicture("JOIN-c2").getPath());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, photos));
        // The plain scanner returns the decoded text of the album picture under "result".
        TestBackend.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("JOIN-c2", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }

    /** A PNG of a QR code holding text, as a picture in the gallery would be. */
    private static File qrPicture(String text) throws Exception {
        // The encoder is asked for a 240 by 240 output, and the image below takes the matrix's own
        // width and height.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // A set bit becomes a black pixel and a clear bit a white one, which gives dark
                // modules on a light ground.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        // The file is deleted when the test JVM exits, not at the end of the test.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
