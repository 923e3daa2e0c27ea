package com.nordelor.juzhen.android.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.vondear.rxtool.RxActivityTool;

/**
 * 扫描单据: a scanned bill code opens the bill result screen (BillScanResultActivity).
 */
public class ScanAndResultActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_and_result;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        zxingview.setDelegate(this);
        llReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        RxActivityTool.skipActivity(mContext, BillScanResultActivity.class);
        finish();
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
}
