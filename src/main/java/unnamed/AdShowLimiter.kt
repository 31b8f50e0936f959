/*
 * Gates ad display and counts successful shows in KeyValueStore2 under countKey, with the last
 * show time under timeKey. tryShowAd refuses when hasCachedAd is true, StateChecks is not ready,
 * or checkDailyLimit reports a limit. Otherwise it shows the ad through ConfigManager, increments
 * the count and stamps the current time. checkDailyLimit zeroes the count once the stored time is
 * earlier than startOfDayMillis, so a new period begins on the next check.
 */
package unnamed

import android.app.Activity
import android.content.Context
import java.util.Calendar

class AdShowLimiter {
    val countKey = StringDecoder.decode("")
    val timeKey = StringDecoder.decode("")

    companion object {
        val instance = AdShowLimiter()

        /**
         * 检查是否被阻止
         */
        @JvmStatic
        fun isBlocked(): Boolean {
            return !AdSwitchManager.getInstance().getConfig().isEnabled()
                    || !RomBrandDetector.isHuaweiBrand()
        }

        /**
         * 是否有广告缓存
         */
        @JvmStatic
        fun hasCachedAd(context: Context?): Boolean {
            return ConfigManager.get().isCached(context)
        }

        /**
         * 尝试显示广告
         * @return 是否成功显示广告
         */
        @JvmStatic
        fun tryShowAd(activity: Activity?, adType: Int): Boolean {
            return try {
                val limiter = instance
                // The checks short-circuit, so checkDailyLimit and its count reset run only after
                // the first two checks pass.
                if (hasCachedAd(activity) || !StateChecks.isReady() || limiter.checkDailyLimit()) {
                    false
                } else {
                    ConfigManager.get().showAd(activity, adType)
                    val key = limiter.countKey
                    val count = KeyValueStore2.getInt(key, 0)
                    KeyValueStore2.putInt(key, count + 1)
                    KeyValueStore2.putLong(
                        limiter.timeKey, System.currentTimeMillis()
                    )
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * 重置
         */
        @JvmStatic
        fun resetCount() {
            val key = instance.countKey
            KeyValueStore2.putInt(key, 0)
        }
    }

    fun checkDailyLimit(): Boolean {
        if (RomBrandDetector.isHuaweiBrand()) {
            return true
        }

        val lastShowTime = KeyValueStore2.getLong(timeKey, 0)
        val calendar = Calendar.getInstance()

        if (lastShowTime < startOfDayMillis(calendar)) {
            KeyValueStore2.putInt(countKey, 0)
        } else {
            val count = KeyValueStore2.getInt(countKey, 0)
            // For example, two shows stamped after the period start leave count 2, so a third
            // attempt is refused. A count of 1 still allows one more show, which raises it to 2.
            if (count >= 2) {
                return true
            }
        }
        return false
    }
}
