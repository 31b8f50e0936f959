/*
 * Wraps ad loading for screens in a ViewModel: preloads, full-screen ads gated by a readiness
 * check, banners placed in a container, and reward videos that report to a finish callback. Each
 * method builds a handler through AdLoader with a listener. The listener's end callbacks (closed,
 * failed, error, skip, and sometimes exit) all lead to the caller's callback. The handler is
 * stored in adHandlers under its ad position so onCleared can release it. StateChecks.isReady
 * gates the full-screen and reward paths, and when it is false the callback runs at once. A reward
 * video's onAdShow can show a tip view and start a second insert ad for the setting position after
 * a ten-second coroutine delay.
 */
package com.eltaria.aiface.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.ui.view.RewardVideoAdTipView
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdError2 as AdError
import unnamed.AdEventListener as AdLoadListener
import unnamed.AdLoader2 as AdLoader
import unnamed.StateChecks
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

class TemplateAdViewModel : ViewModel() {
    /**
     * Keyed by ad position. A later load for the same position replaces the entry, so onCleared
     * reaches only the latest handler stored per position. Values may be null because loader
     * results are stored unchecked.
     */
    private val adHandlers = HashMap<String, XYAdHandler?>()

    /**
     * 预加载广告
     */
    fun preloadAd(activity: Activity, adPos: String) {
        // Stores the preloaded handler under adPos and overwrites any handler from an earlier call
        // with the same position.
        val handler = AdLoader.preload(activity, adPos)
        adHandlers[adPos] = handler
    }

    /**
     * 检查权限并加载广告
     */
    fun loadAdIfAllowed(activity: Activity, adPos: String, onComplete: () -> Unit) {
        // When StateChecks.isReady is false, the caller still gets onComplete synchronously, and
        // no handler is created or stored.
        if (!StateChecks.isReady()) {
            onComplete()
            return // ✅ 没权限直接不加载
        }
        // Every end state this listener overrides (closed, failed, error, skip) calls onComplete,
        // so the caller continues whether or not the ad ran. onAdExit is not overridden here,
        // unlike in the banner listener.
        val handler =
            AdLoader.loadAd(activity, adPos, object : AdLoader.AdListener() {
                override fun onAdClosed() {
                    onComplete()
                }

                override fun onAdFailed(msg: String?) {
                    onComplete()
                }

                override fun onAdError(error: AdError?) {
                    onComplete()
                }

                override fun onAdSkip() {
                    onComplete()
                }
            })
        adHandlers[adPos] = handler
    }

    /**
     * 加载横幅广告
     */
    fun loadBannerAd(
        activity: Activity,
        adPos: String,
        container: ViewGroup,
        onLoaded: () -> Unit,
        onFailed: () -> Unit
    ) {
        // The container is handed to the loader, and the listener keeps its visibility in step. It
        // is shown only on onAdLoaded and hidden on closed, failed, error, skip and exit, each of
        // which also calls onFailed.
        val handler =
            AdLoader.loadAd(
                activity,
                adPos,
                container,
                object : AdLoader.AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        onFailed()
                        container.hide()
                    }

                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        onFailed()
                        container.hide()
                    }

                    override fun onAdLoaded() {
                        // Here the container is shown and onLoaded runs before super.onAdLoaded,
                        // whereas the other overrides call super first.
                        container.show()
                        onLoaded()

                        super.onAdLoaded()
                    }

                    override fun onAdError(error: AdError?) {
                        super.onAdError(error)
                        onFailed()
                        container.hide()
                    }

                    override fun onAdSkip() {
                        super.onAdSkip()
                        onFailed()
                        container.hide()
                    }

                    override fun onAdExit() {
                        super.onAdExit()
                        onFailed()
                        container.hide()
                    }
                }
            )
        adHandlers[adPos] = handler
    }

    /**
     * 加载激励视频广告并显示
     */
    fun loadRewardVideoAd(
        activity: Activity,
        adPos: String,
        needSettingInsert: Boolean,
        adPosSetting: String,
        showTip: Boolean,
        tipPos: String,
        onRewardFinish: (Boolean) -> Unit,
        onAdShow: (() -> Unit)? = null // 广告展示时触发
    ) {
        // Captured by the listener: onRewardVerify, onVideoFinish or onAdExit each set it to true,
        // and onAdClosed reports its value. Example: if onVideoFinish fires and the user then
        // closes, the caller gets onRewardFinish(true); if onAdSkip fires instead, it gets
        // onRewardFinish(false).
        var isRewardDeserved = false
        // Declared before createHandler so the listener can refer to it. A callback that fires
        // before the assignment sees null, and the ?.let skips showing.
        var adHandler: XYAdHandler? = null

        adHandler = AdLoader.createHandler(
            activity,
            XYAdRequest(adPos),
            null, // ❌ 不需要容器
            object : AdLoadListener() {
                override fun onRewardVerify() {
                    super.onRewardVerify()
                    isRewardDeserved = true
                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                    isRewardDeserved = true
                }

                override fun onAdExit() {
                    super.onAdExit()
                    isRewardDeserved = true
                }

                override fun onAdLoaded() {
                    // Drops the show when the activity is finishing or destroyed, and no finish
                    // callback is sent on this path.
                    if (activity.isFinishing || activity.isDestroyed) return

                    adHandler?.let {
                        AdLoader.showInActivity(it, activity)
                    }
                }

                override fun onAdClosed() {
                    onRewardFinish(isRewardDeserved)
                }

                override fun onAdError(error: AdError?) {
                    onRewardFinish(false)
                }

                override fun onAdFailed(msg: String?) {
                    onRewardFinish(false)
                }

                override fun onAdSkip() {
                    onRewardFinish(false)
                }

                override fun onAdShow() {
                    onAdShow?.invoke()
                    // For the positions matched by the two StringDecoder values, the handler's
                    // result is written to ChangeAgeVM.userInfo; a null handler writes null.
                    if (StringDecoder.decode("").equals(adPos) || StringDecoder.decode("").equals(adPos)) {
                        ChangeAgeVM.userInfo = adHandler?.廟憼湜缱忿嫀闶潊劗尟()
                    }
                    if (showTip) {
                        // The tip is built on ActivityUtils.getTopActivity rather than the passed
                        // activity, and it replaces whatever tip view the field held before.
                        rewardAdTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                        rewardAdTipView?.show(tipPos, false)
                    }
                    if (needSettingInsert) {
                        // Starts the setting-position insert ad, which showSettingInsertAd shows
                        // only after its ten-second wait.
                        showSettingInsertAd(activity, adPosSetting)
                    }
                }
            })

        // 预加载或立即展示
        if (StateChecks.isReady()) {
            // When ready, the handler is shown at once, and onAdLoaded also calls showInActivity
            // after loading.
            adHandler?.let { AdLoader.show(it) }
        } else {
            // When not ready, no ad runs, yet the callback reports true, so the caller treats the
            // reward as earned; the unused handler is still stored below.
            onRewardFinish(true) // 未准备好时直接触发完成回调
        }
        adHandlers[adPos] = adHandler
    }

    // ViewModel清理时销毁广告
    override fun onCleared() {
        super.onCleared()
        // Runs 揌褼浰誋緿鮬倉 on each non-null stored handler. Handlers not yet in the map, such as one
        // still waiting in the settings coroutine, are not reached.
        adHandlers.values.forEach { it?.揌褼浰誋緿鮬倉() }
    }

    /**
     * Holds only the most recent tip view. Each onAdShow with showTip replaces it, and nothing in
     * this class hides or clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardAdTipView: RewardVideoAdTipView? = null

    /**
     * 加载激励视频广告并通知完成，Vivo 设备在开关开启时跳过展示
     */
    fun loadRewardVideoAdAndNotify(
        activity: Activity,
        adPos: String,
        needSettingInsert: Boolean,
        adPosSetting: String,
        showTip: Boolean,
        tipPos: String,
        onRewardFinish: () -> Unit,
        onAdShow: (() -> Unit)? // 广告展示时触发
    ) {
        var adHandler: XYAdHandler? = null

        // Same shape as loadRewardVideoAd, but onRewardFinish carries no reward flag and runs on
        // every end state, including when StateChecks.isReady is false.
        adHandler =
            AdLoader.createHandler(
                activity,
                XYAdRequest(adPos),
                null, // ❌ 不需要容器
                object : AdLoadListener() {
                    override fun onAdLoaded() {
                        if (activity.isFinishing || activity.isDestroyed) return

                        // Both conditions must hold: a Vivo ROM according to RomUtils, and
                        // StateChecks.isEnabled. Then the loaded ad is never shown and
                        // onRewardFinish runs at once.
                        val isVivo =
                            RomUtils.isVivo() &&
                                StateChecks.isEnabled()
                        if (isVivo) {
                            // Vivo 设备不展示广告，直接回调完成
                            onRewardFinish()
                        } else {
                            adHandler?.let {
                                AdLoader.showInActivity(it, activity)
                            }
                        }
                    }

                    override fun onAdClosed() {
                        onRewardFinish()
                    }

                    override fun onAdError(error: AdError?) {
                        onRewardFinish()
                    }

                    override fun onAdFailed(msg: String?) {
                        onRewardFinish()
                    }

                    override fun onAdSkip() {
                        onRewardFinish()
                    }

                    override fun onAdShow() {
                        onAdShow?.invoke() // ✅ 调用展示回调
                        if (showTip) {
                            rewardAdTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                            rewardAdTipView?.show(tipPos, false)
                        }
                        if (needSettingInsert) {
                            showSettingInsertAd(activity, adPosSetting)
                        }
                    }
                }
            )

        // 预加载或立即展示
        if (StateChecks.isReady()) {
            adHandler?.let { AdLoader.show(it) }
        } else {
            onRewardFinish()
        }
        adHandlers[adPos] = adHandler
    }

    /** showRewardVideoAd in the form the detail pages call it. */
    fun loadRewardVideoAdAndShow(
        activity: Activity, adId: String, waterfall: Boolean, adPosition: String,
        reportStart: Boolean, scene: String, onRewardFinish: () -> Unit
    ) = showRewardVideoAd(activity, adId, waterfall, adPosition, reportStart, scene, onRewardFinish)

    /**
     * 加载激励视频广告并在加载完成后展示，结束时通知完成
     */
    fun showRewardVideoAd(
        activity: Activity,
        adPos: String,
        needSettingInsert: Boolean,
        adPosSetting: String,
        showTip: Boolean,
        tipPos: String,
        onRewardFinish: () -> Unit,
        onAdShow: (() -> Unit)? = null // 广告展示时触发
    ) {
        var adHandler: XYAdHandler? = null

        // Same flow as loadRewardVideoAdAndNotify without the Vivo check. It loads, shows in the
        // passed activity if that activity is still alive, and calls onRewardFinish on closed,
        // error, failed or skip.
        adHandler =
            AdLoader.createHandler(
                activity,
                XYAdRequest(adPos),
                null, // ❌ 不需要容器
                object : AdLoadListener() {
                    override fun onAdLoaded() {
                        // A finishing or destroyed activity stops the show here, and no finish
                        // callback follows from this path.
                        if (activity.isFinishing || activity.isDestroyed) return

                        adHandler?.let {
                            AdLoader.showInActivity(it, activity)
                        }
                    }

                    override fun onAdClosed() {
                        onRewardFinish()
                    }

                    override fun onAdError(error: AdError?) {
                        onRewardFinish()
                    }

                    override fun onAdFailed(msg: String?) {
                        onRewardFinish()
                    }

                    override fun onAdSkip() {
                        onRewardFinish()
                    }

                    override fun onAdShow() {
                        onAdShow?.invoke()
                        if (showTip) {
                            rewardAdTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                            rewardAdTipView?.show(tipPos, false)
                        }
                        if (needSettingInsert) {
                            showSettingInsertAd(activity, adPosSetting)
                        }
                    }
                }
            )

        // 预加载或立即展示
        if (StateChecks.isReady()) {
            adHandler?.let { AdLoader.show(it) }
        } else {
            // When not ready, the caller continues immediately, and the handler is stored without
            // being shown.
            onRewardFinish()
        }
        adHandlers[adPos] = adHandler
    }

    /**
     * 设置页插屏广告，协程延迟加载
     */
    private fun showSettingInsertAd(activity: Activity, adPos: String) {
        // Runs in viewModelScope, so clearing the ViewModel during the delay cancels the coroutine
        // before the show and before the handler is stored.
        viewModelScope.launch {
            var handler: XYAdHandler? = null
            handler = AdLoader.createHandler(
                activity,
                XYAdRequest(adPos),
                null,
                object : AdLoadListener() {
                    override fun onAdLoaded() {
                        // 加载完成后在栈顶 Activity 展示
                        handler?.let {
                            // Shown on the top activity at load time, which may differ from the
                            // activity the reward ad started from.
                            AdLoader.showInActivity(it, ActivityUtils.getTopActivity())
                        }
                    }
                }
            )

            // 延迟10秒后再调用
            delay(10000L)
            // Show is requested only after the 10000 ms delay above, while the handler and its
            // listener were created before the wait.
            handler?.let { AdLoader.show(it) }
            // Stored only after the delay, so until then onCleared cannot reach this handler.
            adHandlers[adPos] = handler
        }
    }

    companion object
}
