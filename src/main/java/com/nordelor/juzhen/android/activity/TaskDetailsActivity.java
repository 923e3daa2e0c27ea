/*
 * Loads a task's form fields into a list, lets the user take and upload a photo for image fields,
 * and submits the entered values. initView reads the saved token and the intent's "code" and
 * "aid", sets up the list and buttons, then loads details from one of two endpoints depending on
 * aid. When a loaded field is a device scan, its value supplies the batch and device codes for a
 * second request that fills the check list. A photo goes through permission request, camera,
 * onActivityResult, compression and upload, and the uploaded file's returned value is written into
 * the image fields that dealTask later reads from the adapter.
 */
package com.nordelor.juzhen.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.DevCheckDealAdapter;
import com.nordelor.juzhen.android.adapter.TypeDealAdapter;
import com.nordelor.juzhen.android.bean.DevCheckBean;
import com.nordelor.juzhen.android.bean.TaskDetailsBean;
import com.nordelor.juzhen.android.bean.UpImagBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxPhotoTool;

import java.io.File;
import java.util.TreeMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TaskDetailsActivity extends BaseActivity {
    /**
     * Request codes passed to MyOKGO so a callback can tell which call it answers: both detail
     * loads use INIT_DATA, submission uses DEAL_DATA and uploads use UP_FILE, while getDevCheck
     * passes the literal 1111.
     */
    static final int INIT_DATA = 1001;
    static final int DEAL_DATA = 1002;
    static final int UP_FILE = 1003;

    /**
     * Task identifier from the intent, sent with every detail and submit request; aid picks which
     * detail request initView makes.
     */
    String code;
    String aid;
    private MyOKGO myOKGO;
    private String token;
    private String url;
    private TypeDealAdapter adapter;
    private DevCheckDealAdapter devCheckAdapter;
    private RxPermissions rxPermissions;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_check)
    RecyclerView recyclerviewCheck;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Set from the comma-separated value of a SCANDEVICE field in getDetails and read by
     * getDevCheck as request parameters.
     */
    private String batchCode;
    private String deviceCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_details;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        myOKGO = new MyOKGO();

        // Token saved in SPUtils, or "" when none is stored; it is sent with every request this
        // screen makes.
        token = (String) SPUtils.get(mContext, "token", "");
        // When MyOKGO reports a timeout, the user is sent to LoginActivity and the other
        // activities are finished.
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });

        code = getIntent().getStringExtra("code");
        aid = getIntent().getStringExtra("aid");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TypeDealAdapter(R.layout.item_type_recy);
        recyclerview.setAdapter(adapter);

        // Any row's child view with id image opens the camera; position is not used, so the later
        // upload result goes to every IMAGE row rather than only the tapped one.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image:
                        chosePhoto();
                        break;
                }
            }
        });
        // aid "1" loads the user's own task and may trigger the device check, "2" loads a related
        // task without it, and any other value loads nothing; a missing aid extra makes equals
        // throw.
        if (aid.equals("1")) {
            getDetails();
        }
        if (aid.equals("2")) {
            getRelevantDetails();
        }
        rxPermissions = new RxPermissions(TaskDetailsActivity.this);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealTask();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends token and code, parses the reply into TaskDetailsBean, replaces the adapter's rows
     * with its field list, then looks for SCANDEVICE fields.
     */
    private void getDetails() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        treeMap.put("code", code);
        MyOKGO.getData("https://app.company.example/process/fixedProcess/checkMyJob", "TaskDetailsActivity"
                , treeMap, INIT_DATA, new MyInter() {
                    @Override
                    public void onSuccess(String result, int requestCode) {
                        if (result != null) {
                            TaskDetailsBean taskDetailsBean = GsonUtil.GsonToBean(result, TaskDetailsBean.class);
                            adapter.setNewData(taskDetailsBean.getObject().getFixedModuleItemList());
                            for (TaskDetailsBean.ObjectBean.FixedModuleItemListBean itemListBean : taskDetailsBean.getObject().getFixedModuleItemList()) {

                                if (itemListBean.getModel().equals("SCANDEVICE")) {
                                    // A value such as "B7,D42" gives batchCode "B7" and deviceCode
                                    // "D42"; a value without a comma throws at index 1. Each
                                    // SCANDEVICE field starts its own getDevCheck, and the last
                                    // one's codes stay in the fields.
                                    batchCode = itemListBean.getValue().split(",")[0];
                                    deviceCode = itemListBean.getValue().split(",")[1];
                                    getDevCheck();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String error, int requestCode) {

                    }
                });

    }



    /**
     * Same request and parsing as getDetails against the related-task endpoint, with no scan of
     * SCANDEVICE fields.
     */
    private void getRelevantDetails() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        treeMap.put("code", code);
        MyOKGO.getData("https://app.company.example/process/fixedProcess/checkMyRelevantJob", "TaskDetailsActivity"
                , treeMap, INIT_DATA, new MyInter() {
                    @Override
                    public void onSuccess(String result, int requestCode) {
                        if (result != null) {
                            TaskDetailsBean taskDetailsBean = GsonUtil.GsonToBean(result, TaskDetailsBean.class);
                            adapter.setNewData(taskDetailsBean.getObject().getFixedModuleItemList());

                        }
                    }

                    @Override
                    public void onFail(String error, int requestCode) {

                    }
                });

    }

    private void dealCheck() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("token", token);
        treeMap.put("code", code);
    }

    /**
     * Builds the submit parameters from the adapter's rows, which hold what the user typed, then
     * posts them with token and code.
     */
    private void dealTask() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        treeMap.put("code", code);
        for (TaskDetailsBean.ObjectBean.FixedModuleItemListBean itemListBean : adapter.getData()) {
            // Rows flagged isShowNoInput are never sent; other non-SELECT rows send their content
            // under their field name only when it is non-empty.
            if (!itemListBean.isShowNoInput()) {
                if (!itemListBean.getModel().equals("SELECT")) {
                    if (!TextUtils.isEmpty(itemListBean.getContent())) {
                        treeMap.put(itemListBean.getFieldEName(), itemListBean.getContent());
                    }
                }
            }
            if (!itemListBean.isShowNoInput()) {
                // A SELECT row sends the value of each option with isDef 1; if several are marked,
                // the last one wins because each put replaces the earlier value under the same
                // key.
                if (itemListBean.getModel().equals("SELECT")) {
                    for (TaskDetailsBean.ObjectBean.FixedModuleItemListBean.EnumListBean bean : itemListBean.getEnumList()) {
                        if (bean.getIsDef() == 1) {
                            treeMap.put(itemListBean.getFieldEName(), bean.getValue());
                        }
                    }
                }
            }
        }
        // On success the screen closes and a toast is shown; on failure nothing happens and the
        // screen stays open for another try.
        MyOKGO.getData("https://app.company.example/process/fixedProcess/doMyJob", "TaskTabFragment"
                , treeMap, DEAL_DATA, new MyInter() {
                    @Override
                    public void onSuccess(String result, int requestCode) {
                        finish();
                        MyToast.showSuccess(mContext, "success");

                    }

                    @Override
                    public void onFail(String error, int requestCode) {

                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through TaskDetailsActivity_ViewBinding after the superclass
        // has created the activity.
        ButterKnife.bind(this);
    }

    /**
     * Opens a full-screen preview of the single photo at the given url.
     */
    void openphoto(String url) {
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.previewPhoto(url);
        startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * RxPermissions emits true only when both the camera and storage permissions are granted;
     * otherwise the camera is not opened. The photo comes back through onActivityResult.
     */
    private void chosePhoto() {
        rxPermissions
                .request(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    //权限成功
                    if (granted) {
                        RxPhotoTool.openCameraImage(TaskDetailsActivity.this);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed camera results are ignored, so no upload happens.
        if (resultCode == Activity.RESULT_OK) {
            // 5001: photo taken with the camera
            if (requestCode == 5001) {
                // Resolves the URI RxPhotoTool saved when it opened the camera into a file path.
                String imageAbsolutePath = RxPhotoTool.getRealFilePath(mContext, RxPhotoTool.imageUriFromCamera);
                // Luban leaves files of 100 KB or less uncompressed and writes its output to the
                // SD card root; only onSuccess passes the file on to upFile, so a compression
                // error means no upload.
                Luban.with(this).load(imageAbsolutePath).ignoreBy(100).setTargetDir(RxFileTool.getSDCardPath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Log.e("Aaa", "onStart");
                            }

                            @Override
                            public void onSuccess(File file) {
                                Log.e("Aaa", "onSuccess");

                                upFile(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("Aaa", "onError");
                            }
                        }).launch();
            }
        }
    }

    /**
     * Posts the file with the token, parses the reply into UpImagBean and takes getData as the
     * stored file's value.
     */
    private void upFile(File file) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        MyOKGO.UpLoadFile("https://upload.company.example/file", "TaskDetailsActivity",
                treeMap, file, UP_FILE, new MyInter() {
                    @Override
                    public void onSuccess(String result, int requestCode) {
                        if (result != null) {
                            UpImagBean bean = GsonUtil.GsonToBean(result, UpImagBean.class);
                            String url = bean.getData();
                            for (TaskDetailsBean.ObjectBean.FixedModuleItemListBean itemListBean : adapter.getData()) {
                                // Every IMAGE row gets the same value, and since IMAGE is not
                                // SELECT, dealTask sends it as that row's content when the user
                                // submits.
                                if (itemListBean.getModel().equals("IMAGE")) {
                                    itemListBean.setContent(url);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String error, int requestCode) {

                    }
                });
    }

    /**
     * Sends the device and batch codes from the SCANDEVICE field; on success it shows the check
     * list and builds a new adapter on each call, so a later reply replaces an earlier one.
     */
    private void getDevCheck() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", token);
        treeMap.put("deviceCode", deviceCode);
        treeMap.put("batchCode", batchCode);
        MyOKGO.getData("https://company.example/phoneApp/getDeviceAndCheck", "AccountTaskActivity"
                , treeMap, 1111, new MyInter() {
                    @Override
                    public void onSuccess(String result, int requestCode) {
                        if (result != null) {
                            DevCheckBean devCheckBean = GsonUtil.GsonToBean(result, DevCheckBean.class);
                            recyclerviewCheck.setVisibility(View.VISIBLE);
                            recyclerviewCheck.setLayoutManager(new LinearLayoutManager(mContext));
                            devCheckAdapter = new DevCheckDealAdapter(R.layout.item_dec_check_del);
                            recyclerviewCheck.setAdapter(devCheckAdapter);
                            devCheckAdapter.setNewData(devCheckBean.getObject().getDeviceSpotCheckList());
                            // These are the same objects the adapter now holds, so the batch code
                            // this request was sent for travels with each row.
                            for (DevCheckBean.ObjectBean.DeviceSpotCheckListBean itemListBean : devCheckBean.getObject().getDeviceSpotCheckList()) {
                                itemListBean.setBatchCode(treeMap.get("batchCode"));
                            }
                            devCheckAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    view.getId();
                                }
                            });


                        }
                    }

                    @Override
                    public void onFail(String error, int requestCode) {

                    }
                });


    }

}
