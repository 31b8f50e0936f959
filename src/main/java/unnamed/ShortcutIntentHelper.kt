/*
 * Builds launch Intents and PendingIntents for notification, widget and shortcut entries, and on
 * the launched side recovers the ShortcutParcel and reports the click. There are two encodings:
 * createIntent stores the whole parcel under KEY_PARCEL, while createIntentWithFields stores type,
 * id, title and subtitle as separate string extras. parseParcel reads the parcel first and falls
 * back to parcelFromExtras, so both encodings resolve, and then hands the result to
 * trackShortcutOpen. createPendingIntent wraps createIntent with the fixed per-type code from
 * requestCode.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.calvevan.major.business.shortcut.ShortcutManagerHelper
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 快捷入口 Intent 构造与点击回传解析。
 */
object ShortcutIntentHelper {

    /**
     * Both the building side and parseParcel read these keys and the activity class name, so they
     * agree only while they share these fields.
     */
    @JvmField val KEY_PARCEL = StringDecoder.decode("")
    @JvmField val KEY_TYPE = StringDecoder.decode("")
    @JvmField val KEY_ID = StringDecoder.decode("")
    @JvmField val KEY_TITLE = StringDecoder.decode("")
    @JvmField val KEY_SUBTITLE = StringDecoder.decode("")
    @JvmField val ACTIVITY_CLASS = StringDecoder.decode("")
    @JvmField val TRACK_KEY = StringDecoder.decode("")

    /**
     * 构造快捷入口 Intent，携带 [ShortcutParcel]。
     */
    @JvmStatic
    fun createIntent(context: Context, parcel: ShortcutParcel): Intent? {
        return try {
            // The activity is looked up by name at run time; a class that cannot be found throws,
            // and the catch turns that into a null result.
            val cls = Class.forName(ACTIVITY_CLASS)
            Intent(context, cls).apply {
                action = StringDecoder.decode("")
                // NEW_TASK allows a start from a non-activity Context such as a widget or
                // notification; CLEAR_TASK clears the existing task so the target starts as its
                // root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // parseParcel reads this back with getParcelableExtra under the same key.
                putExtra(KEY_PARCEL, parcel)
            }
        } catch (e: Exception) {
            // Failures are logged and returned as null, not rethrown.
            e.printStackTrace()
            null
        }
    }

    /**
     * 从 [Intent] 中解析 [ShortcutParcel]，并上报点击。
     */
    @JvmStatic
    fun parseParcel(context: Context, intent: Intent?): ShortcutParcel? {
        // A null intent gives null from both branches; an intent without KEY_PARCEL falls back to
        // the flat fields written by createIntentWithFields.
        val parcel = intent?.getParcelableExtra<ShortcutParcel>(KEY_PARCEL)
            ?: parcelFromExtras(intent)
        // Reporting runs on every parse, so parsing the same launch twice reports it twice; a null
        // parcel reports nothing.
        trackShortcutOpen(context, intent, parcel)
        return parcel
    }

    @JvmStatic
    fun parcelFromExtras(intent: Intent?): ShortcutParcel? {
        // Type and id are required, and a missing one returns null; a type name that is no
        // ShortcutType constant makes valueOf throw IllegalArgumentException, which is not caught
        // here.
        val typeName = intent?.getStringExtra(KEY_TYPE) ?: return null
        val id = intent.getStringExtra(KEY_ID) ?: return null
        // A missing title or subtitle becomes the empty string.
        val title = intent.getStringExtra(KEY_TITLE).orEmpty()
        val subtitle = intent.getStringExtra(KEY_SUBTITLE).orEmpty()
        return ShortcutParcel(
            type = ShortcutType.valueOf(typeName),
            id = id,
            title = title,
            subtitle = subtitle,
        )
    }

    @JvmStatic
    fun createIntentWithFields(context: Context, parcel: ShortcutParcel): Intent? {
        return try {
            // Uses the same target class, action and flags as createIntent; only the way the
            // parcel travels differs.
            val cls = Class.forName(ACTIVITY_CLASS)
            Intent(context, cls).apply {
                action = StringDecoder.decode("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // 以扁平字段代替 Parcelable 携带数据
                putExtra(KEY_TYPE, parcel.type.name)
                putExtra(KEY_ID, parcel.id)
                putExtra(KEY_TITLE, parcel.title)
                putExtra(KEY_SUBTITLE, parcel.subtitle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 根据快捷入口类型上报点击。
     */
    @JvmStatic
    fun trackShortcutOpen(context: Context, intent: Intent?, parcel: ShortcutParcel?) {
        parcel ?: return
        // Widget types report through WidgetTracker with parcel.id, notification types through
        // NotifyTracker, and shortcut types through ShortcutTracker; any type not listed reports
        // nothing. For example, SHORTCUT_SCANNER reports its parcel.id, while SHORTCUT_RED_PACKET
        // sends only fixed values.
        when (parcel.type) {
            ShortcutType.NOTIFY_IMAGE -> {
                // The icon resource id is reported as its decimal string.
                NotifyTracker.trackNotify(
                    StringDecoder.decode(""),
                    parcel.iconRes.toString()
                )
            }

            ShortcutType.WIDGET_SCANNER,
            ShortcutType.WIDGET_WIFI,
            ShortcutType.WIDGET_SCANNER_RED_PACKET,
            ShortcutType.WIDGET_TRAFFIC_RED_PACKET,
            ShortcutType.WIDGET_WIFI_LINK,
            ShortcutType.WIDGET_GREEN_INFO,
            ShortcutType.WIDGET_PACKET,
            ShortcutType.WIDGET_RISK,
            ShortcutType.WIDGET_WIFI_CONNECT,
            ShortcutType.WIDGET_CALL,
            ShortcutType.WIDGET_FACE_4X1,
            ShortcutType.WIDGET_CALL_TIP_4X1,
            ShortcutType.WIDGET_CHANGE_AGE_4X1,
                -> {
                WidgetTracker.trackEventPairs(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    parcel.id,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                )
            }

            ShortcutType.NOTIFY_FLOW,
                -> {
                NotifyTracker.trackNotify(
                    StringDecoder.decode(""),
                    ""
                )
            }

            ShortcutType.SHORTCUT_RED_PACKET,
                -> {
                ShortcutTracker.trackEventDetails(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            }

            ShortcutType.SHORTCUT_WIFI,
            ShortcutType.SHORTCUT_SCANNER,
                -> {
                ShortcutTracker.trackEventDetails(
                    StringDecoder.decode(""),
                    parcel.id,
                )
            }

            ShortcutType.WIDGET_WAKE,
                -> {
                WidgetTracker.trackEventPairs(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    parcel.id,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                )
            }

            ShortcutType.PIN_SHORT_WIFI -> {
                // Opening a PIN_SHORT_WIFI entry first records the pinned state as true through
                // ShortcutManagerHelper, then reports the click.
                ShortcutManagerHelper.markPinned(context, true)
                ShortcutTracker.trackEventDetails(
                    StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                )
            }

            else -> Unit
        }
    }

    @JvmStatic
    fun reportParcel(parcel: ShortcutParcel) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the fixed event name.
        val trackName = if (!TextUtils.isEmpty(parcel.title)) parcel.title else StringDecoder.decode("")
        // The whole parcel goes as a single property under KEY_PARCEL.
        EventTracker.track(trackName, KEY_PARCEL to parcel)
    }

    /**
     * 构造 PendingIntent，供通知栏/图标/桌面小组件的 setOnClickPendingIntent 使用。
     */
    @JvmStatic
    fun createPendingIntent(context: Context, parcel: ShortcutParcel): PendingIntent? {
        // Only the Parcelable form from createIntent is used; if the activity class cannot be
        // loaded, no PendingIntent is built.
        val intent = createIntent(context, parcel) ?: return null
        // 按快捷入口类型取固定的 requestCode
        val requestCode = requestCode(parcel)
        // The two PushAutoTrackHelper hooks bracket getActivity and get the same context, code,
        // intent and flags; the second one also gets the created PendingIntent.
        PushAutoTrackHelper.hookIntentGetActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // All these intents share one class and action, so the system matches an existing
        // PendingIntent by requestCode alone; with FLAG_UPDATE_CURRENT, two parcels of the same
        // type share one PendingIntent whose extras hold the latest parcel.
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }

    /**
     * Each of the 15 listed types has its own code, so different types never overwrite each
     * other's PendingIntent. Every other type, such as WIDGET_WAKE, SHORTCUT_WIFI or
     * PIN_SHORT_WIFI, throws IllegalArgumentException, and createPendingIntent passes that on to
     * its caller.
     */
    fun requestCode(parcel: ShortcutParcel): Int {
        return when (parcel.type) {
            ShortcutType.NOTIFY_IMAGE -> 0x7CF
            ShortcutType.NOTIFY_FLOW -> 0x7E6
            ShortcutType.WIDGET_RISK -> 0x7E0
            ShortcutType.WIDGET_PACKET -> 0x7DF
            ShortcutType.WIDGET_WIFI_CONNECT -> 0x7E1
            ShortcutType.WIDGET_CALL -> 0x7E2
            ShortcutType.WIDGET_CALL_TIP_4X1 -> 0x7E4
            ShortcutType.WIDGET_FACE_4X1 -> 0x7E3
            ShortcutType.WIDGET_CHANGE_AGE_4X1 -> 0x7E5
            ShortcutType.WIDGET_WIFI -> 0x7D9
            ShortcutType.WIDGET_WIFI_LINK -> 0x7DC
            ShortcutType.WIDGET_GREEN_INFO -> 0x7DE
            ShortcutType.WIDGET_SCANNER -> 0x7D3
            ShortcutType.WIDGET_SCANNER_RED_PACKET -> 0x7DA
            ShortcutType.WIDGET_TRAFFIC_RED_PACKET -> 0x7DB
            else -> throw IllegalArgumentException(StringDecoder.decode(""))
        }
    }
}
