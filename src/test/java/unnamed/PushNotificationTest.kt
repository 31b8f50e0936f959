package unnamed

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.NotificationCloseReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        Utils.init(app)
    }

    private fun push(style: String?) = NotifyImagePushStyle(PushConfig().apply { id = 7; this.style = style })

    private fun posted(id: Int): Notification? = shadowOf(manager).getNotification(id)

    @Test
    fun theImagePushIsPostedOngoingAndItsCloseButtonRemovesIt() {
        app.registerReceiver(NotificationCloseReceiver(), IntentFilter(NotificationCloseReceiver.ACTION_CLOSE), Context.RECEIVER_EXPORTED)
        val style = push(null)
        style.show(app, "n1")

        val notification = posted(6666)
        assertNotNull(notification)
        assertTrue(notification!!.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals("n1", notification.extras.getString("notification_id"))
        assertNotNull(manager.getNotificationChannel(notification.channelId))

        style.createClosePendingIntent(app)!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(posted(6666))
    }

    @Test
    fun theStyleNamesTheLayoutHeight() {
        val cases = mapOf(
            "big_176" to R.layout.layout_notify_image_push_height176,
            "mid_133" to R.layout.layout_notify_image_push_height133,
            "mid_158" to R.layout.layout_notify_image_push_height158,
            "88_small" to R.layout.layout_notify_image_push_height88,
            "other" to R.layout.layout_notify_image_push_height104,
        )
        for ((name, layout) in cases) {
            push(name).show(app, name)
            assertEquals(name, layout, posted(6666)!!.contentView.layoutId)
        }
    }
}
