// Stand-in for BGA QRCode 1.3.x (cn.bingoogolapple.qrcode.core.ScanBoxView): the scan box over the camera
// preview. Drawing the box is the library's renderer, so this plain view only keeps the tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {
    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }
}
