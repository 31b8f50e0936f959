package unnamed

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions and reports which were granted and which denied:
 * `request(activity).permissions(...).callback { allGranted, granted, denied -> }` or
 * `forFragment(fragment).request(...).onResult { ... }`.
 */
object PermissionRequester {
    private val nextKey = AtomicInteger()

    @JvmStatic
    fun request(activity: FragmentActivity) = Request(activity)

    @JvmStatic
    fun forFragment(fragment: Fragment) = Request(fragment.requireActivity())

    class Request(private val activity: FragmentActivity) {
        private var permissions: Array<out String> = emptyArray()

        fun permissions(vararg permissions: String) = apply { this.permissions = permissions }

        fun request(vararg permissions: String) = permissions(*permissions)

        fun callback(result: (Boolean, MutableList<String>, MutableList<String>) -> Unit) = onResult(result)

        /** Reports at once when all are granted, else after the system's prompt. */
        fun onResult(result: (Boolean, MutableList<String>, MutableList<String>) -> Unit) {
            val asked = permissions.toList()
            if (asked.all(::isGranted)) {
                result(true, asked.toMutableList(), mutableListOf())
                return
            }
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                "permission_request_${nextKey.incrementAndGet()}",
                ActivityResultContracts.RequestMultiplePermissions()
            ) { answers ->
                launcher?.unregister()
                val granted = asked.filter { answers[it] == true || isGranted(it) }.toMutableList()
                val denied = asked.filterNot { it in granted }.toMutableList()
                result(denied.isEmpty(), granted, denied)
            }
            launcher.launch(asked.toTypedArray())
        }

        private fun isGranted(permission: String) =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }
}
