/*
 * Shows a single ad each time the companion switch is armed. observeLifecycle subscribes to an
 * EventTracker3 event tied to the owner, and each event calls loadAndShow. loadAndShow checks
 * insertAdEnabled and readiness, then shows the ad at once or after a successful AdLoader.load.
 * showAd clears the switch, so later events do nothing until enable() runs again.
 */
package com.calvevan.major.business.ad

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import unnamed.AdHelper
import unnamed.AdLoader
import unnamed.AdSlot3
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker3
import unnamed.FeatureSwitches
import unnamed.StateChecks
import unnamed.StringDecoder

class CashRedPacketInsertAd {

    private var insertAd: AdSlot3? = null

    /**
     * The owner must also be an Activity, because the callback casts it.
     */
    fun observeLifecycle(owner: LifecycleOwner) {
        EventTracker3.observe(StringDecoder.decode(""), owner) {
            loadAndShow(owner as Activity)
        }
    }

    fun loadAndShow(activity: Activity) {
        if (!insertAdEnabled) return
        if (!StateChecks.isReady()) return
        if (FeatureSwitches.isFlagSet) {
            showAd(activity)
        } else if (FeatureSwitches.isDefaultFlag) {
            // A failed load just skips the ad; insertAdEnabled stays true, so the next event tries
            // again.
            AdLoader.load {
                if (it) {
                    showAd(activity)
                }
            }
        }
    }

    private fun showAd(activity: Activity) {
        // Releases the previous ad before the reference is replaced.
        AdHelper.destroyAd(insertAd)
        insertAd = AdHelper.createAd(
            activity = activity,
            adScenesName = StringDecoder.decode(""),
            adLoadSuccess = { insertAd?.show(ActivityUtils.getTopActivity()) }
        )
        // Cleared once creation starts rather than on success, so each enable allows one request
        // whatever its outcome.
        insertAdEnabled = false
    }

    fun destroy() {
        insertAd?.destroy()
    }

    class NoOpCallback

    companion object {

        // 广告控制开关
        var insertAdEnabled = true

        /**
         * Returns true when key equals either of the two decoded keys.
         */
        fun matchesKey(key: String): Boolean {
            return key == StringDecoder.decode("") || key == StringDecoder.decode("")
        }

        fun registerListener() {
            EventBus.getDefault().register(NoOpCallback())
        }

        fun resetState() {
            EventTracker3.reset(StringDecoder.decode(""), 0)
        }

        /**
         * Re-arms loadAndShow after showAd has cleared the switch.
         */
        fun enable() {
            insertAdEnabled = true
        }
    }
}
