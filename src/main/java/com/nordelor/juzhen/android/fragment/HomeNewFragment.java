/*
 * Drives the home tab: reads the session token and stored profile values, fills the header, sets
 * up four task-list pages, and asks the server for task counts and the unread-notice count.
 * Tapping the avatar opens a side dialog that can change the photo, place a call, log out or open
 * a web page. Changing the photo runs permission request, image pick, onActivityResult, optional
 * compression, upFile, then upHeadUrl, which saves the new avatar and reloads both avatar images.
 * A call goes through makePhoneCall and checkReadPermission; the number waits in telPhone until
 * onRequestPermissionsResult answers.
 */
package com.nordelor.juzhen.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.ChatActivity;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.MessageActivity;
import com.nordelor.juzhen.android.activity.ScanActivity1;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.adapter.HomeTabAdapter;
import com.nordelor.juzhen.android.bean.NoReadNumBean;
import com.nordelor.juzhen.android.bean.TaskNumBean;
import com.nordelor.juzhen.android.bean.UpImagBean;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxui.view.dialog.RxDialogTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HomeNewFragment extends BaseFragment {
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.scan)
    LinearLayout scan;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.tv_todo)
    TextView tvTodo;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.ll_daiban)
    LinearLayout llDaiban;
    Unbinder unbinder;
    /**
     * Set once in initView and sent with every request; it is not refreshed if the stored token
     * changes later.
     */
    private String token;
    private MyOKGO myOKGO;
    private CustomDialog customDialog;
    /**
     * Keeps the number of the last makePhoneCall so onRequestPermissionsResult can dial it after
     * the asynchronous permission prompt.
     */
    private String telPhone;
    private RxPermissions rxPermissions;
    /**
     * Passed to requestPermissions for CALL_PHONE and matched again in onRequestPermissionsResult
     * to recognise that answer.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Avatar view inside the side dialog; it stays null until showDialog has run once, and
     * upHeadUrl loads the new image into it.
     */
    private ImageView head;
    private String userCode;
    private HomeTabAdapter homeTabAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding then fills every @BindView field from that
        // root, and the Unbinder is kept so onDestroyView can release the views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone; the binding throws
        // IllegalStateException on a second unbind, so it must run once per bind.
        unbinder.unbind();
    }

    @Override
    public void initView(View rootView) {
        // The in-memory token wins; if it is empty, the stored "token" is used, and a missing key
        // yields "".
        if (!TextUtils.isEmpty(MyCog.token)) {
            token = MyCog.token;
        } else {
            token = (String) SPUtils.get(mContext, "token", "");
        }
        userCode = (String) SPUtils.get(mContext, "userCode", "");
        myOKGO = new MyOKGO();
        // When a request times out, the user is sent to the login screen and every open activity
        // is finished.
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        rxPermissions = new RxPermissions(this);
        // SPUtils.get returns an Object, so appending "" turns it into text; a missing key shows
        // an empty string.
        tvUserName.setText(SPUtils.get(mContext, "loginName", "") + "");
        tvCompanyName.setText(SPUtils.get(mContext, "companyName", "") + "");
        MyGlide.loadCircle(SPUtils.get(mContext, "avatar", "") + "", imgHead);
        // Page i uses type "i+1" and the title at the same index, so the fragments and the titles
        // must stay in the same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TaskTabFragment.newInstance("1"));
        fragments.add(TaskTabFragment.newInstance("2"));
        fragments.add(TaskTabFragment.newInstance("3"));
        fragments.add(TaskTabFragment.newInstance("4"));
        List<String> titles = new ArrayList<>();
        titles.add("待办");
        titles.add("我发起");
        titles.add("我处理");
        titles.add("抄送");

        homeTabAdapter = new HomeTabAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(homeTabAdapter);
        // Keeps up to two pages on each side of the current one; from page 0, pages 1 and 2 stay
        // alive and page 3 may be destroyed.
        viewpager.setOffscreenPageLimit(2);
        // Runs after setAdapter because the tab strip builds its tabs from the pager's adapter and
        // titles.
        tabLayout.setViewPager(viewpager);
        viewpager.setCurrentItem(0);

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(mContext, ScanActivity1.class);
            }
        });
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        llNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(mContext, MessageActivity.class);
            }
        });
        llDaiban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(mContext, ChatActivity.class);
            }
        });
        // Both requests run every time the view is built; they only update the counters and the
        // unread badge.
        getdata();
        getReadNum();
    }

    private void showDialog() {
        // The dialog and its click listener are created on the first tap only, and later taps
        // reuse the same instance.
        if (customDialog == null) {
            customDialog = new CustomDialog(mContext, R.layout.dialog_my_center, new int[]{R.id.image_head, R.id.tv_name, R.id.tv_gangwei,
                    R.id.ll_change, R.id.ll_call, R.id.ll_note, R.id.ll_clean, R.id.ll_quit, R.id.ll_diss, R.id.tv_fuwu, R.id.tv_yinsi}, true, true, Gravity.LEFT, R.style.left_animation);
            customDialog.setOnDialogItemClickListener((dialog, view) -> {
                switch (view.getId()) {
                    // The dialog stays open while a photo is picked, so its avatar can be
                    // refreshed by upHeadUrl.
                    case R.id.ll_change:
                        chosePhoto();
                        break;
                    case R.id.ll_call:
                        customDialog.dismiss();
                        makePhoneCall("05550000000");
                        break;
                    case R.id.ll_clean:
                        customDialog.dismiss();
                        MyToast.showSuccess(mContext, "清理缓存成功");
                        break;
                    case R.id.ll_quit:
                        // Only the stored token is blanked; the new task flags then remove every
                        // existing activity in the task before the login screen opens.
                        SPUtils.put(mContext, "token", "");
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(mContext, LoginActivity.class);
                        startActivity(intent);
                        customDialog.dismiss();
                        break;
                    case R.id.ll_diss:
                        customDialog.dismiss();
                        break;
                    // Both links open in the in-app web view through go; the dialog stays open
                    // behind it.
                    case R.id.tv_fuwu:
                        go("https://pc.workflow.example/service.html");
                        break;
                    case R.id.tv_yinsi:
                        go("https://pc.workflow.example/privacy.html");
                        break;
                    default:
                        break;
                }
            });
        }
        customDialog.show();
        // getViews follows the order of the ID array passed to the dialog, so indexes 0, 1 and 2
        // are image_head, tv_name and tv_gangwei.
        head = (ImageView) customDialog.getViews().get(0);
        TextView tv_name = (TextView) customDialog.getViews().get(1);
        TextView tv_gangwei = (TextView) customDialog.getViews().get(2);
        // Name, company and avatar are read again on every show, so changes saved since the last
        // show appear.
        tv_name.setText(SPUtils.get(mContext, "loginName", "") + "");
        tv_gangwei.setText(SPUtils.get(mContext, "companyName", "") + "");
        MyGlide.loadCircle(SPUtils.get(mContext, "avatar", "") + "", head);
    }

    private void chosePhoto() {
        // RxPermissions emits true only when both camera and storage permissions are granted; on
        // any denial nothing happens.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // The picked image comes back to this fragment's onActivityResult, where
                        // case 5002 handles the gallery.
                        RxPhotoTool.openLocalImage(this);
                    }
                });
    }

    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true when the permission is already held; otherwise it starts the request and
        // returns false, so the caller must wait for onRequestPermissionsResult.
        boolean flag = true;
        //判断是否拥有权限
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            //请求权限方法，经本页发起，结果回到本页的 onRequestPermissionsResult
            requestPermissions(new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Only one permission was requested, so only the first result is checked; in every
                // other case the saved number goes back to makePhoneCall, which checks the
                // permission again.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    makePhoneCall(telPhone);
                }
                break;
            default:
                break;
        }
    }


    public void makePhoneCall(String phoneCall) {
        // Stored before the check because, if permission is missing, the dial happens later from
        // onRequestPermissionsResult.
        telPhone = phoneCall;
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            // ACTION_CALL dials at once without a confirmation screen, which is why CALL_PHONE
            // must be granted first.
            startActivity(new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + phoneCall)));
        }
    }

    private void getdata() {
        // The only parameter is the token; "HomeFragment" is the request tag and 1001 the flag
        // passed back to the callback.
        TreeMap map = new TreeMap();
        map.put("token", this.token);
        MyOKGO.getData("https://app.workflow.example/phoneApp/getNewTaskNum", "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int flag_network) {
                TaskNumBean taskNumBean;
                // A null result leaves the counters as they are, and onFail does nothing, so a
                // failed request keeps the values from the layout.
                if (result != null) {
                    taskNumBean = GsonUtil.GsonToBean(result, TaskNumBean.class);
                    taskNumBean.getObject();
                    tvTodo.setText(taskNumBean.getObject().getToDoTask());
                    tvFinish.setText(taskNumBean.getObject().getFinishTask());
                    tvNum.setText(taskNumBean.getObject().getTaskQuality());
                }
            }

            @Override
            public void onFail(String errorInfo, int flag_network) {

            }
        });
    }

    private void getReadNum() {
        TreeMap map = new TreeMap();
        map.put("token", this.token);
        MyOKGO.getData("https://app.workflow.example/bpmTaskNotice/getNotRead", "HomeFragment", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int flag_network) {
                NoReadNumBean noReadNumBean;
                if (result != null) {
                    noReadNumBean = GsonUtil.GsonToBean(result, NoReadNumBean.class);
                    // The badge shows for any count above zero and hides for zero or a negative
                    // count.
                    if (noReadNumBean.getObject() > 0) {
                        countTv.setVisibility(View.VISIBLE);
                    } else {
                        countTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String errorInfo, int flag_network) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK results go on to upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //相机返回
                case 5001:
                    // The camera photo's location comes from the URI RxPhotoTool saved when it
                    // opened the camera, not from the returned intent.
                    String imageAbsolutePath = RxPhotoTool.getRealFilePath(mContext, RxPhotoTool.imageUriFromCamera);
                    // Luban skips files of 100 KB or less and writes the compressed copy to the SD
                    // card root; only onSuccess uploads, and an error is just logged.
                    Luban.with(mContext).load(imageAbsolutePath).ignoreBy(100)
                            .setTargetDir(RxFileTool.getSDCardPath())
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
                    break;
                //相册返回
                case 5002:
                    // Gallery picks are uploaded without compression; a result with no URI uploads
                    // nothing.
                    if (data.getData() != null) {
                        File file = new File(RxPhotoTool.getImageAbsolutePath(mContext, data.getData()));
                        upFile(file);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void upFile(File file) {
        // The loading dialog stays up through both upFile and upHeadUrl and is closed by whichever
        // step finishes the chain.
        RxDialogTool.loading(mContext, "上传中");
        TreeMap map = new TreeMap();
        map.put("token", this.token);
        MyOKGO.UpLoadFile("https://upload.workflow.example/file", "TaskDetailsActivity", map, file, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int flag_network) {
                UpImagBean upImagBean;
                if (result != null) {
                    Log.e("Aaaa", "11111");
                    upImagBean = GsonUtil.GsonToBean(result, UpImagBean.class);
                    // The URL returned by the upload server becomes the new avatar value sent to
                    // the user service.
                    String image = upImagBean.getData();
                    upHeadUrl(image);
                }
            }

            @Override
            public void onFail(String errorInfo, int flag_network) {
                RxDialogTool.loadingCancel();
                MyToast.showError(mContext, "上传失败");
            }
        });
    }

    private void upHeadUrl(final String avatar) {
        TreeMap map = new TreeMap();
        map.put("userCode", this.userCode);
        map.put("avatar", avatar);
        // The token goes in the query string, while userCode and the new avatar URL are sent as
        // the post fields.
        MyOKGO.postData("https://app.workflow.example/user/changeAvatar?token=" + this.token, "TaskDetailsActivity", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int flag_network) {
                if (result != null) {
                    // Saving the avatar lets later runs of initView and showDialog show it; both
                    // avatar images are reloaded before the loading dialog closes.
                    SPUtils.put(mContext, "avatar", avatar);
                    MyGlide.loadCircle(avatar, head);
                    MyGlide.loadCircle(avatar, imgHead);
                    RxDialogTool.loadingCancel();
                }
            }

            @Override
            public void onFail(String errorInfo, int flag_network) {
                RxDialogTool.loadingCancel();
            }
        });
    }

    private void go(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("link", url);
        // WebViewActivity receives the page under "link" and the stored session cookie under
        // "cookie".
        bundle.putString("cookie", SPUtils.getUserConfigString(mContext, "cookie"));
        RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);
    }

}
