package com.calvevan.major.module.appQuit

import android.app.Activity

/** The app's activities between their creation and their stop, the most recent last. */
object AppQuitUtils {

    private val activities = mutableListOf<Activity>()

    @JvmStatic
    fun register(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        activities.remove(activity)
    }
}
