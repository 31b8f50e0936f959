package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Events over [EventBusHelper] (string observers; any value may be posted) and analytics events
 * with one value, sent through the EventTrackerKt functions.
 */
object EventTracker3 {

    fun register(key: String, owner: LifecycleOwner, observer: (String) -> Unit) =
        EventBusHelper.observe(key, owner, observer)

    fun observe(key: String, owner: LifecycleOwner, observer: (String) -> Unit) = register(key, owner, observer)

    fun addListener(key: String, owner: LifecycleOwner, observer: (String) -> Unit) = register(key, owner, observer)

    fun observeEvent(key: String, owner: LifecycleOwner, observer: Observer<String>) =
        register(key, owner, observer::onChanged)

    fun unregister(vararg keys: String) = EventBusHelper.unregister(*keys)

    fun trackEvent(key: String, value: Any?) = EventBusHelper.post(key, value)

    fun reportEvent(key: String, value: Any?) = trackEvent(key, value)

    fun reset(key: String, value: Any?) = trackEvent(key, value)

    fun track(event: String, value: String) = trackEventDetails(event, value)

    fun trackPageExit(event: String, value: String) = track(event, value)

    fun trackExitEvent(event: String, value: String) = track(event, value)

    fun trackEventPair(event: String, value: String) = track(event, value)

    fun trackPair(event: String, value: String) = track(event, value)

    fun logEvent(event: String, value: String) = track(event, value)

    fun logCount(event: String, count: Int) = track(event, count.toString())
}
