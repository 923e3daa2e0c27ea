/*
 * Runs a form screen in one of two modes: it loads a field template from the server and submits
 * the filled values, or, when started with a "title" extra, loads a check template and can switch
 * to a per-device spot-check list. Each request goes through MyOKGO.getData or UpLoadFile with a
 * TreeMap of parameters that includes the stored token, and JSON replies are turned into beans
 * with GsonUtil. Photos come back through onActivityResult and are uploaded by upFile. The
 * returned URL fills either the form's IMAGE rows or the after-photo of the tapped check row. The
 * callbacks share state through ifNext, selectUser, batchCode, deviceCode, imagPos and position,
 * so each submit reads whatever the latest callback stored.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.DevCheckAdapter;
import com.nordelor.juzhen.android.adapter.SelectAdapter;
import com.nordelor.juzhen.android.adapter.TypeAdapter;
import com.nordelor.juzhen.android.bean.DevCheckBean;
import com.nordelor.juzhen.android.bean.EntrustModuleBean;
import com.nordelor.juzhen.android.bean.UpImagBean;
import com.nordelor.juzhen.android.bean.UserSelectBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AccountTaskActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.recy_select)
    RecyclerView recySelect;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chose_people)
    TextView chosePeople;
    @BindView(R.id.chose_name)
    TextView choseName;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;
    @BindView(R.id.ll_chose_all)
    LinearLayout llChoseAll;
    @BindView(R.id.recyclerview_check)
    RecyclerView recyclerviewCheck;
    @BindView(R.id.bt_check)
    Button btCheck;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Form rows read back from the adapter on each bt click and replaced every time.
     */
    private ArrayList<EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean> list;
    private TypeAdapter adapter;
    /**
     * Set to true only when a loaded template reports getNextDoType() == 2, and never set back to
     * false. While true, bt requires a chosen user and send adds selectUser to the request.
     */
    private boolean ifNext;
    private boolean ifsend;
    private SelectAdapter selectAdapter;
    private ArrayList<UserSelectBean.ObjectBean> userList;
    private CustomDialog dialog;
    private OptionsPickerView pvOptions;
    private int star = 1;
    private String fieldEName;
    /**
     * Field values for the form submit, keyed by field name. The map lives as long as the
     * activity, so values put before an incomplete-form return stay in it, and a later click
     * overwrites them key by key.
     */
    private TreeMap<String, String> mapSend = new TreeMap<>();
    /**
     * Request ids handed to MyOKGO with each call. SCAN_CODE is the onActivityResult request code
     * whose "result" extra is looked up with getDevCheck.
     */
    static final int DATA = 1001;
    static final int START_DATA = 1002;
    static final int USER_DATA = 1003;
    static final int UP_FILE = 1004;
    static final int SCAN_CODE = 20001;
    private String content;
    private String selectUser;
    private String showName;
    /**
     * Read once in initView from SPUtils, with "" when nothing is stored, and sent with every
     * request.
     */
    private String token;
    private RxPermissions rxPermissions;
    private MyOKGO myOKGO;

    /**
     * Sets up networking and picks the mode: a non-null "title" extra loads the check template and
     * shows btCheck; otherwise the form template is loaded and bt is shown. The adapter is created
     * after the load request is issued, so the response can only be delivered to it later.
     */
    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        myOKGO = new MyOKGO();
        // Any request timeout finishes every activity and opens LoginActivity.
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        token = (String) SPUtils.get(mContext, "token", "");
        title.setText("发起交待");
        if (getIntent() != null) {
            if (getIntent().getStringExtra("title") != null) {
                title.setText(getIntent().getStringExtra("title"));
                getCheckData();
                btCheck.setVisibility(View.VISIBLE);
                bt.setVisibility(View.GONE);
            } else {
                getTaskLiu();
                bt.setVisibility(View.VISIBLE);
                btCheck.setVisibility(View.GONE);
            }
        } else {
            getTaskLiu();
            bt.setVisibility(View.VISIBLE);
            btCheck.setVisibility(View.GONE);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TypeAdapter(R.layout.item_type_recy);
        recyclerview.setAdapter(adapter);
        // Row children: the image control starts a camera capture, and the scan control loads
        // spot-check items for a device.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image:
                        chosePhoto();
                        break;

                    case R.id.scan:
                        // Passes a fixed code literal instead of scanned text; a scan result
                        // arriving with SCAN_CODE reaches the same getDevCheck.
                        getDevCheck("0550C8F542145D021CE82AABD6EC6657");
                        break;
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Until getDevCheck has loaded a device there is nothing to submit, and a toast says so.
        // Each row's remarks request is issued before the final submit, and none of them is
        // awaited.
        btCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (devCheckAdapter == null) {
                    MyToast.showError(mContext, "有未填项");
                    return;
                }
                sendRemarks();
                sendCheck();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the adapter's data list is an ArrayList.
                list = (ArrayList<EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean>) adapter.getData();
                // Validates rows in order. A TEXT, TIME or IMAGE row with empty content shows the
                // toast and stops before any request, but values from earlier rows stay in
                // mapSend.
                for (EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean item : list) {
                    //text
                    if (item.getModel().equals("TEXT")) {
                        if (TextUtils.isEmpty(item.getContent())) {
                            MyToast.showError(mContext, "有未填项");
                            return;
                        } else {
                            mapSend.put(item.getFieldEName(), item.getContent());
                        }
                    }
                    //select
                    if (item.getModel().equals("SELECT")) {
                        // The option marked isDef == 1 supplies the value, parsed as an int and
                        // turned back into text, so "03" is sent as "3". If several options are
                        // marked, the last one wins; if none is, the field is left out. A
                        // non-numeric value makes parseInt throw.
                        for (EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean.EnumListBean enumListBean : item.getEnumList()) {
                            if (enumListBean.getIsDef() == 1) {
                                mapSend.put(item.getFieldEName(), Integer.parseInt(enumListBean.getValue()) + "");
                            }
                        }
                    }
                    //time
                    if (item.getModel().equals("TIME")) {
                        if (TextUtils.isEmpty(item.getContent())) {
                            Log.e("aaa", "2");
                            MyToast.showError(mContext, "有未填项");
                            return;
                        } else {
                            mapSend.put(item.getFieldEName(), item.getContent());
                        }
                    }
                    //image
                    if (item.getModel().equals("IMAGE")) {
                        if (TextUtils.isEmpty(item.getContent())) {
                            Log.e("aaa", "3");
                            MyToast.showError(mContext, "有未填项");
                            return;
                        } else {
                            mapSend.put(item.getFieldEName(), item.getContent());
                        }
                    }
                }
                // When a next handler is required, an empty selectUser blocks the submit.
                if (ifNext) {
                    if (TextUtils.isEmpty(selectUser)) {
                        Log.e("aaa", "5");
                        MyToast.showError(mContext, "有未填项");
                        return;
                    } else {
                        send();
                    }
                } else {
                    send();
                }

            }
        });
        // Request code 1202 brings back the chosen user's code and display name in
        // onActivityResult.
        llChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivityForResult((Activity) mContext, SearchUserActivity.class, 1202);
            }
        });


    }

    /**
     * Fills userList from the user search reply, then drops its first element.
     */
    private void getUser_2() {
        TreeMap<String, String> mapUser = new TreeMap<>();
        mapUser.put("token", token);
        MyOKGO.getData("https://app.company.example/process/candy/appoint/user/search", "AccountTaskActivity", mapUser, USER_DATA, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {
                if (s != null) {
                    UserSelectBean userSelectBean = GsonUtil.GsonToBean(s, UserSelectBean.class);
                    userList = (ArrayList<UserSelectBean.ObjectBean>) userSelectBean.getObject();
                    userList.remove(0);
                }
            }

            @Override
            public void onFail(String s, int id) {
            }
        });
    }

    /**
     * Completes mapSend with the token and, when ifNext is set, the chosen user, then posts the
     * form. Any non-null reply finishes the activity; on failure the screen stays open with its
     * input.
     */
    private void send() {
        mapSend.put("token", token);
        if (ifNext) {
            mapSend.put("selectUser", selectUser);
        }
        MyOKGO.getData("https://app.company.example/process/fixedProcess/startEntrustModule", "AccountTaskActivity", mapSend, START_DATA, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {
                if (s != null) {
                    finish();
                    Log.e("aaa", "success");
                }
            }

            @Override
            public void onFail(String s, int id) {

            }
        });
    }

    /**
     * Loads the check template: same handling as getTaskLiu, but with another endpoint, request id
     * 111 and tag "CheckOneActivity". Rows replace the adapter data, and nextDoType 2 shows the
     * user picker.
     */
    private void getCheckData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        MyOKGO.getData("https://app.company.example/process/fixedProcess/getCheckMachineModule", "CheckOneActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {
                if (s != null) {
                    EntrustModuleBean entrustModuleBean = GsonUtil.GsonToBean(s, EntrustModuleBean.class);
                    if (entrustModuleBean != null) {
                        adapter.setNewData(entrustModuleBean.getObject().getFixedProcessModuleNode().getFixedModuleItemList());
                        if (entrustModuleBean.getObject().getFixedProcessModuleNode().getNextDoType() == 2) {
                            ifNext = true;
                            llChoseAll.setVisibility(View.VISIBLE);
                        }
                    }


                }
            }

            @Override
            public void onFail(String s, int id) {

            }
        });
    }

    /**
     * Loads the form template. Its item list becomes the adapter data, and nextDoType 2 turns on
     * ifNext and shows the user chooser.
     */
    private void getTaskLiu() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        MyOKGO.getData("https://app.company.example/process/fixedProcess/getEntrustModule", "AccountTaskActivity", map, DATA, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {
                if (s != null) {
                    EntrustModuleBean entrustModuleBean = GsonUtil.GsonToBean(s, EntrustModuleBean.class);
                    if (entrustModuleBean != null) {
                        adapter.setNewData(entrustModuleBean.getObject().getFixedProcessModuleNode().getFixedModuleItemList());
                        if (entrustModuleBean.getObject().getFixedProcessModuleNode().getNextDoType() == 2) {
                            ifNext = true;
                            llChoseAll.setVisibility(View.VISIBLE);
                        }
                    }


                }
            }

            @Override
            public void onFail(String s, int id) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only RESULT_OK results are handled. data is then used without a null check, except for 5002,
     * which checks data.getData().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_CODE:
                    getDevCheck(data.getStringExtra("result"));
                    break;
                // 1202 comes from llChose: it stores the user code sent with submits and shows the
                // name.
                case 1202:
                    selectUser = data.getStringExtra("userCode");
                    showName = data.getStringExtra("showName");
                    choseName.setText(showName);
                    break;
                // Camera capture: the file at RxPhotoTool.imageUriFromCamera is compressed with
                // Luban into the SD card root. Luban's ignoreBy is in KB, so images under 100 KB
                // are passed through. The compressed file is then uploaded; a compression error
                // only logs.
                case 5001:
                    String realFilePath = RxPhotoTool.getRealFilePath(mContext, RxPhotoTool.imageUriFromCamera);
                    Luban.with(this)
                            .load(realFilePath)                         //传人要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(RxFileTool.getSDCardPath())
                            .setCompressListener(new OnCompressListener() { //设置回调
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
                            }).launch();    //启动压缩
                    break;

                // Gallery pick: the chosen image is uploaded uncompressed from its absolute path.
                case 5002:
                    if (data.getData() != null) {
                        File file = new File(RxPhotoTool.getImageAbsolutePath(mContext, data.getData()));
                        upFile(file);
                    }
                    break;
            }
        }

    }

    /**
     * Submits the check: token, selectUser (which can still be null here), and one value for each
     * SCANDEVICE row. A non-null reply finishes the activity.
     */
    private void sendCheck() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        map.put("selectUser", selectUser);
        for (EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean item : adapter.getData()) {
            if (item.getModel().equals("SCANDEVICE")) {
                // Value is "batchCode,deviceCode" of the device getDevCheck loaded.
                map.put(item.getFieldEName(), batchCode + "," + deviceCode);
            }
        }
        MyOKGO.getData("https://app.company.example/process/fixedProcess/startCheckMachine", "AccountTaskActivity", map, DATA, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {
                if (s != null) {
                    finish();
                }
            }

            @Override
            public void onFail(String s, int id) {

            }
        });
    }

    /**
     * Records the after-photo for the row at position, using the batchCode from getDevCheck.
     * afterPic is sent only when imagPos is "2"; the check code and spot-check name come from the
     * same row.
     */
    private void upCheckFile() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        map.put("batchCode", batchCode);
        if (imagPos.equals("2")) {
            map.put("afterPic", devCheckAdapter.getData().get(position).getImagAfter());
        }
        map.put("checkCode", devCheckAdapter.getData().get(position).getCode());
        map.put("spotCheckName", devCheckAdapter.getData().get(position).getCheckType());

        MyOKGO.getData("https://company.example/phoneApp/addDeviceRecord", "AccountTaskActivity", map, DATA, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {

            }

            @Override
            public void onFail(String s, int id) {

            }
        });
    }

    /**
     * Uploads the file, then reads the URL from the reply's data field. Once imagPos is non-null,
     * the URL goes to the tapped check row, which is then reported with upCheckFile. Before that,
     * every IMAGE row in the form gets the same URL. imagPos is never reset, so after the first
     * after-photo every later upload takes the check-row path.
     */
    private void upFile(File file) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        MyOKGO.UpLoadFile("https://upload.company.example/file", "TaskDetailsActivity", map, file, UP_FILE, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {
                if (s != null) {
                    UpImagBean upImagBean = GsonUtil.GsonToBean(s, UpImagBean.class);
                    String url = upImagBean.getData();
                    Log.e("url", url);
                    if (imagPos != null) {
                        devCheckAdapter.getData().get(position).setImagAfter(url);
                        upCheckFile();
                        devCheckAdapter.notifyDataSetChanged();
                    } else {
                        for (EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean item : adapter.getData()) {
                            if (item.getModel().equals("IMAGE")) {
                                item.setContent(url);
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }

            @Override
            public void onFail(String s, int id) {

            }
        });
    }

    /**
     * Opens the camera only if both permissions are granted. RxPermissions emits true for a
     * multi-permission request only when all of them are granted; a denial does nothing.
     */
    private void chosePhoto() {
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                RxPhotoTool.openCameraImage(this);
            }
        });
    }

    /**
     * Null until getDevCheck gets a non-empty item list. btCheck checks this before sendRemarks
     * iterates it.
     */
    private DevCheckAdapter devCheckAdapter;
    private String batchCode;
    private String deviceCode;
    /**
     * Null until the first after-photo tap, then "2" for the rest of the activity's life.
     */
    private String imagPos;

    /**
     * Loads the spot-check items for a device code. An empty list shows a toast and leaves the
     * form in place. Otherwise it stores batchCode and deviceCode, hides the form list, and shows
     * a new DevCheckAdapter. Each item gets the batch code after setNewData, on the same objects
     * the adapter holds.
     */
    private void getDevCheck(String result) {
        TreeMap<String, String> mapCheck = new TreeMap<>();
        mapCheck.put("token", token);
        mapCheck.put("deviceCode", result);
        MyOKGO.getData("https://company.example/phoneApp/getDeviceAndCheck", "AccountTaskActivity", mapCheck, DATA, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {
                if (s != null) {
                    DevCheckBean devCheckBean = GsonUtil.GsonToBean(s, DevCheckBean.class);
                    if (devCheckBean.getObject().getDeviceSpotCheckList().isEmpty()) {
                        RxToast.error("无点检内容");
                        return;
                    } else {
                        batchCode = devCheckBean.getObject().getBatchCode();
                        deviceCode = devCheckBean.getObject().getDeviceInfromation().getDeviceCode();
                        recyclerview.setVisibility(View.GONE);
                        recyclerviewCheck.setVisibility(View.VISIBLE);
                        recyclerviewCheck.setLayoutManager(new LinearLayoutManager(mContext));
                        devCheckAdapter = new DevCheckAdapter(R.layout.item_dec_check);
                        recyclerviewCheck.setAdapter(devCheckAdapter);
                        devCheckAdapter.setNewData(devCheckBean.getObject().getDeviceSpotCheckList());
                        for (DevCheckBean.ObjectBean.DeviceSpotCheckListBean item : devCheckBean.getObject().getDeviceSpotCheckList()) {
                            item.setBatchCode(batchCode);
                        }
                        devCheckAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Saved on the activity because the photo upload and addAdopt run
                                // later and read the row index from this field.
                                AccountTaskActivity.this.position = position;
                                switch (view.getId()) {
                                    case R.id.image_after:
                                        imagPos = "2";
                                        chosePhoto();
                                        break;
                                    case R.id.sw:
                                        addAdopt();
                                        break;

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(String s, int id) {

            }
        });
    }

    /**
     * Sends the pass flag for the row at position: "1" if the row is checked, "0" otherwise, read
     * at the moment the switch is tapped.
     */
    private void addAdopt() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        map.put("batchCode", batchCode);
        map.put("checkCode", devCheckAdapter.getData().get(position).getCode());
        map.put("spotCheckName", devCheckAdapter.getData().get(position).getCheckType());
        if (devCheckAdapter.getData().get(position).isChecked()) {
            map.put("adopt", "1");
        } else {
            map.put("adopt", "0");
        }
        MyOKGO.getData("https://company.example/phoneApp/addAdopt", "AccountTaskActivity", map, DATA, new MyInter() {
            @Override
            public void onSuccess(String s, int id) {

            }

            @Override
            public void onFail(String s, int id) {

            }
        });
    }

    /**
     * Index into devCheckAdapter's data of the last tapped check row; 0 before any tap.
     */
    private int position;

    /**
     * Sends one addAdopt request per check row, with its remark and pass flag. String
     * concatenation turns a null remark into the text "null". All requests use request id 1111,
     * and their replies are ignored.
     */
    private void sendRemarks() {
        for (DevCheckBean.ObjectBean.DeviceSpotCheckListBean item : devCheckAdapter.getData()) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("token", token);
            map.put("batchCode", item.getBatchCode());
            map.put("checkCode", item.getCode());
            map.put("spotCheckName", item.getCheckType());
            map.put("remarks", item.getReamrk()+"");
            if (item.isChecked()) {
                map.put("adopt", "1");
            } else {
                map.put("adopt", "0");
            }
            MyOKGO.getData("https://company.example/phoneApp/addAdopt", "AccountTaskActivity", map, 1111, new MyInter() {
                @Override
                public void onSuccess(String s, int id) {

                }

                @Override
                public void onFail(String s, int id) {

                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_task;
    }

    @Override
    public void initData() {

    }
}
