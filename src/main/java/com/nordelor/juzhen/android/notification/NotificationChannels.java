/*
 * Registers the app's notification channels with the system notification service. It creates one
 * default-importance channel under the public id constant, so notification code can post to the
 * same id.
 */
package com.nordelor.juzhen.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class NotificationChannels {

    public static final String CHANNEL_COMMON_MESSAGE = "commonMessage";

    public static void createAllNotificationChannels(Context context) {
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == mManager) {
            return;
        }
        // Channels exist only from API 26; on older releases this returns without creating
        // anything, and notifications there are posted without a channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        final List<NotificationChannel> channels = new ArrayList<>();

        final NotificationChannel commonChannel = new NotificationChannel(CHANNEL_COMMON_MESSAGE, "消息通知",
                NotificationManager.IMPORTANCE_DEFAULT);

        channels.add(commonChannel);

        mManager.createNotificationChannels(channels);
    }
}
