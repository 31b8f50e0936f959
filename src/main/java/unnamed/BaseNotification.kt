/*
 * Builds and posts a custom-layout notification from a PushConfig, with subclasses supplying the
 * title, id, shortcut type, ongoing flag and RemoteViews. show() takes a silent, high-priority
 * builder, attaches a content intent built from a ShortcutParcel, sets the custom view and posts
 * it under getNotifyId(). Posting again with the same id therefore replaces the earlier
 * notification. createClosePendingIntent separately yields a broadcast to
 * NotificationCloseReceiver that carries that id.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.RomUtils
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.factory.NotifyPushFactory
import com.xm.push.notify.NotificationCloseReceiver

abstract class BaseNotification(val config: PushConfig) {
    abstract fun getTitle(): String

    abstract fun getNotifyId(): Int

    abstract val shortcutType: ShortcutType

    abstract fun isOngoing(): Boolean

    protected abstract fun createRemoteViews(context: Context): RemoteViews

    fun createClosePendingIntent(context: Context): PendingIntent? {
        val intent = Intent(context, NotificationCloseReceiver::class.java)
        intent.setAction("com.xm.notify.CLOSE_NOTIFY")
        ActivityIntents.putExtras(intent, "notify_id" to getNotifyId(), "from" to config.id.toString())
        // Adding 1234 gives each notification id its own request code, and FLAG_CANCEL_CURRENT
        // cancels any earlier matching PendingIntent so the extras just written take effect.
        val requestCode = getNotifyId() + 1234
        // The analytics helper gets the same arguments before the PendingIntent is created, and
        // gets the result afterwards.
        PushAutoTrackHelper.hookIntentGetBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            pendingIntent, context,
            requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT
        )
        return pendingIntent
    }

    fun show(context: Context, id: String) {
        val builder = createNotifyBuilder(context,id)
        // A null jumpConfig or tab becomes an empty string, so the parcel never holds null for
        // them.
        val shortcutParcel: ShortcutParcel = ShortcutParcel(
            this.shortcutType,
            getTitle(),
            config.jumpConfig ?: "",
            config.tab ?: "",
            config.id
        )
        val pendingIntent: PendingIntent? = ShortcutIntentHelper.createPendingIntent(context, shortcutParcel)
        builder.setContentIntent(pendingIntent)

        val remoteView = createRemoteViews(context)
        // From API 26 the RemoteViews is set as the custom content view; older releases use
        // setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(remoteView)
        } else {
            builder.setContent(remoteView)
        }
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }
        NotificationManagerCompat.from(context).notify(this.getNotifyId(), builder.build())
    }

    private fun createNotifyBuilder(context : Context,id : String): NotificationCompat.Builder {
        // Title, text and ticker stay empty, and the visible content comes from the RemoteViews.
        // The later setVibrate with an empty array overrides setVibrate(null), and with no sound
        // the notification stays silent. Ongoing notifications are not auto-cancelled.
        val builder = NotificationCompat.Builder(context, NotifyPushFactory.channelId())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setContentText("")
            .setOngoing(this.isOngoing())
            .setVibrate(null)
            .setGroup("静默通知")
            .setAutoCancel(!this.isOngoing())
            .setShowWhen(false)
            .setSound(null)
            .setVibrate(LongArray(0))
            .setExtras(
                Bundle().apply {
                    // The string id passed to show is kept under notification_id, apart from the
                    // int id that notify uses.
                    putString("notification_id",id)
                }
            )
        return builder
    }
}
