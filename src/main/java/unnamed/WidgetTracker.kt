package unnamed

/** Widget events: key/value pairs sent through [SensorsEventUtils]. */
object WidgetTracker {

    @JvmStatic
    fun trackEventPairs(eventName: String, vararg args: String?) = SensorsEventUtils.trackEventPairs(eventName, *args)
}

/** A widget's add/remove event with one key and value. */
fun trackWidgetEvent(eventName: String, key: String, value: String) =
    SensorsEventUtils.trackEventPairs(eventName, key, value)
