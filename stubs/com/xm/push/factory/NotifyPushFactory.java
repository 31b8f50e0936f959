package com.xm.push.factory;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the push module's notification factory (com.xm.push, on no registry): the channel
 * its notifications are posted on, created on first use.
 */
public final class NotifyPushFactory {
    private static final String CHANNEL_ID = "push";

    private NotifyPushFactory() {
    }

    public static String channelId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_HIGH));
            }
        }
        return CHANNEL_ID;
    }
}
