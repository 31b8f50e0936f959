package com.eltaria.wallpapersdk.service

import android.os.Looper
import android.service.wallpaper.WallpaperService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import unnamed.IjkVideoPlayer
import unnamed.WallpaperPrefs

@RunWith(RobolectricTestRunner::class)
class VideoWallpaperServiceTest {

    @Test
    fun theRunningWallpaperPlaysTheNewlyChosenVideo() {
        val service = Robolectric.setupService(VideoWallpaperService::class.java)
        WallpaperPrefs.setWallpaper("/videos/ocean.mp4", service)
        val engine = service.onCreateEngine()
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        assertEquals("/videos/ocean.mp4", playing(engine))

        WallpaperPrefs.setWallpaper("/videos/forest.mp4", service)
        VideoWallpaperService.start(service)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/videos/forest.mp4", playing(engine))
    }

    private fun playing(engine: WallpaperService.Engine): String? {
        val player = engine.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(engine) as IjkVideoPlayer
        return (player.player as IjkMediaPlayer).dataSource
    }
}
