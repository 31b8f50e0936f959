/*
 * Wraps an XYAdHandler for one ad slot and passes each handler event on to an optional
 * AdListener3, adding extra steps around reward-video play and close. When AppInitializer is
 * enabled and the source is a reward video, onAdPlayed registers the shake listener on the
 * gyroscope, queries user risk info and bumps a play counter keyed by AppInitializer.getNowTime().
 * onAdClosed then unregisters that listener and starts AdLauncher with a boolean read from store.
 * onAdLoaded and onCountdown write booleans to that same store. load and requestLoad use
 * AppInitializer.containsId and isBlocked to choose between loading through the handler and
 * reporting a failure with sendCachedEvent.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import com.xiang.yun.major.adcore.global.AdSourceType
import org.json.JSONException
import org.json.JSONObject
import unnamed.StringDecoder.decode

/**
 * onCountdown is the AdCountdownCallback member this class overrides; the instance is handed to
 * ShakeListener.create as that callback.
 */
class AdSlot3 : AdCountdownCallback {
    @JvmField val context: Context?
    @JvmField val handler: XYAdHandler?
    @JvmField var listener: AdListener3?
    @JvmField val slotId: String
    /**
     * Built once in the constructor and shared by the event callbacks and onCountdown; isBlocked,
     * onAdPlayed and sendCachedEvent open their own PermissionRecordStore instances instead of
     * using this one.
     */
    @JvmField val store: PermissionRecordStore
    /**
     * Its sensorManager is filled in lazily by onAdPlayed and cleared by onAdClosed, so
     * registration and unregistration are spread across those two callbacks.
     */
    @JvmField val shakeListener: ShakeListener

    /**
     * Both shorter constructors chain to the four-argument one, passing null for the container and
     * the listener they lack.
     */
    constructor(context: Context, request: XYAdRequest, container: AdContainer?) : this(context, request, container, null)
    constructor(context: Context, request: XYAdRequest) : this(context, request, null)
    constructor(context: Context, request: XYAdRequest, container: AdContainer?, listener: AdListener3?) {
        this.context = context
        slotId = request.帪獶騩瞦穌()
        this.store = PermissionRecordStore(context, decode(""))
        this.shakeListener = ShakeListener.create(context, this)
        this.listener = listener

        // The handler is assigned last, so store and shakeListener already exist before any
        // callback can touch them.
        handler = XYAdHandler(context, request, container, object : AdEventListener() {
            // 1. 广告加载成功
            override fun onAdLoaded() {
                decode("")
                decode("")
                store.setBoolean(decode(""), false)
                this@AdSlot3.listener?.onAdLoaded()
            }

            // 2. 广告加载失败
            override fun onAdFailed(errorMsg: String) {
                val message = decode("") + errorMsg
                decode("")
                this@AdSlot3.listener?.onAdFailed(errorMsg)
            }

            override fun onAdStarted() {
                decode("")
                decode("")
                this@AdSlot3.listener?.onAdStarted()
            }

            override fun onAdCompleted() {
                decode("")
                decode("")
                this@AdSlot3.listener?.onAdCompleted()
            }

            // 5. 广告点击
            override fun onAdClicked() {
                decode("")
                decode("")
                this@AdSlot3.listener?.onAdClicked()
            }

            override fun onAdImpression() {
                decode("")
                decode("")
                this@AdSlot3.listener?.onAdImpression()
            }

            override fun onAdRewarded() {
                decode("")
                decode("")
                this@AdSlot3.listener?.onAdRewarded()
            }

            // 7. 广告关闭
            override fun onAdClosed() {
                decode("")
                decode("")
                if (handler != null) {
                    if (AppInitializer.isEnabled()) {  // 只有启用时才触发
                        // Only a REWARD_VIDEO source gets the sensor teardown and the AdLauncher
                        // launch; any other source only forwards the close.
                        val closeSource = handler.廟憼湜缱忿嫀闶潊劗尟()
                        if (closeSource != null && closeSource.getSourceType() == AdSourceType.REWARD_VIDEO) {
                            // 注销陀螺仪监听
                            val shake = shakeListener
                            val manager = shake.sensorManager
                            // A null manager means the listener was never registered or was
                            // already removed. Clearing the field makes a second close do nothing
                            // and makes the next onAdPlayed fetch a fresh SensorManager.
                            if (manager != null) {
                                manager.unregisterListener(shake)
                                shake.sensorManager = null
                            }
                            val downloadApp = store.getBoolean(decode(""), false)
                            val message = decode("") + downloadApp
                            decode("")
                            // The boolean read from store is passed as the fourth argument; all
                            // other arguments are fixed.
                            AdLauncher(context).launch(false, null, false, downloadApp, false, true, null, null)
                        }
                    } else {
                        decode("")
                        decode("")
                    }
                } else {
                    decode("")
                    decode("")
                }
                // The outer listener is notified in every branch, after any sensor and launch
                // work.
                this@AdSlot3.listener?.onAdClosed()
            }

            override fun onAdError(error: AdError2?) {
                if (error != null) {
                    val message = decode("") + error.getMessage()
                } else {
                    decode("")
                }
                decode("")
                this@AdSlot3.listener?.onAdError(error)
            }

            override fun onAdPlayed() {
                decode("")
                decode("")
                if (handler != null) {
                    if (AppInitializer.isEnabled()) {
                        val playSource = handler.廟憼湜缱忿嫀闶潊劗尟()
                        if (playSource != null && playSource.getSourceType() == AdSourceType.REWARD_VIDEO) {
                            // 注册陀螺仪监听
                            val shake = shakeListener
                            // Registration is skipped when the weakly held context is gone, but
                            // the risk query and play counting below still run.
                            if (shake.contextRef?.get() != null) {
                                if (shake.sensorManager == null) {
                                    // A null system service is turned into a NullPointerException
                                    // rather than a failed cast.
                                    val systemService = shake.contextRef!!.get()!!.getSystemService(decode(""))
                                        ?: throw NullPointerException(decode(""))
                                    shake.sensorManager = systemService as SensorManager
                                }
                                val manager = shake.sensorManager!!
                                // The gyroscope is sampled at normal delay; on a device without
                                // one, getDefaultSensor returns null and Android's
                                // registerListener then returns false without registering.
                                manager.registerListener(shake, shake.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL)
                            }
                            SceneAdManager(context).queryUserRiskInfo(false)
                            val recordStore = PermissionRecordStore(context, decode(""))
                            // Read-then-write increment of the counter for the current getNowTime
                            // key, e.g. a stored 2 becomes 3.
                            val playAdSum = recordStore.getInt(AppInitializer.getNowTime())
                            recordStore.setInt(AppInitializer.getNowTime(), playAdSum + 1)
                            val message = decode("") + (playAdSum + 1)
                        } else {
                            decode("")
                        }
                    } else {
                        decode("")
                    }
                } else {
                    decode("")
                }
                decode("")
                this@AdSlot3.listener?.onAdPlayed()
            }

            // 10. 视频跳过
            override fun onSkippedVideo() {
                decode("")
                decode("")
                this@AdSlot3.listener?.onSkippedVideo()
            }
        })
    }

    /**
     * If AppInitializer is disabled, the handler loads straight away. Otherwise a slot that
     * containsId accepts and that is not blocked reports failure and sends the cached event
     * instead of loading. When no listener is set in that case, nothing happens and nothing is
     * loaded.
     */
    fun requestLoad() {     //                                                              请求加载
        if (context == null || handler == null) {
            return
        }

        if (!AppInitializer.isEnabled()) {
            handler.loadPushCacheSafe()
            return
        }

        val isBlock = isBlocked()
        val isContains = AppInitializer.containsId(slotId)  //                    包含Id
        val containsMessage = decode("") + isContains
        decode("")
        val blockMessage = decode("") + isBlock
        decode("")
        val slotMessage = decode("") + slotId
        decode("")
        if (isContains && !isBlock) {
            val currentListener = listener
            if (currentListener != null) {
                currentListener.onAdFailed(decode(""))
                sendCachedEvent()
            }
        } else {
            handler.loadPushCacheSafe()
        }
    }

    /**
     * Follows the same decision as requestLoad but loads through a different handler method, and
     * it calls containsId twice rather than once.
     */
    fun load() {
        if (context == null || handler == null) {
            return
        }

        if (!AppInitializer.isEnabled()) {
            handler.碐呱枼侷屧鹼植娫騝隗埽睝()
            return
        }

        val isBlock = isBlocked()
        val containsMessage = decode("") + AppInitializer.containsId(slotId)
        decode("")
        val blockMessage = decode("") + isBlock
        decode("")
        val slotMessage = decode("") + slotId
        decode("")
        if (AppInitializer.containsId(slotId) && !isBlock) {
            val currentListener = listener
            if (currentListener != null) {
                currentListener.onAdFailed(decode(""))
                sendCachedEvent()
            }
        } else {
            handler.碐呱枼侷屧鹼植娫騝隗埽睝()
        }
    }

    fun show(activity: Activity?) = showAd(activity)

    /** Hides the ad: its play pauses (a full-screen ad closes by itself). */
    fun hide() = pause()

    fun setListener(listener: AdListener3?) {
        this.listener = listener
    }

    /**
     * -1 is passed as the custom skip delay when the caller gives none.
     */
    fun showAd(activity: Activity?) {   //                                               展示广告
        this.showAd(activity, -1)
    }

    fun showAd(activity: Activity?, customSkipDelaySeconds: Int) {  //                       展示广告
        handler?.汼染胒嘦剚梧(activity, customSkipDelaySeconds)
    }

    fun destroy() { // //                                                                   销毁
        handler?.揌褼浰誋緿鮬倉()
    }

    fun pause() {    //                                                                    暂停
        handler?.联耜剴嗃廱侌骬曒()
    }

    fun track() {
        handler?.trackMGet()
    }

    /**
     * The formatted string is discarded; the only lasting effect is setting a boolean in store to
     * true.
     */
    override fun onCountdown(currentSeconds: Int, totalSeconds: Int, totalCounts: Int) {
        String.format(decode(""), currentSeconds, totalSeconds, totalCounts)
        decode("")
        store.setBoolean(decode(""), true)
    }

    fun isReady(): Boolean {    //                                                         就绪
        return handler?.軐毲() ?: false
    }

    /**
     * Returns false straight away when isOpenRequest is set. Otherwise it blocks when limitCount
     * is set, when totalCount is zero or negative, or while the current play count is below
     * totalCount. E.g. with totalCount 5, a playAdSum of 3 blocks and a playAdSum of 5 does not.
     */
    fun isBlocked(): Boolean { //是否被拦截/被阻挡
        val store = PermissionRecordStore(context, decode(""))
        val totalCount = store.getInt(decode(""))

        val playAdSum = store.getInt(AppInitializer.getNowTime())
        val isOpenRequest = store.getFlag(decode(""))
        val limitCount = store.getFlag(decode(""))
        if (!isOpenRequest) {
            if (limitCount) {
                decode("")
                decode("")
                return true
            }

            decode("")
            if (totalCount <= 0) {
                decode("")
                return true
            }
            if (playAdSum < totalCount) {
                decode("")
                return true
            }
        } else {
            decode("")
        }
        decode("")
        return false
    }

    /**
     * Calls the handler method twice and yields null when the handler or that method's result is
     * null.
     */
    val currentSource: EventSource?     // 拿到广告源
        get() = if (handler != null && handler.瓱釙確讵踔蘉緘赤投祐嘓顨() != null) {
            handler.瓱釙確讵踔蘉緘赤投祐嘓顨()?.瓱釙確讵踔蘉緘赤投祐嘓顨()
        } else null

    /**
     * Parses AppInitializer's cached value as JSON and copies six fields into a new object, using
     * empty, zero or false defaults for missing keys. It adds the current play counter and sends
     * the result through SdkInitializer.sendEvent. Only JSONException is caught and printed; any
     * other exception reaches the caller.
     */
    fun sendCachedEvent() {
        try {
            val store = PermissionRecordStore(context, decode(""))
            val eventJson = JSONObject(AppInitializer.loadCachedValue(context))
            val referrer = eventJson.optString(decode(""), "")
            val rawJson = eventJson.optString(decode(""), "")
            val quota = eventJson.optInt(decode(""), 0)
            val flag = eventJson.optBoolean(decode(""), false)
            val isEnabled = eventJson.optBoolean(decode(""), false)
            val capacity = eventJson.optInt(decode(""), 0)
            val playAdSum = store.getInt(AppInitializer.getNowTime())
            val params = JSONObject().apply {
                put(decode(""), referrer)
                put(decode(""), rawJson)
                put(decode(""), quota)
                put(decode(""), flag)
                put(decode(""), isEnabled)
                put(decode(""), capacity)
                put(decode(""), playAdSum)
            }
            SdkInitializer.sendEvent(decode(""), params)
            decode("")
            val message = decode("") + params
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
