package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens routes with extras through ARouter (the extras' keys are the targets' @Autowired names),
 * carries events over [EventBusHelper] and sends analytics events through the EventTrackerKt functions.
 */
object EventTracker {

    @JvmStatic
    fun navigate(path: String, vararg extras: Pair<String, Any?>) {
        ARouter.getInstance().build(path).with(bundleOf(*extras)).navigation()
    }

    fun track(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    fun post(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    fun trackPair(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    fun trackEventWithOne(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    fun trackEvent(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    /** The fragment that route [path] names. */
    @JvmStatic
    fun createFragment(path: String): Fragment = ARouter.getInstance().build(path).navigation() as Fragment

    fun observe(key: String, owner: LifecycleOwner, observer: (Any?) -> Unit) =
        EventBusHelper.observe(key, owner, observer)

    fun post(key: String, value: Any?) = EventBusHelper.post(key, value)

    fun trackEventDetails(event: String, key: String?, value: String?) = unnamed.trackEventDetails(event, key, value)

    fun track(event: String, key: String?, value: String) = unnamed.trackEventDetails(event, key, value)

    fun trackEvent(event: String) = unnamed.trackEvent(event)

    fun trackEvent(event: String, value: String) = unnamed.trackEventDetails(event, value)

    fun trackEventOnly(event: String) = unnamed.trackEventOnly(event)

    fun trackEventWithPair(event: String, property: Pair<String, Any?>) =
        unnamed.trackEventDetails(event, property.first, property.second?.toString())
}
