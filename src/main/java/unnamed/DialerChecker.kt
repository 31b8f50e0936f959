package unnamed

import android.content.Context
import android.content.Intent
import android.telecom.TelecomManager
import androidx.fragment.app.Fragment

/** The default phone app: whether a package is it, and the system's prompt that makes this app the default. */
object DialerChecker {

    @JvmStatic
    fun isDialer(context: Context, packageName: String?): Boolean = context.packageName == packageName

    /** Asks the system to make this app the default phone app; the answer comes to [fragment] under [requestCode]. */
    @JvmStatic
    fun requestDefaultDialer(fragment: Fragment, requestCode: Int) {
        val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, fragment.requireContext().packageName)
        fragment.startActivityForResult(intent, requestCode)
    }
}
