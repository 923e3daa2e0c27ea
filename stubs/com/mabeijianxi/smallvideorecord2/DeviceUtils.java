// Stand-in for small-video-record2 (com.mabeijianxi.smallvideorecord2.DeviceUtils): device checks.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

import java.util.Locale;

/**
 * Checks Build.MANUFACTURER and Build.MODEL for "zte", ignoring case.
 */
public class DeviceUtils {

    public static boolean isZte() {
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("zte") || Build.MODEL.toLowerCase(Locale.ROOT).contains("zte");
    }
}
