// Stand-in for BGA QRCode 1.3.x (cn.bingoogolapple.qrcode.core.QRCodeView): the scanner view. The camera
// is a device part, so this is a plain view (usable from XML) holding a ScanBoxView; it keeps the
// camera / spotting / flashlight state the app switches.
// Test hooks (what the camera would do):
//   onScanResult(String code)      - hands a scanned code to Delegate.onScanQRCodeSuccess, only while the
//                                    camera is started and spotting (startCamera + startSpotAndShowRect,
//                                    and no stopCamera/stopSpot since).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraStarted;
    private boolean spotting;
    private boolean flashlightOpened;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        spotting = false;
        flashlightOpened = false;
        cameraStarted = false;
    }

    public void startSpotAndShowRect() {
        spotting = true;
        scanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
        flashlightOpened = true;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Test hook: the camera read {@code code}. */
    public void onScanResult(String code) {
        if (cameraStarted && spotting && delegate != null) {
            delegate.onScanQRCodeSuccess(code);
        }
    }
}
