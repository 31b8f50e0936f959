package unnamed

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View

/**
 * Draws the screens under a transparent status bar (they offset their top views by
 * [getStatusBarHeightSafe]) and picks dark icons on a light bar or light icons on a dark one.
 */
object StatusBarUtils {

    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (light) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = flags
    }

    /** The status bar height in pixels, or 0 where the system declares none. */
    @JvmStatic
    fun getStatusBarHeightSafe(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
