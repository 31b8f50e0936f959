package unnamed

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.permission.SpecialPermissionFragment

/**
 * MIUI's permissions for a call show: the phone and contact permissions one by one ([PermissionHelper3]'s
 * PermissionAsKDialog), then the floating-window (1) and system-settings (31) switches, each through the ROM
 * guide's permission list. [source] names the screen that asked, as for the other makers' chains.
 */
class XiaomiPermissionImpl(val source: String) : PrivacyPrompt {

    override fun show(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        PermissionHelper3.Builder.setPermissions(RUNTIME_PERMISSIONS).setCallback(object : PermissionHelper3.Callback2 {
            override fun onGranted() = requestSpecialPermission(activity, callback)
            override fun onDenied() = callback(false)
            override fun onCancel() = callback(false)
        }).request(activity)
    }

    /** Opens the guide for the first switch still off; comes back here while each visit turns one on. */
    private fun requestSpecialPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        val missing = firstMissing(activity)
        if (missing == null) {
            callback(true)
            return
        }
        val fragment = SpecialPermissionFragment()
        fragment.callback = { _, _, _ ->
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            if (firstMissing(activity) == missing) callback(false) else requestSpecialPermission(activity, callback)
        }
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, SpecialPermissionFragment::class.java.simpleName).commitNowAllowingStateLoss()
        RomPermissionManager.getInstance().sendFragmentRequest(fragment, missing, missing)
    }

    private fun firstMissing(context: Context): Int? = when {
        !PermissionChecker2.isVendorAllowed(context) -> 1
        !PermissionChecker2.canWriteSettings(context) -> 31
        else -> null
    }

    companion object {
        private val RUNTIME_PERMISSIONS = listOf(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG
        )
    }
}
