package com.nordelor.juzhen.android.activity;

import android.content.Intent;
import android.os.Vibrator;

/**
 * 扫描二维码: the code scanner (CanhkuScanActivity), handing the scanned text back to the caller under
 * the extra "result".
 */
public class ScanActivity extends CanhkuScanActivity {
    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }
}
