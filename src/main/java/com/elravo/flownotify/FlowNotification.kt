/*
 * Posts a high-priority notification with a custom layout one second after show is called, but
 * only when the gating checks pass and more than 15 minutes have passed since the last post. show
 * builds the RemoteViews, and scheduleNotify registers lifecycle callbacks once before delaying
 * showInternal on the main looper. showInternal checks the gates, ensures the channel exists,
 * records the post time, tracks an event, calls onPrepare and posts. It then calls onShow from the
 * NotificationUtils.postNotificationCheck callback. Shared state is the enabled flag, which an
 * activity-created callback can clear, and activeChannelId, which initChannel sets.
 */
package com.elravo.flownotify

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

import unnamed.AppConfig3
import unnamed.ConfigManager2
import unnamed.DeviceInfo4
import unnamed.KeyValueStore2
import unnamed.NotificationUtils
import unnamed.StringDecoder

object FlowNotification {
    private val channelId = StringDecoder.decode("") // channel
    private val groupId = StringDecoder.decode("")
    private val notifyTag = StringDecoder.decode("")
    private val extraKey = StringDecoder.decode("")
    private val logTag = StringDecoder.decode("")
    private val lastShownKey = StringDecoder.decode("") // lastShowTime 上次展示时间
    private val timestampKey = StringDecoder.decode("")
    private var initialized = false
    /**
     * Replaced only on API 26+ by initChannel; on older versions the builder receives this initial
     * value.
     */
    private var activeChannelId = StringDecoder.decode("")

    /**
     * Read in showInternal after the one-second delay, so a change made while a post is pending
     * still applies to it.
     */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        FlowNotification.enabled = enabled
    }

    /**
     * onPrepare runs just before notify; onShow runs only if NotificationUtils invokes the check
     * callback.
     */
    interface ShowListener {
        fun onPrepare()
        fun onShow()
    }

    /**
     * Callable from Java as a static method; the RemoteViews are created right away while posting
     * is deferred.
     */
    @JvmStatic
    fun show(application: Application, smallIconId: Int, pendingIntent: PendingIntent?, showListen: ShowListener?) {
        scheduleNotify(application, createRemoteViews(application), smallIconId, pendingIntent, showListen)
    }

    // 判断开关
    private fun canShow(): Boolean {
        // All four conditions must hold; TextUtils.isEmpty is true for both null and empty, so a
        // missing device token blocks the notification.
        val shouldShow = enabled && RomUtils.isVivo() && !DeviceInfo4.isRestricted() && !TextUtils.isEmpty(
            DeviceInfo4.getDeviceToken()
        )
        return shouldShow
    }

    // 判断展示耗时
    private fun isWithinCooldown(): Boolean {
        // The window is 15 * 60 * 1000 = 900000 ms and inclusive: shown at T, a call at T+900000
        // is still blocked, while one at T+900001 passes.
        val lastShowTime = KeyValueStore2.getLong(lastShownKey)
        val now = System.currentTimeMillis()
        val duration = now - lastShowTime
        val durationRmb = StringDecoder.decode("") + duration + StringDecoder.decode("")
        val isWithinCooldown = duration <= 15 * 60 * 1000
        return isWithinCooldown
    }

    private fun showInternal(application: Application, remoteViews: RemoteViews, smallIconId: Int, pendingIntent: PendingIntent?, showListen: ShowListener?) {
        if (!ConfigManager2.isReady()) {
            val dummy = StringDecoder.decode("")
        }

        // check need show
        if (canShow() && !isWithinCooldown()) {
            // Must run before the builder because it sets activeChannelId.
            initChannel(application)
            val timestamp = StringDecoder.decode("")
            // The same timestamp and extraKey pair placed in the extras is later passed to
            // postNotificationCheck.
            val builder = NotificationCompat.Builder(application, activeChannelId)
                .setSmallIcon(smallIconId).setPriority(NotificationCompat.PRIORITY_HIGH).setTicker("")
                .setContentTitle("").setAutoCancel(true).setVibrate(LongArray(0))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI, 0)
                .setExtras(
                    Bundle().apply {
                        putString(extraKey, timestamp)
                    }
                )
                .setGroup(groupId).setShowWhen(false).setContentIntent(pendingIntent)
            // API 26+ uses setCustomContentView; older versions fall back to setContent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setCustomContentView(remoteViews)
            } else {
                builder.setContent(remoteViews)
            }
            // On Xiaomi devices the notification is posted without being marked as group summary.
            if (!RomUtils.isXiaomi()) {
                builder.setGroupSummary(true)
            }
            // The cooldown time is stored before notify, so the next 15 minutes stay blocked even
            // if posting has no visible effect.
            KeyValueStore2.put(lastShownKey, System.currentTimeMillis())
            StringDecoder.decode("")
            trackEvent(StringDecoder.decode(""), "")

            showListen?.onPrepare()
            // A fixed id of 40 with no tag means each new post replaces the previous one from this
            // object.
            NotificationManagerCompat.from(application).notify(40, builder.build())
            NotificationUtils.postNotificationCheck(application, timestamp, extraKey) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                trackEvent(StringDecoder.decode(""), "")
                showListen?.onShow()
            }
        }
    }

    /**
     * Creates the channel only when it is absent, then takes whatever id getVisibleChannelId
     * returns, which may differ from channelId.
     */
    private fun initChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(context).let {
                if (it.getNotificationChannel(channelId) == null) {
                    createChannel(it)
                }
                activeChannelId = NotificationUtils.getVisibleChannelId(it, channelId)
            }
        }
    }

    /**
     * The group is created before the channel that refers to it; high importance, the default
     * sound and an empty vibration pattern are set here.
     */
    private fun createChannel(notificationManager: NotificationManagerCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannelGroup(NotificationChannelGroup(groupId, groupId))
            val channel = NotificationChannel(channelId, StringDecoder.decode(""), NotificationManager.IMPORTANCE_HIGH).apply {
                group = groupId
                setSound(
                    Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
                vibrationPattern = LongArray(0)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Synchronized on the object, so concurrent show calls register the lifecycle callbacks
     * exactly once; the flag is never reset.
     */
    @Synchronized
    private fun initOnce(application: Application) {
        if (!initialized) {
            initialized = true
            registerCallbacks(application)
        }
    }

    private fun scheduleNotify(
        application: Application, remote: RemoteViews, smallIconId: Int,
        pendingIntent: PendingIntent?, showListen: ShowListener?
    ) {
        initOnce(application)
        // Each call schedules its own runnable. Runnables run one at a time on the main thread, so
        // the timestamp stored by the first one puts later ones inside the cooldown.
        Handler(Looper.getMainLooper()).postDelayed({
            showInternal(application, remote, smallIconId, pendingIntent, showListen)
        }, 1_000)
    }

    /**
     * A JSONException while building the properties is printed and the event is dropped; callers
     * pass an empty manufacturer.
     */
    private fun trackEvent(triggerScene: String, manufacturer: String) {
        try {
            val properties = JSONObject().apply {
                put(StringDecoder.decode(""), triggerScene)
                put(StringDecoder.decode(""), manufacturer)
            }
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Only inflates the layout reference; no view contents are set here.
     */
    private fun createRemoteViews(context: Context): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_default_flow_notify)
        return remoteViews
    }

    private fun registerCallbacks(application: Application) {
        // Callbacks are registered only when the package name equals AppConfig3.getMainPackage().
        if (application.packageName == AppConfig3.getMainPackage()) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                // Once an activity starts with the matching action, showing stays off until
                // setEnabled(true) is called.
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    activity.intent?.let {
                        if (StringDecoder.decode("") == it.action) {
                            setEnabled(false)
                        }
                    }
                }

                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }
    }
}
