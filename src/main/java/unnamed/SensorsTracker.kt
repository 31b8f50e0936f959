/*
 * Sends analytics events to the Sensors Data SDK for page exposure, extra custom events, activity
 * visits and performance metrics. Each track method builds a JSONObject whose property names come
 * from this object's fields, then calls SensorsDataAPI.sharedInstance().track with a matching
 * event-name field. The names are computed once, when the object is first initialised. Every track
 * method catches any exception while building or sending, so a failure drops only that one event
 * and never reaches the caller.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorsTracker {
    // 通用埋点属性字段
    @JvmField
    val firstParamKey = StringDecoder.decode("")
    @JvmField
    val secondParamKey = StringDecoder.decode("")
    @JvmField
    val sourceKey = StringDecoder.decode("")
    @JvmField
    val detailKey = StringDecoder.decode("")

    // 通用预留属性字段
    @JvmField
    val reserveKey01 = StringDecoder.decode("")
    @JvmField
    val reserveKey02 = StringDecoder.decode("")
    @JvmField
    val reserveKey03 = StringDecoder.decode("")
    @JvmField
    val reserveKey06 = StringDecoder.decode("")
    @JvmField
    val reserveKey07 = StringDecoder.decode("")
    @JvmField
    val reserveKey08 = StringDecoder.decode("")
    @JvmField
    val reserveKey09 = StringDecoder.decode("")

    // 页面事件
    @JvmField
    val pageNameKey = StringDecoder.decode("")
    @JvmField
    val pageTitleKey = StringDecoder.decode("")

    // 额外事件
    @JvmField
    val extrasEventName = StringDecoder.decode("")

    // activity事件
    @JvmField
    val activityNameKey = StringDecoder.decode("")
    @JvmField
    val localClassKey = StringDecoder.decode("")
    @JvmField
    val versionCodeKey = StringDecoder.decode("")
    @JvmField
    val activityEventName = StringDecoder.decode("")

    // 上报事件
    @JvmField
    val exposeEventName = StringDecoder.decode("")

    // 性能指标事件
    @JvmField
    val metricsNameKey = StringDecoder.decode("")
    @JvmField
    val startTimeKey = StringDecoder.decode("")
    @JvmField
    val endTimeKey = StringDecoder.decode("")
    @JvmField
    val ratioKey = StringDecoder.decode("")
    @JvmField
    val successKey = StringDecoder.decode("")
    @JvmField
    val metricsEventName = StringDecoder.decode("")

    @JvmField
    val reserveKey25 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey26 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey27 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey28 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey29 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey30 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey31 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey32 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey33 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey34 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey35 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey36 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey37 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey38 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey39 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey40 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey41 = StringDecoder.decode("") // 通用预留属性字段
    @JvmField
    val reserveKey42 = StringDecoder.decode("") // 通用预留属性字段



    /**
     * Reports a page exposure with its name and title under exposeEventName.
     */
    fun trackPage(pageName: String, pageTitle: String) {
        // Pages are reported only while SdkInitializer.isDebugMode() returns true; otherwise the
        // call returns at once and nothing is sent.
        if (!SdkInitializer.isDebugMode()) {
            return
        }
        StringDecoder.decode("") + pageName + StringDecoder.decode("") + pageTitle
        try {
            val context = JSONObject().apply {
                put(pageNameKey, pageName)
                put(pageTitleKey, pageTitle)
            }
            SensorsDataAPI.sharedInstance().track(exposeEventName, context)
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
    }

    /**
     * 额外的事件统计
     * @param source 触发事件的来源
     * @param firstParam 需要统计的事件自定义参数
     * @param secondParam 需要统计的事件自定义参数
     * @param detail 备注信息
     */
    fun trackEvent(source: String, firstParam: String, secondParam: String?, detail: String) {
        try {
            val context = JSONObject().apply {
                put(firstParamKey, firstParam)
                // secondParam may be null; with Android's org.json a null value leaves that
                // property out of the sent object instead of storing null.
                put(secondParamKey, secondParam)
                put(sourceKey, source)
                put(detailKey, detail)
            }
            SensorsDataAPI.sharedInstance().track(extrasEventName, context)
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
    }

    /**
     *
     * @param name String  activity name
     * @param activity Activity
     */
    fun trackActivity(name: String, activity: Activity) {
        try {
            val context = JSONObject().apply {
                put(activityNameKey, name)
                put(localClassKey, activity.localClassName)
                // The version code is read through AppUtils at each call, so every activity event
                // carries the installed app's current version.
                put(versionCodeKey, AppUtils.getAppVersionCode())
            }
            SensorsDataAPI.sharedInstance().track(activityEventName, context)
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
    }

    /**
     * @param metricsName 指标名
     * @param detail 备注
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param ratio 百分比
     * @param success 是否加载成功
     */
    fun trackMetrics(metricsName: String, detail: String, startTime: Long, endTime: Long, ratio: Double, success: Boolean) {
        StringDecoder.decode("") + detail
        try {
            val context = JSONObject().apply {
                put(metricsNameKey, metricsName)
                put(detailKey, detail)
                // Times are stored as the raw Long values passed in; this method does not compute
                // or check the interval between them.
                put(startTimeKey, startTime)
                put(endTimeKey, endTime)
                // JSONObject rejects a NaN or infinite double here with an exception, so for
                // example ratio = 0.0 / 0.0 causes the whole metric event to be dropped by the
                // catch below.
                put(ratioKey, ratio)
                put(successKey, success)
            }
            SensorsDataAPI.sharedInstance().track(metricsEventName, context)
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
    }


}
