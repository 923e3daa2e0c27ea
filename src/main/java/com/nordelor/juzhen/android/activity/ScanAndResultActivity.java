package com.nordelor.juzhen.android.activity;

import android.os.Vibrator;

import com.vondear.rxtool.RxActivityTool;

/**
 * 扫描单据: the code scanner, where a scanned bill code opens the bill result screen
 * (BillScanResultActivity).
 */
public class ScanAndResultActivity extends ScanActivity {
    @Override
    public void onScanQRCodeSuccess(String result) {
        RxActivityTool.skipActivity(mContext, BillScanResultActivity.class);
        finish();
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }
}
