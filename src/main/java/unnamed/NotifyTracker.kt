package unnamed

/** Notification click events. */
object NotifyTracker {

    @JvmStatic
    fun trackNotify(eventName: String, value: String) = trackEventDetails(eventName, value)
}
