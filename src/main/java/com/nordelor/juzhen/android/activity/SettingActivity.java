/*
 * Settings screen with three rows, found by id in initView and all routed through one onClick.
 * back closes the screen; clean empties the app's cache directory and shows a success toast; quit
 * wipes both the stored and the in-memory token and restarts at LoginActivity.
 */
package com.nordelor.juzhen.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.utils.SPUtils;

import java.io.File;

/**
 * 设置：清除缓存、退出登录。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout clean;
    private LinearLayout quit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        clean = findViewById(R.id.clean);
        quit = findViewById(R.id.quit);
        back.setOnClickListener(this);
        clean.setOnClickListener(this);
        quit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clean:
                // The toast is shown whatever the individual delete calls return.
                deleteDir(getCacheDir());
                MyToast.showSuccess(mContext, "清理缓存成功");
                break;
            case R.id.quit:
                // With "token" stored as "", SplashActivity's next check finds no session and
                // opens LoginActivity.
                SPUtils.put(mContext, "token", "");
                MyCog.token = "";
                Intent intent = new Intent();
                // Clears the task so Back cannot return to screens opened before sign-out.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(mContext, LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //删除目录下的文件，目录本身保留
    private void deleteDir(File dir) {
        // listFiles gives null when dir is not a directory or cannot be read, which ends that
        // branch of the recursion quietly.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete removes a directory only when it is empty.
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }
}
