package unnamed

/** Sends a named analytics event. */
object EventTracker2 {

    fun track(event: String) = trackEventOnly(event)
}
