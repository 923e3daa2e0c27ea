// Stand-in for the Heytap (OPPO) push SDK 2.x (com.heytap.msp.push.HeytapPushManager), a device service:
// this device has no Heytap push service, so push is not supported and no register id is ever issued.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static String getRegisterID() {
        return null;
    }

    public static void requestNotificationPermission() {
    }
}
