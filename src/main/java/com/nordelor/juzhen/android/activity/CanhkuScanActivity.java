/*
 * Scans a QR code with the camera, or decodes one from a single picture picked from the gallery,
 * and hands the text back to the calling activity as the "code" extra with RESULT_OK before
 * finishing. initView reads the token, asks for the camera permission and routes the scanner's
 * callbacks to onScanQRCodeSuccess and onCameraAmbientBrightnessChanged. The camera follows the
 * lifecycle: onStart opens it and starts spotting, onStop closes it, onDestroy releases the view,
 * and a granted permission opens it again. A gallery pick comes back through onActivityResult, is
 * decoded on a background thread and then takes the same success path as a live scan.
 */
package com.nordelor.juzhen.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.view.CustomDialog;

/**
 * @Explain: 二维码扫描
 */
public class CanhkuScanActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Request code passed to the photo picker; onActivityResult does not compare against it, since
     * the picker is the only activity this class starts for a result.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;

    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    private CustomDialog customDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_and_result;
    }


    @Override
    public void initView() {
        myOKGO = new MyOKGO();
        // The token comes from the in-memory MyCog.token first and falls back to the "token"
        // preference, which defaults to an empty string when it is not set.
        token = MyCog.token;
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        }
        // On KitKat and later the status bar is made translucent so the layout can draw behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // 判断是6.0安卓 动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request uses code 1, which onRequestPermissionsResult checks before reopening
            // the camera; below Marshmallow, or with the permission already held, nothing is
            // requested.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        // The cast requires mContext to implement QRCodeView.Delegate; scan results and brightness
        // changes are then delivered to this activity's callbacks.
        zxingview.setDelegate((QRCodeView.Delegate) mContext);
        initListener();
    }

    @Override
    public void initData() {

    }

    private void initListener() {

        llReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 相册
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is limited to one photo with nothing preselected, so onActivityResult
                // can read index 0 of the selection.
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(CanhkuScanActivity.this)
                        .cameraFileDir(null)
                        .maxChooseCount(1)
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build();
                startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Spotting starts right after the camera opens so each return to the foreground resumes
        // scanning; onStop undoes only the camera part.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // onStart opened the camera before the permission was granted, so it opens again now.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            zxingview.startCamera();
            zxingview.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stop so it is not held while the activity
        // is hidden.
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields through the generated
        // CanhkuScanActivity_ViewBinding; the view fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The decoded text is passed back as the "code" extra; this method serves both live scans
        // and decoded gallery pictures.
        setTitle("扫描结果为：" + result);
        Intent intent = new Intent();
        intent.putExtra("code", result);
        setResult(RESULT_OK, intent);
        finish();
        vibrate();
    }

    /**
     * Vibrates for 200 milliseconds as feedback for a successful scan.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态
        String tipText = zxingview.getScanBoxView().getTipText();
        // The suffix is added at most once: when dark it is appended and the flashlight opened
        // only if it is absent, and when bright everything from the suffix onward is cut off. For
        // a tip "扫码", a dark frame gives "扫码\n环境过暗，已打开闪光灯", and a later bright frame trims it back
        // to "扫码".
        String ambientBrightnessTip = "\n环境过暗，已打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
                zxingview.openFlashlight();
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting restarts for every result, including a cancelled pick, because the picker
        // covered the scanner.
        zxingview.startSpotAndShowRect();
        if (resultCode == RESULT_OK) {
            // Only the first selected photo path is used, matching the picker's limit of one.
            final String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);

            // Decoding a picture is slow, so it runs in doInBackground and the result comes back
            // on the main thread in onPostExecute.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    // When no code is found, the empty check in onPostExecute skips the success
                    // path and the scanner stays open.
                    return QRCodeDecoder.syncDecodeQRCode(picturePath);
                }

                @Override
                protected void onPostExecute(String result) {
                    // A decoded picture is handled as a scanned code.
                    if (!TextUtils.isEmpty(result)) {
                        onScanQRCodeSuccess(result);
                    }
                }
            }.execute();
        }
    }
}
