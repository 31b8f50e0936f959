package com.eltaria.callmodule.ui.fragment

import android.app.Application
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaFormat
import android.os.Build
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.calvevan.major.business.net.AppConfigProvider
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.permission.PermissionTipsDialog
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import unnamed.DeviceInfo4
import unnamed.IjkVideoPlayer
import unnamed.RomDetector2
import unnamed.ThemeRepository
import unnamed.VideoFileHelper
import unnamed.WallpaperPrefs

@RunWith(RobolectricTestRunner::class)
class ThemeShowFragmentTest {

    private lateinit var server: AppServer
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    /** The theme page as a theme of the list opens it, on its first theme. */
    private fun themePage(): Pair<ThemeDetailAct, ThemeShowFragment> {
        // (no theme list loads: their answers are URL-decoded with a hidden, empty, charset name. The page shows the
        // themes the app keeps for its category, here one of the server's. Its playback stops at AudioFocusHelper,
        // whose audio service name is hidden too, so the page is left unlaid, and its theme taken as a settled page.)
        val theme = ThemeData(id = "101", title = "Theme 101", videoUrl = server.url() + "media/theme_101.mp4")
        ThemeRepository.saveClassifyThemes(listOf(theme), "0", 1)
        val page = Robolectric.buildActivity(ThemeDetailAct::class.java, Intent(app, ThemeDetailAct::class.java)).create().start().resume().get()
        val fragment = page.supportFragmentManager.fragments.single() as ThemeShowFragment
        settleUntil { fragment.viewModel.themeList.isNotEmpty() }
        fragment.viewModel.theme = fragment.viewModel.themeList[0]
        return page to fragment
    }

    @Test
    fun theCallShowStartsWithThePhonesPermissionStep() {
        // (the ROM check reads system properties by a hidden, empty, command, which Runtime.exec refuses: the ROM is
        // given as the check names it from Build where the properties say nothing)
        RomDetector2.cachedRom = Build.MANUFACTURER.uppercase()
        val (page, _) = themePage()

        page.findViewById<View>(R.id.theme_show_call_show).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // this ROM's chain (vivo/OPPO's, for phones of other makers) first explains the permissions it will ask
        assertTrue(page.supportFragmentManager.fragments.any { it is PermissionTipsDialog })
    }

    @Test
    fun theThemeIsSavedToTheAlbumWithTheVideoMutedDuringTheAdBefore() {
        DeviceInfo4.setRegion("cn") // ads show where the device's region is known (written by code outside the app)
        DeviceInfo4.setPrivacyAccepted(true) // and once the terms are agreed
        val (page, fragment) = themePage()
        shadowOf(app).grantPermissions("") // the storage permissions the save asks for (their names are hidden)

        page.findViewById<View>(R.id.theme_show_save).performClick()

        val saved = File(VideoFileHelper.albumDirectory(), fragment.viewModel.theme.title + ".mp4")
        settleUntil { saved.isFile }
        assertTrue(saved.length() > 0)
        assertEquals(0f, (player(fragment.playerView).player as IjkMediaPlayer).leftVolume)
    }

    @Test
    @Config(shadows = [VideoWallpaperPhone::class])
    fun theThemesVideoIsHandedToTheRunningLiveWallpaper() {
        val (page, _) = themePage()

        page.findViewById<View>(R.id.theme_show_wallpaper).performClick()
        settleUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val preview = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(DynamicWallpaperPreviewActivity::class.java.name, preview.component!!.className)
        val previewScreen = Robolectric.buildActivity(DynamicWallpaperPreviewActivity::class.java, preview).setup().get()
        previewScreen.findViewById<View>(com.eltaria.wallpapersdk.R.id.btn_apply).performClick()

        // the downloaded video, which the running wallpaper is told to reload (VideoWallpaperServiceTest plays it)
        assertArrayEquals(File(AppServer.dataDir(), "media/theme_101.mp4").readBytes(), File(WallpaperPrefs.getWallpaper(app)).readBytes())
        assertEquals(VideoWallpaperService.ACTION_RELOAD, shadowOf(app).broadcastIntents.last().action)
        assertTrue(previewScreen.isFinishing)
    }

    @Test
    fun theThemesSoundIsMadeARingtoneAndOfferedToThePhone() {
        val (page, fragment) = themePage()
        // the video's sound track, as the phone's media extractor reads it from the downloaded file
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(VideoFileHelper.getVideoPath(fragment.viewModel.theme.id)),
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1), ByteArray(64) { it.toByte() })

        page.findViewById<View>(R.id.theme_show_ringtone).performClick()

        settleUntil { fragment.viewModel.setRingLiveData.value != null }
        assertEquals(true, fragment.viewModel.setRingLiveData.value)
        assertTrue(File(fragment.viewModel.videoId).isFile)
        // a phone that takes video ringtones is a Xiaomi or a Huawei: this one says no (their paths stop at hidden
        // names: Xiaomi's query address, Huawei's media query)
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.theme_show_ringtone_failed), toast.text.toString())
    }

    @Test
    fun aCategorysSecondPageKeepsItsFirst() {
        ThemeRepository.saveClassifyThemes(listOf(ThemeData(id = "101", title = "Theme 101", videoUrl = "a")), "0", 1)
        ThemeRepository.saveClassifyThemes(listOf(ThemeData(id = "102", title = "Theme 102", videoUrl = "b")), "0", 2)
        assertEquals(listOf("101"), ThemeRepository.getThemesByClassifyAndPage("0", 1).map { it.id })
    }

    @Test
    fun anUnlikedThemeStaysInItsCategory() = runBlocking {
        ThemeRepository.saveClassifyThemes(listOf(ThemeData(id = "103", title = "Theme 103", videoUrl = "c")), "0", 1)
        val theme = ThemeRepository.getThemesByClassifyAndPage("0", 1).single()
        ThemeRepository.toggleLike(theme)
        ThemeRepository.toggleLike(theme)
        assertEquals(listOf("103"), ThemeRepository.getThemesByClassifyAndPage("0", 1).map { it.id })
    }

    private fun player(view: VideoPlayerView) =
        VideoPlayerView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(view) as IjkVideoPlayer

    @Test
    fun aThemeListPagesAnswerLetsTheNextPageBeAskedFor() {
        val themes = ThemeListViewModel()
        runBlocking { themes.getNextPageThemeList().join() }
        assertTrue(themes.loadingMore)
        settleUntil { !themes.loadingMore }
        assertFalse(themes.loadingMore)
    }

    /** Runs the main looper until done, its clock going with the wait (the ad engine waits on it for its config). */
    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}

/**
 * The phone's wallpaper manager as the theme page asks it: its live wallpaper is the app's video wallpaper
 * (Robolectric 4.18's own shadow of it needs an SDK 36 class).
 */
@Implements(WallpaperManager::class)
class VideoWallpaperPhone {
    @Implementation
    fun getWallpaperInfo(): WallpaperInfo {
        val app = RuntimeEnvironment.getApplication()
        val service = app.packageManager.resolveService(
            Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.packageName), PackageManager.GET_META_DATA)!!
        return WallpaperInfo(app, service)
    }
}
