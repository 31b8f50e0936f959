package com.calvevan.major

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app as the tests and the run command start it (robolectric.properties): like a device, it refuses to start an
 * activity the manifest doesn't declare (ActivityNotFoundException), which Robolectric otherwise starts, and the
 * device has its system screens: the camera and the live-wallpaper picker. Each test is a new start of the app.
 */
class TestMajorApplication : MajorApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {
        // ARouter, started once in the test process, starts activities from this test's app as from a new process's
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, this)
        shadowOf(this).checkActivities(true)
        for ((action, screen) in SYSTEM_SCREENS) {
            shadowOf(packageManager).addActivityIfNotPresent(screen)
            shadowOf(packageManager).addIntentFilterForActivity(screen, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    override fun prepareTest(test: Any) {}

    /** The next test is a new start of the app: ARouter makes its providers anew, as in a new process (and so runs
     * each provider's start, IProvider.init, again). */
    override fun afterTest(method: Method) {
        @Suppress("UNCHECKED_CAST")
        (Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers")
            .apply { isAccessible = true }.get(null) as MutableMap<Class<*>, *>).clear()
    }

    private companion object {
        val SYSTEM_SCREENS = listOf(
            MediaStore.ACTION_IMAGE_CAPTURE to ComponentName("com.android.camera", "com.android.camera.Camera"),
            WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER to
                ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange"),
        )
    }
}
