/*
 * Sends analytics events through SensorsDataAPI. Each tracking function puts the event name and
 * any given fields into a new JSONObject under decoded keys, passes it to logPayload, then calls
 * track with a decoded event name. The three wrappers at the end delegate to trackEventDetails,
 * which skips null fields, so a missing argument leaves its key out of the payload. A
 * JSONException from put is caught and printed, so that event is not sent and the caller sees no
 * error.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject

@JvmField
val sourceTag: String = StringDecoder.decode("")

fun logPayload(payload: JSONObject, typeDesc: String) {
    val log = typeDesc + ":" + payload
}

fun trackEvent(eventName: String) {
    try {
        val payload = JSONObject()
        payload.put(StringDecoder.decode(""), eventName)
        logPayload(payload, StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), payload)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

@JvmOverloads
fun trackEventDetails(eventName: String, key1: String? = null, value1: String? = null, value2: String? = null) {
    try {
        val payload = JSONObject()
        payload.put(StringDecoder.decode(""), eventName)
        key1?.let {
            payload.put(StringDecoder.decode(""), it)
        }
        value1?.let {
            payload.put(StringDecoder.decode(""), it)
        }
        value2?.let {
            payload.put(StringDecoder.decode(""), it)
        }
        logPayload(payload, StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), payload)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackEventPair(eventName: String, key: String) {
    try {
        val payload = JSONObject()
        payload.put(StringDecoder.decode(""), eventName)
        payload.put(StringDecoder.decode(""), key)
        logPayload(payload, StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), payload)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun trackDualEvent(eventName: String, value: String) {
    try {
        val payload = JSONObject()
        payload.put(StringDecoder.decode(""), eventName)
        payload.put(StringDecoder.decode(""), value)
        logPayload(payload, StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), payload)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

@JvmOverloads
fun trackEventWithExtra(eventName: String, key: String?, value: String?) {
    trackEventDetails(eventName, key, value)
}

@JvmOverloads
fun trackEventWithOne(eventName: String, tab: String?) {
    trackEventDetails(eventName, tab)
}

@JvmOverloads
fun trackEventOnly(eventName: String) {
    trackEventDetails(eventName)
}
