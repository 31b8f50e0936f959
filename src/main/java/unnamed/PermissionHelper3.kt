/*
 * Keeps one shared permission list and callback in a singleton, filled through the Builder, then
 * checks which permissions are still not granted. If any are missing, it shrinks the shared list
 * to just those and shows a PermissionAsKDialog. Otherwise it calls the callback's onGranted. The
 * list and callback persist between requests, so set both before each call to request.
 */
package unnamed

import com.blankj.utilcode.util.PermissionUtils
import com.eltaria.callmodule.permission.PermissionAsKDialog
import androidx.fragment.app.FragmentActivity

object PermissionHelper3 {

    var callback: Callback2? = null
    var permissions = mutableListOf<String>()

    object Builder {
        fun setPermissions(list: List<String>): Builder {
            permissions.clear()
            permissions.addAll(list)
            return this
        }

        fun setCallback(back: Callback2?): Builder {
            callback = back
            return this
        }

        fun request(activity: FragmentActivity) {
            val needGrant = mutableListOf<String>()
            for (item in permissions) {
                if (!PermissionUtils.isGranted(item)) {
                    needGrant.add(item)
                }
            }
            if (needGrant.isNotEmpty()) {
                permissions = needGrant.toMutableList()
                val dialog = PermissionAsKDialog()
                dialog.showInActivity(activity)
            } else {
                callback?.onGranted()
            }
        }
    }

    interface Callback2 {
        /**
         * An implementer that does not override this gets onDenied called instead.
         */
        fun onGranted() {
            onDenied()
        }
        fun onDenied()
        fun onCancel()
    }


}
