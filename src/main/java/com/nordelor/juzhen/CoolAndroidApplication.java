/*
 * Sets up app-wide pieces once the application process starts. Loading the class registers the
 * default pull-to-refresh header and footer. onCreate stores the instance in a static field and,
 * only when the stored "ifFirst" flag equals "1", starts the push SDK and the small-video
 * recorder. getInstance and context both return that static instance.
 */
package com.nordelor.juzhen;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import com.nordelor.juzhen.android.utils.SPUtils;
import com.igexin.sdk.PushManager;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;

public class CoolAndroidApplication extends Application{
    /**  application全局上下文 ，由于这里程序启动后，这个类会实例化，因此可以确保这个值不会空**/
    private static CoolAndroidApplication application;
    /**  获取上下文实例的静态方法 **/
    public static CoolAndroidApplication getInstance() {
        // Returns null if called before onCreate has assigned the field.
        return application;
    }

    // every list's pull-down and pull-up shows these, and finishRefresh/finishLoadMore can reset them
    static {
        // A static initializer runs when the class loads, so these creators are in place before
        // any SmartRefreshLayout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override

    public void onCreate() {
        super.onCreate();
        // Must be assigned before the init calls below, so anything they reach through getInstance
        // or context gets a non-null value.
        application=this;
        // The flag is read as a String with default "0", so a missing key skips both inits.
        if (SPUtils.get(CoolAndroidApplication.this, "ifFirst", "0").equals("1")) {
            //初始化推送
            initIPush();
            //初始化小视频录制
            initSmallVideo();
        }
    }

    //初始化推送
    private void initIPush(){
        Log.d("TAG", "initializing sdk...");
        PushManager.getInstance().initialize(this);
    }

    //小视频录制
    /**
     * 初始化
     */
    public static void initSmallVideo() {

            // 设置拍摄视频缓存路径:
            File dcim = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // Every branch ends the cache path with "/mabeijianxi/" under the public DCIM
            // directory.
            if (DeviceUtils.isZte()) {
                if (dcim.exists()) {
                    JianXiCamera.setVideoCachePath(dcim + "/mabeijianxi/");
                } else {
                    // When DCIM does not exist, the "/sdcard/" part is swapped, e.g.
                    // "/sdcard/DCIM" becomes "/sdcard-ext/DCIM/mabeijianxi/".
                    JianXiCamera.setVideoCachePath(dcim
                            .getPath()
                            .replace("/sdcard/", "/sdcard-ext/")
                            + "/mabeijianxi/");
                }
            } else {
                JianXiCamera.setVideoCachePath(dcim + "/mabeijianxi/");
            }
            // Runs after the cache path is set, so initialize sees the chosen path.
            JianXiCamera.initialize(false,null);
    }

    /**
     * 返回全局的实例
     */
    public static synchronized CoolAndroidApplication context() {

        // Synchronized, but it only reads the same static field that getInstance returns.
        return application;
    }

}
