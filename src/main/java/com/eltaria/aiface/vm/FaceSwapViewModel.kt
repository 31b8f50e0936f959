/*
 * Runs an AI face-swap flow and shows ads for one screen, publishing progress as AIFaceSwapState
 * through a read-only LiveData. startSwap works on the IO dispatcher. On the first call of a
 * calendar day, or on any call after a low-revenue result, it fetches the user's LTV and stops
 * with status 3 when revenue is low. Otherwise it submits a batch or single swap, depending on the
 * template category, then polls the swap state until the status is no longer 1. Banner and
 * interstitial ad handlers are kept in fields so onCleared can destroy them.
 */
package com.eltaria.aiface.vm

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltaria.aiface.bean.AIFaceRequestSwapResult
import com.eltaria.aiface.bean.AIFaceSwapState
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.bean.LtvBean
import com.eltaria.aiface.bean.LtvRequestData
import com.eltaria.aiface.bean.SwapCompRequestData
import com.eltaria.aiface.repository.AIFaceRepository
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.common.base.services.IModuleSceneAdService
import com.xiang.yun.major.adcore.core.XYAdHandler
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdError2
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.CategoryChecker
import unnamed.DeviceIdProvider
import unnamed.DeviceInfo
import unnamed.LongPrefDelegate
import unnamed.RouterServiceManager
import unnamed.SensorsTrack
import unnamed.ServiceLocator
import unnamed.SignHelper
import unnamed.StringDecoder
import unnamed.startOfDayMillis

class FaceSwapViewModel : ViewModel() {

    /**
     * Updated only through postValue because every update comes from background coroutines; the UI
     * observes it through state.
     */
    private val mutableState = MutableLiveData<AIFaceSwapState>()
    val state: LiveData<AIFaceSwapState> = mutableState

    private val repository = AIFaceRepository()

    /**
     * Both handlers are held only so onCleared can release them.
     */
    private var bannerAdHandler: XYAdHandler? = null
    private var interstitialAdHandler: XYAdHandler? = null

    /**
     * 开始 AI 换脸流程
     */
    fun startSwap(context: Context, templateData: AIFaceTemplatePreview, userImgUrls: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The check also overwrites the stored timestamp with the current time, so a second
            // call on the same day returns false unless the stored value was reset.
            val swapCheckType = isDailyCheckDue()
            if (swapCheckType) {
                // 1. 调用 LTV
                val ltvBean = repository.requestUserLtv(buildLtvRequest(context))
                // 2. 低收益处理
                if (isLowRevenue(ltvBean, context)) {
                    // Resetting the timestamp to 0 makes the next startSwap run the LTV check
                    // again, rather than skipping it for the rest of the day.
                    lastCheckTime = 0L
                    SensorsTrack.track(StringDecoder.decode(""),
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to StringDecoder.decode(""))
                    
                    // Status 3 is the failure state used throughout, always with empty picComps
                    // and null source and queue status.
                    mutableState.postValue(
                        AIFaceSwapState(
                            status = 3,
                            picComps = arrayListOf(), picSource = null, queueStatus = null,
                            message = StringDecoder.decode("")
                        )
                    )
                    return@launch
                }
            }

            SensorsTrack.track(
                StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode("")
            )

            // In batch mode every user image URL is sent. The single path uses only the first URL,
            // so it needs a non-empty list.
            val isBatch = CategoryChecker.isBatchCategory(templateData.categoryId) // 根据分类判断是批量换脸还是单张换脸

            // 3. 调用换脸请求
            StringDecoder.decode("")
            StringDecoder.decode("") + isBatch + StringDecoder.decode("") + StringDecoder.decode("")
            val styleId = StringDecoder.decode("")
            val templateImgId = templateData.mainId.toString()
            val swapResult = if (isBatch) {
                // 批量换脸
                repository.requestSwapBatch(styleId, templateImgId, userImgUrls)
            } else {
                // 单张换脸
                repository.requestSwap(styleId, templateImgId, userImgUrls[0])
            }

            StringDecoder.decode("")
            StringDecoder.decode("") + swapResult
            // A null result and a result with success false both end the flow with status 3. The
            // message is a fixed text, and an extra tracking event is sent, when the server
            // message matches one specific value. Otherwise the message is the result code, or an
            // empty string when there is no result.
            if (swapResult == null || !swapResult.success) {
                mutableState.postValue(
                    AIFaceSwapState(
                        status = 3,
                        picComps = arrayListOf(), picSource = null, queueStatus = null,
                        message = if (swapResult?.message == StringDecoder.decode("")) {
                            SensorsTrack.track(
                                StringDecoder.decode(""),
                                StringDecoder.decode("") to  StringDecoder.decode(""),
                                StringDecoder.decode("") to  StringDecoder.decode("")
                            )
                            StringDecoder.decode("")
                        } else {
                            swapResult?.code ?: ""
                        }
                    )
                )
                return@launch
            }
            // Waits one second before the first state query.
            delay(1000)
            // 4. 轮询换脸结果
            pollSwapResult(swapResult, styleId)
        }
    }

    /**
     * Compares the stored time with the start of today. For example, if the last call was
     * yesterday at 23:00 and this one is today at 09:00, the result is true and 09:00 is stored,
     * so a call at 10:00 returns false.
     */
    private fun isDailyCheckDue(): Boolean {
        val lastCheckTime = lastCheckTime
        val todayStartTs = Calendar.getInstance().startOfDayMillis()
        val dailyCheckDue = lastCheckTime < todayStartTs
        this.lastCheckTime = System.currentTimeMillis()
        return dailyCheckDue
    }

    /**
     * Persisted through LongPrefDelegate with a default of 0. That default is earlier than any
     * start of day, so the very first call always runs the LTV check.
     */
    private var lastCheckTime: Long by LongPrefDelegate(StringDecoder.decode(""), 0L)

    /**
     * A device whose id equals one fixed value is never treated as low revenue. Any other device
     * counts as low when there is no LTV data or dailyRevenue is below 0.1. For example, 0.05
     * gives true and 0.1 gives false.
     */
    private fun isLowRevenue(ltvBean: LtvBean?, context: Context): Boolean {
        if (StringDecoder.decode("") == DeviceIdProvider.getDeviceId(context)) {
            return false
        } else {
            return ltvBean == null || ltvBean.dailyRevenue < 0.1
        }
    }

    private fun buildLtvRequest(context: Context): LtvRequestData {
        val timestamp = System.currentTimeMillis()
        val iModuleSceneAdService: IModuleSceneAdService = ServiceLocator.getService(IModuleSceneAdService::class.java)
        val ak = iModuleSceneAdService.ak ?: ""
        val androidId = DeviceInfo.getAndroidId(context)
        val prdId = RouterServiceManager.getInstance().getService()?.prdId ?: ""
        val sk = iModuleSceneAdService.sk ?: ""
        // The signed text joins fixed pieces with the product id, the Android id and the same
        // timestamp that goes into the request. SignHelper then signs it with the secret key, and
        // ak and sk fall back to empty strings when the service returns null.
        val sign = StringDecoder.decode("") +
                (RouterServiceManager.getInstance().getService()?.prdId ?: "") +
                StringDecoder.decode("") +
                DeviceInfo.getAndroidId(context) +
                StringDecoder.decode("") +
                timestamp

        val signValue = SignHelper.sign(sk, sign)
        return LtvRequestData(
            ak,
            androidId,
            prdId,
            signValue,
            timestamp,
        )
    }

    /**
     * 轮询换脸状态，处理中时按排队等待时间继续轮询
     */
    private suspend fun pollSwapResult(swapResult: AIFaceRequestSwapResult, requestId: String) {
        StringDecoder.decode("")
        StringDecoder.decode("") + requestId + StringDecoder.decode("")
        // requestId comes from the swap result, while sourceType receives the styleId that
        // startSwap passed in as this function's requestId parameter.
        val swapCompRequestData = SwapCompRequestData(requestId = swapResult.requestId, sourceType = requestId)
        val state = repository.requestSwapState(swapCompRequestData)
        // A missing state triggers another query after 10 seconds. There is no limit on retries,
        // so polling continues until a state arrives or viewModelScope is cancelled.
        if (state == null) {
            delay(10000)
            pollSwapResult(swapResult, requestId)
            return
        }

        // Every received state is posted, including the intermediate status 1 updates, so
        // observers can show queue progress.
        mutableState.postValue(state)

        if (state.status != 1) {
            // 换脸完成或者失败退出
            return
        }
        // waitTime is treated as seconds. For example, a waitTime of 5 waits 5000 ms, and a
        // missing queueStatus or waitTime falls back to 1000 ms.
        delay(state.queueStatus?.waitTime?.toLong()?.times(1000) ?: 1000)
        pollSwapResult(swapResult, requestId)
    }

    /**
     * 加载 Banner 广告
     */
    fun loadBannerAd(activity: Activity, viewGroup: ViewGroup) {
        bannerAdHandler = AdLoader2.loadAd(activity, StringDecoder.decode(""), viewGroup)
    }

    /**
     * 展示广告，关闭后通过 onResult 回调是否获得奖励
     */
    fun showInterstitial(activity: Activity, onResult: (Boolean) -> Unit) {
        // The listener shows the ad through the interstitialAdHandler field once it has loaded. It
        // skips showing when the activity is finishing or destroyed.
        interstitialAdHandler = AdLoader2.createHandler(
            activity,
            XYAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                // Set by the reward-finish, video-finish or reward-verified callbacks and reported
                // when the ad closes. Every load or show failure reports false instead.
                var rewarded = false
                override fun onAdLoaded() {
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    interstitialAdHandler?.show(activity)
                }

                override fun onAdShowFailed(errorInfo: AdError2?) {
                    onResult(false)
                }

                override fun onAdShowError() {
                    onResult(false)
                }

                override fun onRewardFinish() {
                    super.onRewardFinish()
                    rewarded = true
                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                    rewarded = true
                }

                override fun onAdClosed() {
                    onResult(rewarded)
                }

                override fun onRewardVerified() {
                    super.onRewardVerified()
                    rewarded = true
                }

                override fun onAdFailed(msg: String?) {
                    onResult(false)
                }
            })
        // The new handler is passed to AdLoader2.show right after creation, and display itself
        // happens in onAdLoaded.
        interstitialAdHandler?.let { AdLoader2.show(it) }
    }

    /**
     * Clearing the ViewModel also cancels viewModelScope, which ends any swap polling still
     * running.
     */
    override fun onCleared() {
        super.onCleared()
        bannerAdHandler?.destroy()
        interstitialAdHandler?.destroy()
    }

    companion object {
        val TAG = StringDecoder.decode("")
        val SOURCE_TAG = StringDecoder.decode("")
    }
}
