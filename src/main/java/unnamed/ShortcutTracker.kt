package unnamed

/** Home-screen shortcut events. */
object ShortcutTracker {

    @JvmStatic
    fun trackEventDetails(eventName: String, label: String) = unnamed.trackEventDetails(eventName, label)
}
