/*
 * Builds the personal-centre screen. Once onCreateView has bound the views, initView attaches one
 * shared click listener to each entry and starts the person-centre request, whose callback fills
 * in the avatar, name, position and task badge. Clicks are routed by view id: most open another
 * screen, one toggles the ifNew flag and restarts the main screen, and one places a phone call. A
 * call goes through makePhoneCall, which keeps the number in telPhone, asks for CALL_PHONE when it
 * is missing, and retries from onRequestPermissionsResult once the answer arrives.
 */
package com.nordelor.juzhen.android.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.ChoseCompanyActivity;
import com.nordelor.juzhen.android.activity.MyAttendanceActivity;
import com.nordelor.juzhen.android.activity.MyMoneyActivity;
import com.nordelor.juzhen.android.activity.MyTaskActivity;
import com.nordelor.juzhen.android.activity.PersonHomeActivity;
import com.nordelor.juzhen.android.activity.PrivateDiskActivity;
import com.nordelor.juzhen.android.activity.SettingActivity;
import com.nordelor.juzhen.android.bean.PersonCenterBean;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.vondear.rxtool.RxActivityTool;

import java.util.TreeMap;

public class MyCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so the
     * call-permission answer can be told apart from other requests.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    private String token;
    private MyOKGO myOKGO;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    @Override
    public void initView(View view) {
        myOKGO=new MyOKGO();
        token=MyCog.token;
        // Each entry shares this fragment as its listener, so the switch in onClick decides the
        // action. A new entry needs both a listener here and a case there.
        imageSet.setOnClickListener(this);
        llMyTask.setOnClickListener(this);
        llPerson.setOnClickListener(this);
        llMoney.setOnClickListener(this);
        llKaoqing.setOnClickListener(this);
        llCall.setOnClickListener(this);
        llChange.setOnClickListener(this);
        llChangeCompany.setOnClickListener(this);
        llParivate.setOnClickListener(this);
        getPersonCenter();

    }
    @Override
    public void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super has inflated the layout. The returned Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view field. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_set:
                //进入设置界面
                RxActivityTool.skipActivity(mContext, SettingActivity.class);
                break;
            case R.id.ll_my_task:
                //进入我的任务界面
                RxActivityTool.skipActivity(mContext, MyTaskActivity.class);
                break;
            case R.id.ll_person:
                //进入个人主页
                Bundle bundle=new Bundle();
                // PersonHomeActivity receives the value 0 under the key "isMe".
                bundle.putInt("isMe",0);
                RxActivityTool.skipActivity(mContext, PersonHomeActivity.class,bundle);
                break;
            case R.id.ll_kaoqing:
                //考勤
                RxActivityTool.skipActivity(mContext, MyAttendanceActivity.class);

                break;
            case R.id.ll_money:
                RxActivityTool.skipActivity(mContext, MyMoneyActivity.class);
                break;
            case R.id.ll_call:
                // The call may not happen now: if permission is missing, makePhoneCall only asks
                // for it, and the call is placed later from the permission callback.
                makePhoneCall("055501000000");
                break;
            case R.id.ll_change_company:
                RxActivityTool.skipActivity(mContext, ChoseCompanyActivity.class);
               break;
            case R.id.ll_change:
                //切换 ifNew 标志并重新打开主界面
                SPUtils.put(mContext,"ifNew",!(boolean)SPUtils.get(mContext,"ifNew",false));
                MyCog.ifNew=!MyCog.ifNew;
                Intent intent = new Intent();
                // NEW_TASK together with CLEAR_TASK drops the current task, so MainActivity starts
                // fresh under the new flag and Back cannot return to the old screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(mContext,MainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_parivate:
                RxActivityTool.skipActivity(mContext, PrivateDiskActivity.class);
                break;
            default:
                break;
        }
    }

    //获取个人中心数据
    private void getPersonCenter(){
        // The map is empty, so the request carries no extra parameters.
        TreeMap treeMap=new TreeMap();

        // The request is asynchronous. Its result comes back through the MyInter callback with the
        // type 111 given here.
        MyOKGO.getData("https://app.example/app/personCenter","MainActivity",treeMap,111,new MyInter() {
            @Override
            public void onSuccess(String data, int type) {
                // A null body leaves the views untouched. Otherwise the JSON is parsed into
                // PersonCenterBean and its data part drives the UI.
                if (data!=null){
                    PersonCenterBean personCenterBean= GsonUtil.GsonToBean(data, PersonCenterBean.class);
                    PersonCenterBean.DataBean dataBean=personCenterBean.getData();
                    MyGlide.loadCircle(dataBean.getIcon(),tvIcon);
                    // The icon address is also saved in SPUtils under the key "Icon".
                    SPUtils.put(mContext,"Icon",dataBean.getIcon());
                    tvName .setText(dataBean.getName()+"");
                    tvPosition.setText(dataBean.getPosition()+"");
                    // The badge shows only for a positive count: 3 shows "3", while 0 hides it
                    // with GONE, so the view takes no space.
                    if (dataBean.getMyTaskNum()>0){
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText(dataBean.getMyTaskNum()+"");
                    }else {
                        tvNum.setVisibility(View.GONE);
                    }

                }


            }

            @Override
            public void onFail(String message, int type) {

            }
        });
    }
    // 用于判断是否已授予权限，未授予时发起申请
    public boolean checkReadPermission(String permission, int requestCode)  {
        // Returns true only when the permission is already granted. The request is asynchronous,
        // so a false result means the caller must wait for onRequestPermissionsResult.
        boolean result = true;
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            // Asked through this fragment, so the answer comes back to its onRequestPermissionsResult.
            requestPermissions(new String[]{permission}, requestCode);
            result = false;
        }
        return result;
    }

    // 权限处理的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers for other request codes are left to super.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // A denial shows a toast. In every other case, including an empty permissions array,
            // makePhoneCall runs again with the stored number and re-checks the permission.
            if ((permissions.length != 0 ) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(mContext, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                makePhoneCall(telPhone);
            }
        }
    }
    /**
     * Keeps the last number given to makePhoneCall so it survives the round trip through the
     * permission request.
     */
    private String telPhone;
    // 拨打电话，未授予拨号权限时先申请权限
    public void makePhoneCall(String phone) {
        telPhone=phone;
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            // ACTION_CALL dials at once rather than opening the dialer, which is why CALL_PHONE
            // must be granted first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }


    /**
     * Bound fields are package-visible so the generated MyCenterFragment_ViewBinding can assign
     * and clear them.
     */
    @BindView(R.id.image_set)
    ImageView imageSet;
    @BindView(R.id.ll_my_task)
    LinearLayout llMyTask;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_kaoqing)
    LinearLayout llKaoqing;
    Unbinder unbinder;
    @BindView(R.id.tv_icon)
    ImageView tvIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.ll_change_company)
    LinearLayout llChangeCompany;
    @BindView(R.id.ll_parivate)
    LinearLayout llParivate;



}
