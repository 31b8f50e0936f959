/*
 * Runs several ad slots for a screen's view model. Each public method builds a handler through
 * AdLoader2 with an event listener and then calls show. The listener shows the ad in an activity
 * once it reports loaded. The reward and insert paths both put a RewardVideoAdTipView on the top
 * activity before the ad appears and remove it on close, so they share the single rewardTipView
 * field. An insert ad for any tip other than 7 leads into showSettingInsertAd, which waits
 * delayMillis before calling show.
 */
package com.eltaria.callmodule.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.eltaria.callmodule.ui.view.RewardVideoAdTipView
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdError2
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.StateChecks
import unnamed.StringDecoder

class ThemeShowAdViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The tip view holds an activity context, which is why the lint warning is suppressed here;
     * the field is set to null on close and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardTipView: RewardVideoAdTipView? = null

    private var rewardAdHandler: XYAdHandler? = null
    private var insertAdHandler: XYAdHandler? = null
    private var settingAdHandler: XYAdHandler? = null
    private var dialogAdHandler: XYAdHandler? = null
    /**
     * This is the wait before the setting insert ad is shown: 10 * 1000 = 10,000 ms.
     */
    private var delayMillis = 10 * 1000L

    fun loadRewardAd(tipOfTheTime: Int, activity: Activity) {
        if (!StateChecks.isReady()) return
        // The test below passes 5, 15, 25 and so on. For example, 15 gives (15 - 5) % 10 = 0 and
        // continues, while 10 gives 5 and returns.
        if (tipOfTheTime == 0) return
        // Only on the 5th time and every 10th time after it
        if (tipOfTheTime != 5 && (tipOfTheTime - 5) % 10 != 0) {
            return
        }
        // show is called only after this field is assigned, so onAdLoaded can read the handler
        // back from the field.
        rewardAdHandler = AdLoader2.createHandler(activity, XYAdRequest(StringDecoder.decode("")), null, object : AdEventListener() {
            override fun onAdWillShow() {
                // The tip attaches to whatever activity is on top at that moment, which may not be
                // the activity argument.
                rewardTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity()).apply {
                    show(StringDecoder.decode(""))
                }
            }

            override fun onAdLoaded() {
                rewardAdHandler?.let { AdLoader2.showInActivity(it, activity) }
            }

            override fun onAdClosed() {
                rewardTipView?.hide()
                rewardTipView = null
            }
        })
        rewardAdHandler?.let { AdLoader2.show(it) }
    }

    fun showInsertAd(activity: Activity, tipOfTheTime: Int, onAdLoaded: () -> Unit, onAdFail: () -> Unit) {
        insertAdHandler?.release()
        // The previous insert handler is released above before this field is overwritten.
        insertAdHandler = AdLoader2.createHandler(activity, XYAdRequest(StringDecoder.decode(if (tipOfTheTime == 7) "" else "")), null, object : AdEventListener() {
            override fun onAdWillShow() {
                // If the activity is destroyed or finishing, no tip is shown and no setting ad is
                // requested.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // Only tips 3 to 7 get text; any other value shows an empty tip.
                    val tip = when (tipOfTheTime) {
                        3 -> StringDecoder.decode("")
                        4 -> StringDecoder.decode("")
                        5 -> StringDecoder.decode("")
                        6 -> StringDecoder.decode("")
                        7 -> StringDecoder.decode("")
                        else -> ""
                    }
                    rewardTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity()).apply {
                        show(tip, false)
                    }
                    // Tip 7 never leads to a setting ad; every other tip requests one, shown 10
                    // seconds later.
                    if (tipOfTheTime != 7) showSettingInsertAd()
                }
            }

            override fun onAdLoaded() {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // The caller's callback runs before the ad is shown, and only while the
                    // activity is alive.
                    onAdLoaded.invoke()
                    insertAdHandler?.let { AdLoader2.showInActivity(it, activity) }
                }
            }

            // Failure, skip and close all end in onAdFail, so the caller is notified in each of
            // these cases; close also removes the tip view.
            override fun onAdFailed(msg: String?) {
                onAdFail()
            }

            override fun onAdSkipped() {
                onAdFail()
            }

            override fun onAdClosed() {
                rewardTipView?.hide()
                rewardTipView = null
                onAdFail()
            }
        })

        insertAdHandler?.let { AdLoader2.show(it) }
    }

    fun loadDialogAd(activity: Activity, tipOfTheTime: Int = 3) {
        dialogAdHandler?.release()
        dialogAdHandler = AdLoader2.createHandler(activity, XYAdRequest(StringDecoder.decode( if (tipOfTheTime == 7) "" else "")), null, object : AdEventListener() {
            override fun onAdLoaded() {
                dialogAdHandler?.let { AdLoader2.showInActivity(it, activity) }
            }

            // The dialog ad ignores close, failure, error and skip, and the caller gets no
            // notification.
            override fun onAdClosed() {}

            override fun onAdFailed(msg: String?) {}

            override fun onAdError(error: AdError2?) {}

            override fun onAdSkipped() {}
        })
        dialogAdHandler?.let {
            AdLoader2.show(it)
        }
    }

    fun showSettingInsertAd() {
        settingAdHandler?.release()
        // If the view model is cleared during the delay, viewModelScope cancels the coroutine and
        // show is never called.
        viewModelScope.launch {
            settingAdHandler = AdLoader2.createHandler(getApplication(), XYAdRequest(StringDecoder.decode("")), null, object : AdEventListener() {
                override fun onAdLoaded() {
                    settingAdHandler?.let {
                        // The ad uses the top activity at load time because this method receives
                        // no activity.
                        AdLoader2.showInActivity(it, ActivityUtils.getTopActivity())
                    }
                }
            })
            delay(delayMillis)
            settingAdHandler?.let { AdLoader2.show(it) }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Clears the tip reference and releases the handlers from all four methods.
        rewardTipView = null
        settingAdHandler?.release()
        dialogAdHandler?.release()
        rewardAdHandler?.release()
        insertAdHandler?.release()
    }
}
