/*
 * Main screen hosting four fragment pages in a NoScrollViewPager under one of two bottom bars. The
 * stored "ifNew" flag picks the bar. When false, it is the library BottomNavigationBar with a
 * floating count TextView. When true, it is a custom row of five LinearLayouts, one of which opens
 * the scanner. initView builds the bar, fills mFragmentList, then attaches the adapter, so tab
 * index i always maps to list index i. onResume fetches the badge count and, when "ifFirst" is
 * "1", the server version, which can start a forced APK download. EventBus carries the scan result
 * out as MessageEvent and brings badge counts in as MessageWrap.
 */
package com.nordelor.juzhen.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.NumberProgressBar;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.ScanActivity1;
import com.nordelor.juzhen.android.bean.BaseBean;
import com.nordelor.juzhen.android.bean.MessageEvent;
import com.nordelor.juzhen.android.bean.MessageWrap;
import com.nordelor.juzhen.android.bean.VersionBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.fragment.HomeFragment;
import com.nordelor.juzhen.android.fragment.MessageCenterFragemnt;
import com.nordelor.juzhen.android.fragment.MyCenterFragment;
import com.nordelor.juzhen.android.fragment.NewHomeFragment;
import com.nordelor.juzhen.android.fragment.WebviewFragment;
import com.nordelor.juzhen.android.fragment.WorkHomeFragment;
import com.nordelor.juzhen.android.utils.DpUtils;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.nordelor.juzhen.android.utils.TimerOutInter;
import com.nordelor.juzhen.android.view.NoScrollViewPager;
import com.igexin.sdk.PushManager;
import com.just.agentweb.AgentWebConfig;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;
    @BindView(R.id.vp_home)
    NoScrollViewPager mViewPager;
    /**
     * Order of insertion is the page order; onClick and the tab listener index into it as 0 to 3.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    private TextView textView;
    @BindView(R.id.re_bottom)
    RelativeLayout reBottom;//底部菜单根布局
    private LinearLayout llone;//工作台按钮
    private LinearLayout lltwo;//应用按钮
    private LinearLayout llthree;//消息中心按钮
    private LinearLayout llfour;//我的按钮
    private LinearLayout llScan;//扫一扫按钮
    @BindView(R.id.tv_new_work)
    TextView tv_new_work;//工作台文字控件
    @BindView(R.id.tv_new_appcenter)
    TextView tv_new_appcenter;//应用文字控件
    @BindView(R.id.tv_new_message)
    TextView tv_new_message;//消息中心文字控件
    @BindView(R.id.tv_new_my)
    TextView tv_new_my;//我的文字控件
    @BindView(R.id.image_cloud)
    ImageView image_cloud;//工作台图标控件
    @BindView(R.id.image_appcentener)
    ImageView image_appcentener;//应用图标控件
    @BindView(R.id.image_message)
    ImageView image_message;//消息中心图标控件
    @BindView(R.id.image_user_icon)
    ImageView image_user_icon;//我的图标控件
    private String token;//token
    private MyOKGO myOKGO;//网络请求类
    private String versionName;//版本名
    private String androidRemark;//更新说明
    private String versionUrl;//版本地址
    private int androidVersionNoIn;//版本号
    private DownloadManager manager;//下载管理器

    //扫码请求码
    static final int SCAN_CODE = 20001;
    static final int VIDEO_REQUEST = 20002;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Created in code here and added to relativeLayout only on the library-bar path;
        // onGetMessage updates it on either path.
        textView = new TextView(mContext);
        EventBus.getDefault().register(this);
        // The bar setup runs before the fragments are added; either branch adds exactly four
        // fragments.
        if ((boolean) SPUtils.get(mContext, "ifNew",false)) {
            initNewBottom();
            mFragmentList.add(new NewHomeFragment());//新的首页界面

            mFragmentList.add(new WorkHomeFragment());

            mFragmentList.add(new MessageCenterFragemnt());
            mFragmentList.add(new MyCenterFragment());
        } else {
            initNavigationBar();
            mFragmentList.add(new HomeFragment());

            mFragmentList.add(new WebviewFragment());

            mFragmentList.add(new MessageCenterFragemnt());
            mFragmentList.add(new MyCenterFragment());

        }
        // Must come after the list is filled, since the adapter reads mFragmentList for both
        // getItem and getCount.
        initViewPager();
        myOKGO = new MyOKGO();
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
        // Prefers the in-memory token; if empty, it loads the stored one and writes it back to
        // MyCog.token so later readers see it.
        token = MyCog.token;
        if (TextUtils.isEmpty(token)){
            token = (String) SPUtils.get(mContext, "token", "");
            MyCog.token = token;
        }
        myOKGO.setTimeOutListener(new TimerOutInter() {
            @Override
            public void onResult() {
                RxActivityTool.skipActivityAndFinishAll(mContext, LoginActivity.class);
            }
        });
    }

    /**
     * 首页新的底部菜单条目加载
     */
    private void initNewBottom() {
        // Only one bottom bar is visible at a time; initNavigationBar sets the opposite
        // visibilities.
        mBottomNavigationBar.setVisibility(View.GONE);
        reBottom.setVisibility(View.VISIBLE);
        llone = (LinearLayout) findViewById(R.id.ll_one);
        lltwo= (LinearLayout) findViewById(R.id.ll_two);
        llthree = (LinearLayout) findViewById(R.id.ll_three);
        llfour = (LinearLayout) findViewById(R.id.ll_four);
        llScan = (LinearLayout) findViewById(R.id.ll_scan);
        llone.setOnClickListener(this);
        lltwo.setOnClickListener(this);
        llthree.setOnClickListener(this);
        llfour.setOnClickListener(this);
        llScan.setOnClickListener(this);

    }

    /**
     * 初始化底部导航栏
     */
    private void initNavigationBar() {
        mBottomNavigationBar.setVisibility(View.VISIBLE);
        reBottom.setVisibility(View.GONE);
        // Four items in the same order as the fragment list, so the tab position passed to
        // onTabSelected is the page index.
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setBarBackgroundColor("#EDEFF2")
                .setInActiveColor("#333333")
                .setActiveColor("#28D196")
                .addItem(new BottomNavigationItem(R.mipmap.home_select, R.string.activity_main_home).setInactiveIconResource(R.mipmap.home_noselect))
                .addItem(new BottomNavigationItem(R.mipmap.yingyong_select, "工作台").setInactiveIconResource(R.mipmap.yingyong_noselect))
                .addItem(new BottomNavigationItem(R.mipmap.data_select, R.string.activity_main_guide).setInactiveIconResource(R.mipmap.data_noselect))
                .addItem(new BottomNavigationItem(R.mipmap.my_select, R.string.activity_main_project).setInactiveIconResource(R.mipmap.my_noselect))
                .initialise();

        new ShapeBadgeItem().setEdgeMarginInDp(mContext, 5);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                DpUtils.dip2px(mContext, 16), DpUtils.dip2px(mContext, 16));
        textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Right margin is three-eighths of the display width in pixels minus 50. For example, a
        // 1080-wide display gives 405 - 50 = 355 px. The bottom margin is the px2dip conversion of
        // 270.
        textParams.setMargins(0, 0, (int) (3f * ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 8f) - 50, DpUtils.px2dip(mContext, 270));
        textView.setLayoutParams(textParams);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(11);
        textView.setText("1");
        textView.setBackgroundResource(R.drawable.bg_task_num);
        // Starts hidden; onGetMessage shows it only for counts above zero.
        textView.setVisibility(View.GONE);
        relativeLayout.addView(textView);
        // Selecting tab n moves the pager to page n; the unselected and reselected callbacks do
        // nothing.
        mBottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    private void initViewPager() {
        // The adapter serves fragments straight from mFragmentList rather than creating them per
        // position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // With four pages, a limit of 3 keeps every page alive while any one is shown.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check uses the same "ifFirst" gate as the application's push init. The badge
        // request below runs on every resume.
        if (SPUtils.get(this, "ifFirst", "0").equals("1")) {
            //版本检测
            getVersion();
        }
        //获取角标
        getBadgeNum();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so this destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        AgentWebConfig.clearDiskCache(mContext);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan request is handled; other request codes and cancelled results
        // fall through.
        if (resultCode == RESULT_OK) {
            if (requestCode == SCAN_CODE) {
                Log.e("main", data.getStringExtra("result"));
                // Re-broadcasts the scanner's "result" extra so any MessageEvent subscriber can
                // act on the scanned text.
                MessageEvent event = new MessageEvent(data.getStringExtra("result"));
                EventBus.getDefault().post(event);
                }
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        Log.e("message", "" + wrap.message);
        // For example, a message of 5 shows "5" on the count view, while 0 or a negative value
        // hides it.
        if (wrap.message > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + wrap.message);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_one:
                //工作台
                mViewPager.setCurrentItem(0);
                // setNew resets all four tabs to the plain style first, so only the tab
                // highlighted next stays highlighted.
                setNew();
                tv_new_work.setTextColor(Color.parseColor("#252D71"));
                image_cloud.setImageResource(R.mipmap.cloud_click);
                break;
            case R.id.ll_two:
                //应用
                mViewPager.setCurrentItem(1);
                setNew();
                tv_new_appcenter.setTextColor(Color.parseColor("#252D71"));
                image_appcentener.setImageResource(R.mipmap.appcentener);
                break;
            case R.id.ll_three:
                //消息中心
                mViewPager.setCurrentItem(2);
                setNew();
                tv_new_message.setTextColor(Color.parseColor("#252D71"));
                image_message.setImageResource(R.mipmap.message_icon_click);
                break;
            case R.id.ll_four:
                //我的
                mViewPager.setCurrentItem(3);
                setNew();
                tv_new_my.setTextColor(Color.parseColor("#252D71"));
                image_user_icon.setImageResource(R.mipmap.user_icon_click);
                break;
            case R.id.ll_scan:
                // The result comes back to onActivityResult under SCAN_CODE.
                RxActivityTool.skipActivityForResult(this, ScanActivity1.class, SCAN_CODE);
                break;
            default:break;
        }
    }

    /**
     * Gives every custom-bar tab its unselected text colour and icon; onClick calls it before
     * highlighting one tab.
     */
    private void setNew(){
        tv_new_work.setTextColor(Color.parseColor("#171717"));
        tv_new_appcenter.setTextColor(Color.parseColor("#171717"));
        tv_new_message.setTextColor(Color.parseColor("#171717"));
        tv_new_my.setTextColor(Color.parseColor("#171717"));
        image_cloud.setImageResource(R.mipmap.cloud);
        image_appcentener.setImageResource(R.mipmap.appcentener_unclick);
        image_message.setImageResource(R.mipmap.message_icon);
        image_user_icon.setImageResource(R.mipmap.user_icon);
    }

    /**
     * 版本号检测
     */
    private void getVersion(){
        // The response fills the four version fields that startUpdate later reads, so startUpdate
        // must not run before this succeeds.
        MyOKGO.getData("https://app.cloudoffice.example/app/version", "MainActivity", new TreeMap<String, String>(), 111, new MyInter() {
            @Override
            public void onSuccess(String data, int id) {
                if (data!=null){
                    VersionBean versionBean = GsonUtil.GsonToBean(data, VersionBean.class);
                    versionName = versionBean.getData().getAndroidVersionNoOut();//线上版本号
                    versionUrl = versionBean.getData().getApkUrl();//版本apk地址
                    androidRemark = versionBean.getData().getAndroidRemark();//更新说明
                    androidVersionNoIn =  versionBean.getData().getAndroidVersionNoIn();
                    //线上版本跟本地版本号对比不同时，提示更新
                    if (!versionName.equals(getVersionName(mContext))){
                        startUpdate();
                    }

                }
            }

            @Override
            public void onFail(String fail, int id) {

            }
        });
    }

    /**
     * 获取角标数
     */
    private void getBadgeNum(){
        MyOKGO.getData("https://app.cloudoffice.example/app/home/getBadgeNum", "MainActivity", new TreeMap<String, String>(), 111, new MyInter() {
            @Override
            public void onSuccess(String data, int id) {
                if (data!=null){
                    BaseBean baseBean = GsonUtil.GsonToBean(data, BaseBean.class);
                    // The data field must hold a decimal integer string for parseInt.
                    int num = Integer.parseInt(baseBean.getData());
                    //角标逻辑
                    PushManager.getInstance().initialize(mContext);
                    PushManager.getInstance().setHeartbeatInterval(mContext,7);
                    PushManager.getInstance().setBadgeNum(mContext,num);


                }
            }

            @Override
            public void onFail(String fail, int id) {

            }
        });
    }

    /**
     * 通过华为桌面设置角标数
     */
    public void setBadgeNum(int num) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", "com.nordelor.juzhen.android");
            extra.putString("class", "com.nordelor.juzhen.android.activity.SplashActivity");
            extra.putInt("badgenumber", num);
            // Asks a launcher content provider to change the badge for the given package and
            // class; if that provider is absent, the call throws.
            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            // Any failure is only logged, so the badge silently stays unchanged.
            Log.e("aaaa", "catch");
        }
    }


    public static String getVersionName(Context context) {

        //包管理器
        PackageManager pm = context.getPackageManager();

        String versionName = null;
        try {
            // Flag 0 asks for the basic PackageInfo, which is enough for versionName.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package lookup throws NameNotFoundException.
        return versionName;
    }

    private NumberProgressBar progressBar;

    /**
     * 进度回调监听器
     */
    private OnDownloadListenerAdapter listenerAdapter = new OnDownloadListenerAdapter() {

        /**
         * 下载中...
         *
         * @param max      总进度
         * @param progress 当前进度
         */
        @Override
        public void downloading(int max, int progress) {
            // Scales to a 0–100 percentage, e.g. 250 of 1000 bytes gives 0.25 and a progress of
            // 25.
            double v = progress * 1.0 / max;
            progressBar.setMax(100);
            progressBar.setProgress((int) (v * 100));
        }
    };
    private void startUpdate() {
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(true)
                //设置强制更新
                .setForcedUpgrade(true);
        // Takes the library's shared DownloadManager instance for this context.
        manager = DownloadManager.getInstance(this);
        // URL, version code, name and description all come from the fields set in getVersion.
        // Forced upgrade plus jump-to-install means the download proceeds straight to the
        // installer.
        manager.setApkName("办公助手.apk")
                .setApkUrl(versionUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setConfiguration(configuration)
                //设置版本号
                .setApkVersionCode(androidVersionNoIn)
                //设置版本名字，更新对话框中会显示
                .setApkVersionName(versionName)
                //设置更新对话框显示的内容
                .setApkDescription(androidRemark)
                .download();
    }




}
