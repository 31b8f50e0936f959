/*
 * Shows a full-screen ad overlay when the app comes back from the background, at most once per
 * background trip. ReturnListener sets the shared companion flag splashAllowed when the app leaves
 * the foreground. On the next foreground event it passes the top activity's content view to
 * loadAndShowSplashAd. That method checks readiness, isLoading and the flag, then shows the ad at
 * once or after AdLoader.load reports success. The close, reward-close, load-fail and error
 * callbacks all end in removeAdView, which clears isLoading.
 */
package com.calvevan.major.business.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import unnamed.AdHelper
import unnamed.AppStateListener
import unnamed.AdLoader
import unnamed.AdSlot3
import unnamed.FeatureSwitches
import unnamed.StateChecks
import unnamed.StringDecoder
import unnamed.hideView
import unnamed.showView

/**
 * 应用从后台返回时展示的开屏广告
 */
class BackAppSplashAd {

    /**
     * Full-size FrameLayout laid over parentView for the current ad; null when none is attached.
     */
    private var adContainer: ViewGroup? = null
    /**
     * Set before any show attempt and cleared only by removeAdView or a failed AdLoader.load, so
     * another foreground event while an ad is pending does nothing.
     */
    @Volatile
    private var isLoading = false
    private var splashAd: AdSlot3? = null

    /**
     * If neither feature switch is on, nothing happens and isLoading stays false.
     */
    fun loadAndShowSplashAd(activity: Activity, parentView: ViewGroup) {
        if (!StateChecks.isReady()) return
        if (isLoading) return
        if (splashAllowed) {
            if (FeatureSwitches.isFlagSet) {
                isLoading = true
                showAd(activity, parentView)
            } else if(FeatureSwitches.isActive) {
                isLoading = true
                AdLoader.load {
                    if (it) {
                        showAd(activity, parentView)
                    } else {
                        // Resetting here lets a later foreground try again; splashAllowed is still
                        // true because showAd was never reached.
                        isLoading = false
                    }
                }
            }
        }
    }

    private fun showAd(activity: Activity, parentView: ViewGroup) {
        // Cleared before the ad loads, so even a failed load blocks further attempts until the app
        // goes to the background again.
        splashAllowed = false
        // Detaches a container left over from an earlier attempt so overlays don't stack.
        adContainer?.let { parentView.removeView(it) }
        adContainer = FrameLayout(activity)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        parentView.addView(adContainer, layoutParams)
        // Kept hidden until adLoadSuccess, so a failed load never leaves a visible empty overlay.
        adContainer?.hideView()
        AdHelper.destroyAd(splashAd)
        splashAd = AdHelper.createAd(
            activity = activity,
            adScenesName = StringDecoder.decode(""),
            adContainer = adContainer,
            adLoadSuccess = {
                adContainer?.showView()
                splashAd?.show(activity)
            },
            adRewardClose = { removeAdView(parentView) },
            adLoadFail = { removeAdView(parentView) },
            onAdClose = { removeAdView(parentView) },
            onAdError = { removeAdView(parentView) },
        )
    }

    /**
     * Clearing isLoading here is what re-opens loadAndShowSplashAd after any outcome.
     */
    private fun removeAdView(parentView: ViewGroup) {
        parentView.removeView(adContainer)
        adContainer = null
        isLoading = false
    }

    fun destroy() {
        splashAd?.destroy()
    }

    /**
     * Shows the splash ad over the top activity when the app comes back from the background (the process watcher
     * tells it); going to the background allows the next one.
     */
    class ReturnListener : AppStateListener {
        private val splashAd = BackAppSplashAd()
        /**
         * Starts false, so the first foreground event after this listener is created shows
         * nothing; only a foreground that follows a background triggers the ad.
         */
        private var wentBack = false

        override fun onAppStateChanged(foreground: Boolean) {
            if (!foreground) {
                wentBack = true
                splashAllowed = true
                return
            }
            val activity = ActivityUtils.getTopActivity()
            if (wentBack && activity != null) {
                wentBack = false
                splashAd.loadAndShowSplashAd(activity, activity.findViewById(android.R.id.content))
            }
        }
    }

    /**
     * Held in the companion so every instance and the listener share one flag.
     */
    companion object {
        // 是否允许请求开屏广告（控制单次显示）
        var splashAllowed = true
    }
}
