/*
 * Puts a boolean and a source string into a JSON object and passes it to
 * SensorsInitializer.trackEvent2, printing and swallowing any JSONException.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

object EventReporter2 {
    @JvmField
    val TAG = StringDecoder.decode("")
    private var enabled = false
    private const val ONE_HOUR_MILLIS = 1000L * 60 * 60

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * The reporter argument can only be this singleton, so this simply calls sendEvent with the
     * same values.
     */
    fun report(
        reporter: EventReporter2,
        has: Boolean,
        source: String
    ) {
        reporter.sendEvent(
            has,
            source
        )
    }

    fun sendEvent(
        has: Boolean,
        source: String
    ) {
        val message = source + StringDecoder.decode("") + has
        val properties = JSONObject()
        try {
            properties.put(StringDecoder.decode(""), has)
            properties.put(StringDecoder.decode(""), source)
            SensorsInitializer.trackEvent2(StringDecoder.decode(""), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
