/*
 * Scans a QR or bar code with the camera, or decodes one from a picture picked in the gallery, and
 * then works in one of two modes. If the caller passed a "locationId" extra, the scanned text is
 * checked against that id and a toast reports the match before the screen closes. Otherwise the
 * text is looked up on the server, and the location id and a combined warehouse name go back to
 * the caller with RESULT_OK. Camera frames and gallery pictures both end in onScanQRCodeSuccess.
 * onStart and onStop open and close the camera each time the screen is shown or hidden.
 */
package com.nordelor.juzhen.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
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
import com.nordelor.juzhen.android.bean.ScanWareHouseBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.view.CustomDialog;

import java.util.TreeMap;

/**
 * 扫描二维码/条形码
 */
public class ScanWareHouseActivity
        extends BaseActivity
        implements QRCodeView.Delegate {

    /**
     * Request code passed when launching the photo picker; onActivityResult then receives the
     * picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    private CustomDialog customDialog;

    /**
     * Id of the location the caller expects. When it is non-empty, a scan only verifies it and no
     * server lookup is made.
     */
    private String locationId;
    private String isMatching;

    /**
     * Takes the token from MyCog and falls back to the value stored under "token", with "" as the
     * default. myOKGO and token are not declared here, so they are inherited from BaseActivity,
     * where getWareHouse's request object lives.
     */
    @Override
    public void initView() {
        myOKGO = new MyOKGO();
        token = MyCog.token;
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//安卓4.4才会有沉浸式状态栏
            //透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Camera permission is a runtime permission only from Android 6.0 on. Request code 1 is
        // the one onRequestPermissionsResult checks for.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        // The cast succeeds only when mContext is an object that implements QRCodeView.Delegate,
        // as this activity does. Scan results and brightness changes then arrive in the callbacks
        // below.
        zxingview
                .setDelegate((QRCodeView.Delegate) mContext);

        initListener();

        Bundle bundle = this.getIntent().getExtras();
        // Without extras, locationId stays null and every scan goes to the server lookup.
        if (bundle != null && !bundle.isEmpty()) {
            locationId = getIntent().getStringExtra("locationId");
        }

    }

    private void initListener() {
        // 返回
        llReturn
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }
                );
        // 相册
        imgPhoto
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The picker allows a single picture and has no camera option, so
                                // the result always holds at most one path, which onActivityResult
                                // reads at index 0.
                                Intent photoPickerIntent =
                                        new BGAPhotoPickerActivity.IntentBuilder(ScanWareHouseActivity.this)
                                                .cameraFileDir(null) // 拍照后照片的存放目录，传null则没有拍照功能
                                                .maxChooseCount(1)// 图片选择张数的最大值
                                                .selectedPhotos(null)// 当前已选中的图片路径集合,可以传null
                                                .pauseOnScroll(false)// 滚动列表时是否暂停加载图片
                                                .build();
                                startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);

                            }
                        }
                );

    }

    @Override
    public void initData() {

    }

    /**
     * Opening the camera and starting detection here, and stopping the camera in onStop, keeps the
     * camera held only while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        zxingview
                .startCamera();
        zxingview
                .startSpotAndShowRect();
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
        // The camera is released before super.onStop.
        zxingview
                .stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the scanner view's resources before the activity is destroyed.
        zxingview
                .onDestroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_and_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ScanWareHouseActivity_ViewBinding, looking them up in
        // the window's decor view.
        ButterKnife.bind(this);
    }

    /**
     * Example: with locationId "A1", a scan of "A1" shows "确认此库" and "B2" shows "不是此库"; both close
     * the screen without setting a result. With no locationId, the text is passed to getWareHouse.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("result", result);
        if (!TextUtils.isEmpty(locationId)) {
            if (locationId.equals(result)) {
                MyToast.showSuccess(mContext, "确认此库");
            } else {
                MyToast.showError(mContext, "不是此库");
            }
            ((Activity) mContext).finish();
        } else {
            getWareHouse(result);
        }
        vibrate(); // 震动提示
    }

    /**
     * 震动一下
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * When it turns dark, the warning is appended once and the flashlight is switched on. The
     * contains check stops the tip from growing on repeated dark callbacks. Example: "扫码" becomes
     * "扫码\n环境过暗，已打开闪光灯", and when it is bright again it is cut back to "扫码" at the index where the
     * warning starts.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zxingview
                .getScanBoxView()
                .getTipText();
        String ambientBrightnessTip = "\n环境过暗，已打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview
                        .getScanBoxView()
                        .setTipText(tipText + ambientBrightnessTip);
                zxingview
                        .openFlashlight();
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingview
                        .getScanBoxView()
                        .setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Spot detection is restarted whatever the result code, so live scanning continues after
        // returning from the picker, including on cancel.
        zxingview.startSpotAndShowRect();

        if (resultCode == RESULT_OK) {
            // 获取选择照片的数据视图
            final String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(intent).get(0);
            // 从选择照片中识别二维码
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    // Decoding a picture file can be slow, so it runs off the UI thread. A null or
                    // empty result means no code was found, and that case is ignored.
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

    /**
     * 获取仓库信息
     */
    private void getWareHouse(String code) {
        final TreeMap<String, String> map = new TreeMap<>();
        // GET request with the scanned code appended to the URL path, no parameters, and request
        // code 1001.
        myOKGO.getData("https://app.mes-server.example/app/mes/wms/common/warehouseLocationScanner/" + code, "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String json, int requestCode) {
                if (json != null) {
                    // Example: warehouse name "Main" with location name "A01" is returned as
                    // "Main-A01" under "warehouseName", next to the location id.
                    ScanWareHouseBean bean = GsonUtil.GsonToBean(json, ScanWareHouseBean.class);
                    Intent intent = new Intent();
                    intent.putExtra("locationId", bean.getData().getWarehouseLocationId());
                    intent.putExtra("warehouseName", bean.getData().getWarehouseName() + "-" + bean.getData().getWarehouseLocationName());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFail(String json, int requestCode) {
                // The failure text itself is shown to the user as the error toast.
                MyToast.showError(mContext, json);
            }
        });
    }


}
