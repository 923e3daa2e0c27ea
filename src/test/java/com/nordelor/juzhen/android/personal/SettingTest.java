/*
 * Tests two SettingActivity actions without a backend. The clean button must empty the app cache
 * directory, subdirectories included, but keep the directory itself. The quit button must clear
 * the saved token in both SPUtils and MyCog.token and open LoginActivity in a new, cleared task.
 */
package com.nordelor.juzhen.android.personal;

import static com.nordelor.juzhen.android.personal.PersonalScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.LoginActivity;
import com.nordelor.juzhen.android.activity.SettingActivity;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings (SettingActivity): clear the cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A nested directory holding a file plus a loose file, so clearing must handle both a
        // subdirectory and a plain file.
        File dir = new File(a.getCacheDir(), "image_manager_disk_cache");
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.0"))) {
            out.write(new byte[]{1, 2, 3});
        }
        new File(a.getCacheDir(), "b.tmp").createNewFile();

        a.findViewById(R.id.clean).performClick();
        assertEquals(0, a.getCacheDir().listFiles().length);
        // The cache directory itself must remain.
        assertTrue(a.getCacheDir().exists());
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutForgetsTheTokenAndOpensLogIn() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The token is set in both places first, so the asserts can show both were cleared.
        SPUtils.put(a, "token", "t-123");
        MyCog.token = "t-123";
        a.findViewById(R.id.quit).performClick();
        Intent intent = started(a, LoginActivity.class);
        // Masking ignores other flags; both NEW_TASK and CLEAR_TASK must be set, so LoginActivity
        // starts in a new task with the old activities cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // With default "x", an empty result shows the key was set to an empty string rather than
        // removed.
        assertEquals("", SPUtils.get(a, "token", "x"));
        assertEquals("", MyCog.token);
    }
}
