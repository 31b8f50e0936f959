package unnamed

import android.app.Application

/** Hands activity lifecycle listeners to the application. */
object ActivityTracker3 {

    interface ActivityListener : Application.ActivityLifecycleCallbacks

    @JvmStatic
    fun addListener(listener: ActivityListener) {
        ConfigCenter2.getApp().registerActivityLifecycleCallbacks(listener)
    }
}
