// Stand-in for AppUpdate 2.x (com.azhon.appupdate.manager.DownloadManager): one shared manager that
// downloads the apk from apkUrl through OkHttp, off the main thread, into the app's cache dir as apkName.
// No update dialog is shown and installing is the device's part. When System property "server.url" is
// set, the download goes to that origin with the URL's path and query kept.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Version code, name, description and small icon are only stored and never read here, so they give
 * no version check, dialog or notification, as the library's manager does with them.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate.DownloadManager";
    private static DownloadManager manager;

    private final OkHttpClient client = new OkHttpClient();
    private Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode;
    private String apkVersionName;
    private String apkDescription;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager();
        }
        manager.context = context.getApplicationContext();
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        HttpUrl url = HttpUrl.get(apkUrl);
        String server = System.getProperty("server.url");
        if (server != null && !server.isEmpty()) {
            HttpUrl origin = HttpUrl.get(server);
            url = url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        }
        final File apk = new File(context.getCacheDir(), apkName);
        final boolean log = configuration.isEnableLog();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (log) {
                    Log.e(TAG, "apk download failed: " + call.request().url(), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " " + r.message());
                    }
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    apk.delete();
                    if (log) {
                        Log.e(TAG, "apk download failed: " + call.request().url(), e);
                    }
                }
            }
        });
    }
}
