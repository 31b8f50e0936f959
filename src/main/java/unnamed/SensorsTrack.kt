/*
 * Builds JSON property objects and sends each one through the track call of the SensorsDataAPI
 * shared instance. Most helpers put decoded fixed keys into a fresh JSONObject, leave out null
 * optional values, pass the object to logPayload and then track it under a decoded event name.
 * trackWithPairs instead uses the caller's own keys and event name unchanged. The short wrappers
 * only forward to trackEvent or trackWithPairs, and a JSONException stops that one call before
 * anything is tracked.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object SensorsTrack {
    @JvmField
    val TAG: String = StringDecoder.decode("")

    private fun logPayload(payload: JSONObject, eventName: String) {
        // The line is built but not emitted anywhere.
        val message = "$eventName:$payload"
    }

    @JvmStatic
    fun trackEvent(event: String, value1: String? = null, value2: String? = null) {
        try {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), event)
            // A null value adds no key at all, so the payload never holds an explicit JSON null
            // for it.
            value1?.let { json.put(StringDecoder.decode(""), it) }
            value2?.let { json.put(StringDecoder.decode(""), it) }
            logPayload(json, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // The names the callers use for the two calls above
    @JvmStatic
    fun track(event: String, value: String?) = trackEvent(event, value)

    /**
     * The spread operator passes the same pairs array on to trackWithPairs.
     */
    @JvmStatic
    fun track(event: String, vararg pairs: Pair<String, Any>) = trackWithPairs(event, *pairs)

    @JvmStatic
    fun trackPage(page: String) = trackEvent(page)

    /**
     * Sends exactly what trackPage sends, because both reduce to trackEvent with only the page
     * name.
     */
    @JvmStatic
    fun trackPageShow(page: String) = trackEvent(page)

    @JvmStatic
    fun trackClick(event: String, value: String) = trackEvent(event, value)

    @JvmStatic
    fun trackExpose(event: String) = trackEvent(event)

    @JvmStatic
    fun trackWithPairs(event: String, vararg pairs: Pair<String, Any>) {
        try {
            val json = JSONObject()
            // A repeated key keeps the last value, because JSONObject.put replaces an existing
            // mapping. A NaN or infinite number makes put throw, which drops the whole event.
            pairs.forEach { (key, value) -> json.put(key, value) }
            logPayload(json, event)
            SensorsDataAPI.sharedInstance().track(event, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackKeyValue(key: String, value: String) {
        try {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), key)
            json.put(StringDecoder.decode(""), value)
            logPayload(json, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackWithNumbers(event: String, longValue: Long, intValue: Int) {
        try {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), event)
            // Both numbers are stored as JSON numbers, not as strings.
            json.put(StringDecoder.decode(""), longValue)
            json.put(StringDecoder.decode(""), intValue)
            logPayload(json, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackWithExtras(event: String, value: String, extra1: String? = null, extra2: String? = null) {
        try {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), event)
            json.put(StringDecoder.decode(""), value)
            extra1?.let { json.put(StringDecoder.decode(""), it) }
            extra2?.let { json.put(StringDecoder.decode(""), it) }
            logPayload(json, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackWithProperties(event: String, prop1: String? = null, prop2: String? = null, prop3: String? = null) {
        try {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), event)
            prop1?.let { json.put(StringDecoder.decode(""), it) }
            prop2?.let { json.put(StringDecoder.decode(""), it) }
            prop3?.let { json.put(StringDecoder.decode(""), it) }
            logPayload(json, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
