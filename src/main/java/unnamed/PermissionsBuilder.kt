package unnamed

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions: the granted ones and the denied ones reach the callback. Permissions already held
 * are answered at once; the others go to the system request through a fragment without a view.
 */
class PermissionsBuilder private constructor(private val activity: FragmentActivity) {

    private var permissions: List<String> = emptyList()

    fun permissions(permissions: List<String>): PermissionsBuilder = apply { this.permissions = permissions }

    fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true, permissions, emptyList())
            return
        }
        val fragment = RequestFragment()
        fragment.onResult = { result ->
            val denied = permissions.filter { it in missing && result[it] != true }
            callback(denied.isEmpty(), permissions - denied.toSet(), denied)
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fragment.arguments = Bundle().apply { putStringArray(KEY_PERMISSIONS, missing.toTypedArray()) }
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
    }

    /** Holds the system request; it asks once it is added. */
    class RequestFragment : Fragment() {
        var onResult: ((Map<String, Boolean>) -> Unit)? = null
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onResult?.invoke(it)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val asked = arguments?.getStringArray(KEY_PERMISSIONS)
            if (onResult == null || asked == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                launcher.launch(asked)
            }
        }
    }

    companion object {
        private const val TAG = "permissions_request"
        private const val KEY_PERMISSIONS = "permissions"

        @JvmStatic
        fun from(activity: FragmentActivity) = PermissionsBuilder(activity)
    }
}
