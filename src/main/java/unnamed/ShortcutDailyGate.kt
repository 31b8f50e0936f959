/*
 * Allows a show decision at most once per date key: tryConsume needs an A/B group match, a pending
 * request set through updatePending, and today's flag still unconsumed, then clears both the flag
 * and pending.
 */
package unnamed

import com.calvevan.major.business.ab.CommonABTestManager

import java.text.SimpleDateFormat
import java.util.Date

object ShortcutDailyGate {

    @JvmField
    var pending = false

    /**
     * A key not yet in storage counts as unconsumed, so the first call under a new date key can
     * pass.
     */
    fun tryConsume(): Boolean {
        val gray = CommonABTestManager.getGroup(751) == StringDecoder.decode("")
        // 读取今天是否未消耗（true=未消耗）
        val today = KeyValueStore2.getBoolean(todayKey(), true)
        val show = gray && pending && today
        StringDecoder.decode("")
        val message = StringDecoder.decode("") + show + StringDecoder.decode("") + gray + StringDecoder.decode("") + pending + StringDecoder.decode("") + today
        if (show) {
            // 标记今天已消耗
            KeyValueStore2.putBoolean(todayKey(), false)
            pending = false
        }
        return show
    }

    fun updatePending(value: Boolean) {
        pending = value
    }

    /**
     * The key is a fixed prefix plus the current date formatted in the default time zone, so a new
     * date gives a fresh key.
     */
    fun todayKey(): String {
        val date = Date()
        val format = SimpleDateFormat(StringDecoder.decode("")).format(date)
        return StringDecoder.decode("") + format
    }

    val isGroupA: Boolean
        get() = CommonABTestManager.getGroup(763) == StringDecoder.decode("")

    val isGroupB: Boolean
        get() = CommonABTestManager.getGroup(750) == StringDecoder.decode("")
}
