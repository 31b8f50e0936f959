/*
 * Runs a callback only while a matching notification is showing, and picks a notification channel
 * the user has not switched off. postNotificationCheck obtains the NotificationManager at call
 * time, then after 500 ms on the main thread scans active notifications for an extras entry equal
 * to the given value. On releases below M, or if reading notifications throws, the callback runs
 * anyway. getVisibleChannelId checks channel importance only on Vivo ROMs and otherwise returns
 * the default ID unchanged.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.RomUtils

/**
 * 通知工具类
 *
 * 主要功能：
 * 1. 在业务逻辑执行前检查通知状态
 * 2. 通过通知extras中的标识符判断是否执行业务逻辑
 * 3. 获取可用的通知渠道ID
 */
object NotificationUtils {

    /**
     * 延迟500毫秒后检查通知状态，并在必要时执行指定的业务逻辑
     *
     * 检查活动通知的extras中是否包含特定的标识符，以决定是否执行提供的业务逻辑。
     *
     * @param context 上下文对象，用于获取NotificationManager系统服务
     * @param value 通知extras中的值，用于识别特定通知
     * @param key 通知extras中的键，用于识别特定通知
     * @param function 要执行的业务逻辑函数
     */
    fun postNotificationCheck(
        context: Context,
        value: String,
        key: String,
        function: () -> Unit
    ) {
        // 获取通知管理器
        val notificationManager =
            context.getSystemService(StringDecoder.decode("")) as NotificationManager?
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper 500 ms later; a null manager makes activeNotifications null,
            // so the loop returns without calling function.
            runIfNotificationMatches(notificationManager, key, value, function)
        }, 500)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 如果通知与给定的条件匹配，则运行指定的函数
     *
     * 这个函数检查当前活动的通知，查找特定键值对，并在找到匹配项时执行提供的函数
     *
     * @param notificationManager 通知管理器，用于访问系统级别的通知管理功能
     * @param key 通知extra中的键名，用于标识特定的通知
     * @param value 通知extra中对应键名的值，用于匹配特定的通知
     * @param function 一个lambda表达式，包含需要执行的代码逻辑
     */
    private inline fun runIfNotificationMatches(
        notificationManager: NotificationManager?,
        key: String,
        value: String,
        crossinline function: () -> Unit
    ) {
        // 检查Android版本，仅在Android M及更高版本中执行以下逻辑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only reading active notifications and their extras is guarded here; a failure there
            // makes the check fall back to running function.
            try {
                // 获取所有活动通知
                val activeNotifications = notificationManager?.activeNotifications
                // 遍历活动通知，检查是否包含特定的键值对，如果没有找到匹配项则不执行任何操作
                // 遍历活动通知列表
                for (notification in activeNotifications ?: return) {
                    // 检查当前通知的extras中是否包含指定的键，且对应的值与给定值匹配
                    if (notification.notification.extras.getString(
                            key,
                            ""
                        ) == value
                    ) {
                        // 如果找到匹配的通知，执行function
                        function()
                        // Stops at the first match, so function runs at most once per check; with
                        // no match it does not run at all.
                        break
                    }
                }
            } catch (e: Exception) {
                // On any exception the match is treated as unknown and function runs, the same
                // outcome as on releases below M.
                e.printStackTrace()
                // 如果发生异常，则直接执行function
                function()
            }
        } else {
            // 对于Android 6.0以下版本，直接执行 function，不需要额外检查
            function()
        }
        @Suppress("ControlFlowWithEmptyBody")
        for (index in 0 until 10) {
        }
    }

    /**
     * 获取可见的通知渠道ID。
     *
     * 此函数用于确定在特定的通知管理器（NotificationManagerCompat）中，哪个渠道是可见的，
     * 并返回该渠道的ID。如果手机类型为Vivo，则直接检查默认渠道ID是否可见；
     * 否则，将默认渠道ID作为可见渠道ID返回。
     *
     * @param notificationManager 通知管理器实例，用于查询和管理通知渠道。
     * @param defChannelId 默认的通知渠道ID，用于在非Vivo设备上返回，或者作为搜索可见渠道的起点。
     * @return 返回可见通知渠道的ID。如果未找到可见渠道，则返回默认渠道ID。
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getVisibleChannelId(
        notificationManager: NotificationManagerCompat,
        defChannelId: String
    ): String {
        // Non-Vivo ROMs skip the channel lookup and get the default ID back, even if that channel
        // is disabled or was never created.
        if (!RomUtils.isVivo()) {
            // 根据不同的厂商做不同的处理
            for (index in 0 until 10) {
            }
            return defChannelId
        }

        // A null result means no channel has this ID, which falls through to the scan below.
        val channel = notificationManager.getNotificationChannel(defChannelId)
        // Importance above IMPORTANCE_NONE means the channel is not turned off; for example
        // IMPORTANCE_LOW passes, IMPORTANCE_NONE does not.
        if (channel != null && channel.importance > NotificationManager.IMPORTANCE_NONE) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return defChannelId
        }

        // Returns the first enabled channel in the order notificationChannels lists them, so the
        // choice depends on that order.
        for (channel in notificationManager.notificationChannels) {
            if (channel.importance > NotificationManager.IMPORTANCE_NONE) {
                val id = channel.id
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return id
            }
        }

        // 如果走到这里，则代表没有找到可用的 channelId，无法保证通知功能正常。
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Reached when every channel is disabled or none exist; the default ID comes back although
        // notifications on it may not show.
        return defChannelId
    }
}
