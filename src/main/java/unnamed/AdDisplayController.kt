/*
 * Gates a single ad load behind a readiness check, a stored enabled flag and a once-per-day rule,
 * and reports each outcome as a tracking event. loadAd reads the companion's persisted values and
 * records a new show time whenever the readiness check passes. It then turns off further loads on
 * this instance. The companion holds the key-value reads and writes, so the controller and any
 * other caller share the same stored state.
 */
package unnamed

import com.blankj.utilcode.util.ActivityUtils
import com.xiang.yun.major.adcore.core.XYAdHandler
import java.util.Calendar

class AdDisplayController {

    /**
     * Cleared at the end of every loadAd call, so only the first call on an instance can start an
     * ad load; later calls at most send the shown event.
     */
    @JvmField
    var showEnabled = true

    // True when the last recorded show happened before the start of today.
    fun isWithinDailyLimit(): Boolean {
        // The stored time defaults to 0 when nothing has been saved, so a first run always passes.
        return AdPrefs.getLastShowTime() < startOfDayMillis(Calendar.getInstance())
    }

    fun trackAdShown() {
        EventTracker.trackEventOnly(StringDecoder.decode(""))
    }

    fun trackEvent(status: Int) {
        EventTracker.trackEventWithPair(StringDecoder.decode(""), StringDecoder.decode("") to status)
    }

    fun loadAd() {
        if (StateChecks.isReady()) {
            if (AdPrefs.isAdEnabled()) {
                // Status 4 marks a show already recorded today; status 3 below marks the stored
                // enabled flag being off.
                if (!isWithinDailyLimit()) {
                    trackEvent(4)
                } else {
                    if (showEnabled) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        trackAdShown()
                        adHandler =
                            AdLoader2.loadAd(
                                ActivityUtils.getTopActivity(),
                                StringDecoder.decode(""),
                                object : AdLoader2.AdListener() {
                                    override fun onAdClosed() {
                                    }

                                    override fun onAdFailed(reason: String?) {

                                    }

                                    override fun onAdError(error: AdError2?) {

                                    }
                                })
                    } else {
                        trackAdShown()
                    }
                }
            } else {
                trackEvent(3)
            }
            // Saved in every ready branch, including the disabled and over-limit ones, so those
            // calls also count as today's show.
            AdPrefs.saveLastShowTime()
        }
        // Runs even when the readiness check fails.
        showEnabled = false
    }

    @JvmField
    var adHandler: XYAdHandler? = null

    companion object AdPrefs {
        fun getLastShowTime(): Long {
            return KeyValueStore2.getLong(StringDecoder.decode(""), 0L)
        }

        fun setLimitReached() {
            KeyValueStore2.putBoolean(StringDecoder.decode(""), true)
        }

        fun saveLastShowTime() {
            KeyValueStore2.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        }

        fun isAdEnabled(): Boolean {
            return KeyValueStore2.getBoolean(StringDecoder.decode(""), false)
        }

        /**
         * Statuses 3 and 4 share one name; any other value maps to a literal empty string.
         */
        fun getEventName(status: Int): String {
            return when (status) {
                1 -> StringDecoder.decode("")
                2 -> StringDecoder.decode("")
                3, 4 -> StringDecoder.decode("")
                else -> ""
            }
        }
    }
}
