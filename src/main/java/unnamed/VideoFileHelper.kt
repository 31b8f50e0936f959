package unnamed

import android.os.Environment
import com.calvevan.major.base.utils.CommonApp
import com.eltaria.callmodule.data.model.ThemeData
import java.io.File
import java.text.DecimalFormat

/**
 * Where the call-show module keeps its files (videos, ringtones, cover images, wallpapers, pictures) under the
 * app's external files directory, and the themes it holds in memory: the liked ones, the one waiting for the
 * WeChat show and the current wallpaper.
 */
object VideoFileHelper {

    /** The liked themes (filled from the store, toggled by a like). */
    @JvmStatic
    val themeCache: MutableList<ThemeData> = ArrayList()

    @JvmStatic
    val selectedThemes: MutableList<ThemeData>
        get() = themeCache

    @JvmStatic
    fun getLikedList(): List<ThemeData> = themeCache

    private var pendingWechatTheme: ThemeData? = null
    private var wallpaperTheme: ThemeData? = null

    private fun root(): File {
        val context = CommonApp.instance.context
        return context.getExternalFilesDir(null) ?: context.filesDir
    }

    private fun dir(name: String): File = File(root(), name).apply { mkdirs() }

    @JvmStatic
    fun getVideoDirectory(): String = dir("video").absolutePath

    @JvmStatic
    fun getImageDir(): String = dir("image").absolutePath

    @JvmStatic
    fun getVideoPath(id: String): String = File(getVideoDirectory(), "$id.mp4").absolutePath

    @JvmStatic
    fun themeVideoPath(id: String): String = getVideoPath(id)

    @JvmStatic
    fun getFileName(id: String): String = getVideoPath(id)

    @JvmStatic
    fun getContactVideoPath(id: String): String = File(dir("contact"), "$id.mp4").absolutePath

    @JvmStatic
    fun contactVideoPath(id: String): String = getContactVideoPath(id)

    @JvmStatic
    fun getFilePath(id: String): String = getContactVideoPath(id)

    /** Where a theme's video is downloaded before it is set as the call show. */
    @JvmStatic
    fun getRingtonePath(id: String): String = File(dir("download"), "$id.mp4").absolutePath

    @JvmStatic
    fun getRingPath(id: String): String = File(dir("ring"), "$id.m4a").absolutePath

    @JvmStatic
    fun getRingPathByName(name: String): String = File(dir("ring"), "$name.m4a").absolutePath

    /** The cover frame of the video set as the call show. */
    @JvmStatic
    fun getCallShowVideoPath(): String = File(getVideoDirectory(), "call_show_cover.jpg").absolutePath

    @JvmStatic
    fun getImagePath(id: String): String = File(getImageDir(), "$id.jpg").absolutePath

    @JvmStatic
    fun getDefaultImagePath(): String = File(getImageDir(), "default.jpg").absolutePath

    @JvmStatic
    fun wallpaperPath(title: String): String = File(dir("wallpaper"), "$title.mp4").absolutePath

    @JvmStatic
    fun pictureDirectory(): String = dir("picture").absolutePath

    /** The public album the saved videos go to. */
    @JvmStatic
    fun albumDirectory(): String =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").absolutePath

    /** Format of like counts in ten-thousands. */
    @JvmStatic
    fun frameCount(): DecimalFormat = DecimalFormat("0.0")

    /** Records the theme whose video is fetched for the WeChat show. */
    @JvmStatic
    fun prepareVideo(theme: ThemeData) {
        pendingWechatTheme = theme
    }

    @JvmStatic
    fun wechatVideo(): ThemeData? = pendingWechatTheme

    /** Records the theme set as wallpaper (null: none). */
    @JvmStatic
    fun updateWallpaper(theme: ThemeData?) {
        wallpaperTheme = theme
    }
}
