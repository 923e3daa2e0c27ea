// Stand-in for BGA QRCode 1.3.x (cn.bingoogolapple.qrcode.zxing.ZXingView): the ZXing flavour of the
// scanner view, usable from XML. See QRCodeView for the test hook onScanResult(String).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
