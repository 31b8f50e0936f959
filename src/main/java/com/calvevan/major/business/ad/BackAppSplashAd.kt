package com.calvevan.major.business.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.AdHelper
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

    private var adContainer: ViewGroup? = null
    @Volatile
    private var isLoading = false
    private var splashAd: AdSlot3? = null

    fun loadAndShowSplashAd(activity: Activity, parentView: ViewGroup) {
        if (!StateChecks.isReady()) return
        if (isLoading) return
        if (splashAllowed) {
            if (FeatureSwitches.isFlagSet()) {
                isLoading = true
                showAd(activity, parentView)
            } else if(FeatureSwitches.isActive()) {
                isLoading = true
                AdLoader.load {
                    if (it) {
                        showAd(activity, parentView)
                    } else {
                        isLoading = false
                    }
                }
            }
        }
    }

    private fun showAd(activity: Activity, parentView: ViewGroup) {
        splashAllowed = false
        adContainer?.let { parentView.removeView(it) }
        adContainer = FrameLayout(activity)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        parentView.addView(adContainer, layoutParams)
        adContainer?.hideView()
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
        AdHelper.destroyAd(splashAd)
    }

    private fun removeAdView(parentView: ViewGroup) {
        parentView.removeView(adContainer)
        adContainer = null
        isLoading = false
    }

    fun destroy() {
        splashAd?.destroy()
    }

    companion object {
        // 是否允许请求开屏广告（控制单次显示）
        var splashAllowed = true
    }
}
