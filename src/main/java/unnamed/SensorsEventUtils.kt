/*
 * Sends Sensors Data analytics events, either from a ready JSONObject or from flat key/value
 * string pairs turned into one.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Describe: 神策埋点事件发送
 */
object SensorsEventUtils {
    @JvmField
    val emptyTag = StringDecoder.decode("")
    /**
     * @param eventName String  事件名称
     * @param json JSONObject?  事件属性
     */
    @JvmStatic
    fun trackEvent(eventName: String, json: JSONObject?) {
        StringDecoder.decode("")
        eventName + StringDecoder.decode("") + json?.toString()
        // A null json sends the event with no custom properties.
        if (json == null) {
            SensorsDataAPI.sharedInstance().track(eventName)
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, json)
        }
    }

    // 只接受键值对的方式，个数为奇数时末尾补空字符串
    @JvmStatic
    fun trackEventPairs(eventName: String, vararg args: String?) {
        var mList = args.toMutableList()
        // Pads an odd count so the pairing loop never reads past the end, e.g. ("a","b","c")
        // becomes {"a":"b","c":""}.
        if (mList.size % 2 != 0) {
            mList.add("")
        }
        // A null key makes JSONObject.put throw; the exception is swallowed and the event is not
        // sent at all.
        try {
            val json = JSONObject()
            for (index in 0 .. mList.size-1 step(2)) {
                json.put(mList[index], mList[index + 1])
            }
            trackEvent(eventName, json)
        } catch (e: Exception) {

        }
    }


    @JvmField
    var lastEventName: String = StringDecoder.decode("")
}
