package com.eltaria.wallpapersdk.activity

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import com.eltaria.wallpapersdk.R
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DynamicWallpaperPreviewActivityTest {

    @Test
    fun applyingOpensTheSystemPreviewOfTheVideoWallpaper() {
        DynamicWallpaperPreviewActivity.sPendingCallback = null
        val activity = Robolectric.buildActivity(DynamicWallpaperPreviewActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.btn_apply).performClick()

        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.action)
        assertEquals(
            ComponentName(activity, VideoWallpaperService::class.java),
            started.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
