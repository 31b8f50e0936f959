package com.eltaria.callmodule.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.VideoFileHelper
import unnamed.WallpaperHost
import unnamed.WallpaperPrefs
import unnamed.WallpaperUtils

/**
 * Sets a theme as the wallpaper: a picture goes to the home and lock screens (WallpaperUtils), a video becomes the
 * live wallpaper (VideoWallpaperService). The result reaches the callback, off the main thread.
 */
class WallpaperSettingHelper : WallpaperHost {

    private val repository = CallShowRepository()
    private var resultCallback: ((Boolean) -> Unit)? = null
    private var appContext: Context? = null
    private var pendingTheme: ThemeData? = null

    fun setResultCallback(callback: (Boolean) -> Unit) {
        resultCallback = callback
    }

    fun applyWallpaper(activity: FragmentActivity, scope: CoroutineScope, source: String, theme: ThemeData, isVideo: Boolean) {
        appContext = activity.applicationContext
        pendingTheme = theme
        scope.launch(Dispatchers.IO) {
            val url = if (isVideo) theme.videoUrl else theme.detailCoverUrl
            val target = if (isVideo) {
                VideoFileHelper.wallpaperPath(theme.id)
            } else {
                File(VideoFileHelper.pictureDirectory(), "wallpaper_${theme.id}.jpg").absolutePath
            }
            val file = repository.download(url, target).first()
            when {
                file == null -> reportResult(false)
                isVideo -> {
                    WallpaperPrefs.setWallpaper(file.absolutePath, activity)
                    withContext(Dispatchers.Main) { VideoWallpaperService.setAsWallpaper(activity) }
                    reportResult(true)
                }
                else -> WallpaperUtils.setWallpaper(file.absolutePath, 0, this@WallpaperSettingHelper)
            }
        }
    }

    override fun getContext(): Context = appContext ?: error("no wallpaper is being set")

    override fun notifySet(success: Boolean) = reportResult(success)

    override fun reportResult(success: Boolean) {
        if (success) VideoFileHelper.updateWallpaper(pendingTheme)
        resultCallback?.invoke(success)
    }
}
