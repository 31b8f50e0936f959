package unnamed

import com.blankj.utilcode.util.Utils

/** The app's own facts the notification parts ask for. */
object AppConfig3 {
    /** The package (and main process) name of the app. */
    @JvmStatic
    fun getMainPackage(): String = Utils.getApp().packageName
}
