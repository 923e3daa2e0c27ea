// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), a device service: no push connection is
// made; the calls only record what the app asked for.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private int badgeNum;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void setHeartbeatInterval(Context context, int interval) {
    }

    public void setBadgeNum(Context context, int badgeNum) {
        this.badgeNum = badgeNum;
    }
}
