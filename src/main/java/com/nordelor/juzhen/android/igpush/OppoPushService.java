/*
 * Initializes the Heytap push manager on each start command and, where push is supported,
 * schedules a check one second later that requests notification permission once a register id
 * exists. The static handler is shared across instances; onDestroy removes every pending callback
 * on it.
 */
package com.nordelor.juzhen.android.igpush;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.PushService;

public class OppoPushService extends PushService {
    private static Handler handler = new Handler();

    private Runnable sRunnable = new RequestNotificationRunnable();

    public OppoPushService() {
        super();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HeytapPushManager.init(this.getApplicationContext(), false);
        if (HeytapPushManager.isSupportPush()) {
            handler.postDelayed(sRunnable, 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    // Retries until a register id is available, then asks for notification permission
    protected static class RequestNotificationRunnable implements Runnable {
        @Override
        public void run() {
            if (TextUtils.isEmpty(HeytapPushManager.getRegisterID())) {
                // No retry limit: polling repeats every two seconds until an id appears or
                // onDestroy clears the handler.
                handler.postDelayed(this, 2000);
            } else {
                HeytapPushManager.requestNotificationPermission();
            }
        }
    }
}
