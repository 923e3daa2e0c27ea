/*
 * Connects the three @BindView fields of CanhkuScanActivity to views in its layout and clears them
 * again on unbind. Each lookup demands that the id exists and has the declared type, or binding
 * fails with an exception naming the field.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.nordelor.juzhen.android.R;

public class CanhkuScanActivity_ViewBinding implements Unbinder {
    private CanhkuScanActivity target;

    public CanhkuScanActivity_ViewBinding(CanhkuScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CanhkuScanActivity_ViewBinding(CanhkuScanActivity target, View source) {
        this.target = target;

        target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
        target.llReturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        CanhkuScanActivity target = this.target;
        // Nulling target first makes a second unbind call throw instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zxingview = null;
        target.llReturn = null;
        target.imgPhoto = null;
    }
}
