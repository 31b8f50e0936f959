package unnamed

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Checks the special permissions the ROM guides ask for, by the guides' permission ids
 * (1 floating window, 2 notifications, 31 modify system settings).
 */
object PermissionChecker2 {
    const val STATUS_UNKNOWN = 1
    const val STATUS_DENIED = 2
    const val STATUS_GRANTED = 3

    /** Whether the app may show windows over other apps (the vendor's floating-window switch). */
    @JvmStatic
    fun isVendorAllowed(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** Whether the app may modify system settings (ringtones). */
    @JvmStatic
    fun canWriteSettings(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)

    /**
     * [STATUS_GRANTED] or [STATUS_DENIED] for the permissions the system reports on;
     * [STATUS_UNKNOWN] for the vendor-only ones (auto-start 3, lock screen 32, background start 100).
     * [mode] is the caller's check pass; every pass checks the same way here.
     */
    @JvmStatic
    fun checkPermissionStatus(context: Context, permissionId: Int, mode: Int): Int {
        val granted = when (permissionId) {
            1 -> isVendorAllowed(context)
            2 -> NotificationManagerCompat.from(context).areNotificationsEnabled()
            31 -> canWriteSettings(context)
            else -> return STATUS_UNKNOWN
        }
        return if (granted) STATUS_GRANTED else STATUS_DENIED
    }
}
