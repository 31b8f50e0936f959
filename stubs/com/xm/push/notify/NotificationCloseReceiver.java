package com.xm.push.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

/**
 * Stand-in for the push module's close receiver (com.xm.push, on no registry): the close button of
 * a push notification sends {@link #ACTION_CLOSE} with the notification's id, and it is removed.
 */
public class NotificationCloseReceiver extends BroadcastReceiver {
    public static final String ACTION_CLOSE = "com.xm.notify.CLOSE_NOTIFY";
    public static final String EXTRA_NOTIFY_ID = "notify_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_CLOSE.equals(intent.getAction())) {
            return;
        }
        int notifyId = intent.getIntExtra(EXTRA_NOTIFY_ID, -1);
        if (notifyId != -1) {
            NotificationManagerCompat.from(context).cancel(notifyId);
        }
    }
}
