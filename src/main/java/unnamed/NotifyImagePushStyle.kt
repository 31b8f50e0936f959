/*
 * Builds an ongoing image notification. The height of its RemoteViews layout is chosen from the
 * style string in the push config, and the view gets a close button and a bitmap fetched from the
 * config's image URL.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.calvevan.major.business.shortcut.ShortcutType
import com.xm.push.R
import com.xm.push.bean.PushConfig

class NotifyImagePushStyle(config: PushConfig) : BaseNotification(config) {
    override fun createRemoteViews(context: Context): RemoteViews {
        // Order matters because the suffix checks run first: "88_176" picks the 176 layout even
        // though it contains "88". A null or unmatched style falls back to the 104 layout.
        val remoteViews = when {
            config.style?.endsWith("176") == true -> RemoteViews(context.packageName, R.layout.layout_notify_image_push_height176)
            config.style?.endsWith("133") == true -> RemoteViews(context.packageName, R.layout.layout_notify_image_push_height133)
            config.style?.endsWith("158") == true -> RemoteViews(context.packageName, R.layout.layout_notify_image_push_height158)
            config.style?.contains("104") == true -> RemoteViews(context.packageName, R.layout.layout_notify_image_push_height104)
            config.style?.contains("88") == true -> RemoteViews(context.packageName, R.layout.layout_notify_image_push_height88)
            else -> RemoteViews(context.packageName, R.layout.layout_notify_image_push_height104)
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_close, createClosePendingIntent(context))
        try {
            // get() waits for the image on the calling thread; any failure is swallowed, and the
            // notification then shows without a bitmap.
            remoteViews.setImageViewBitmap(R.id.iv_img, ImageLoader.with(context).asBitmap().load(config.imageUrl).submit().get())
        } catch (ignore: Exception) {
        }
        return remoteViews
    }

    override fun getNotifyId(): Int {
        return 6666
    }

    override fun getTitle(): String {
        return "图片"
    }

    override val shortcutType: ShortcutType
        get() = ShortcutType.NOTIFY_IMAGE

    override fun isOngoing(): Boolean {
        return true
    }
}
