/*
 * Checks and requests Android runtime permission groups through PermissionUtils and remembers past
 * denials under a caller-given key in KeyValueStore2. Each request method first reports success at
 * once if every permission in its group is already granted. If the key's stored flag is false and
 * StateChecks.isReady() is false, it reports denial and shows a toast without asking the system.
 * Otherwise it loads the key, a denial message and, for two of the methods, a tip dialog into the
 * callback before starting the request. The callback then dismisses the dialog and, on denial,
 * writes false under the key so later calls skip the prompt.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvevan.major.base.dialog.PermissionComplianceTipDialog

object PermissionHelper2 {
    private val STORAGE_PERMISSIONS = arrayOf(

        StringDecoder.decode("")
    )

    private val CAMERA_PERMISSIONS = arrayOf(

        StringDecoder.decode("")
    )

    private val AUDIO_PERMISSIONS = arrayOf(StringDecoder.decode(""))
    private val LOCATION_PERMISSIONS = arrayOf(

        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    val PHONE_PERMISSIONS = arrayOf(

        StringDecoder.decode("")
    )

    val DEFAULT_PERMISSIONS = arrayOf(

        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Returns true for an empty array, since all() holds vacuously.
     */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 申请 [PHONE_PERMISSIONS],申请时显示权限申请说明弹窗
     *
     * @param tip 权限申请说明
     * @param permissionName 权限标识,不能为空
     * @param callback 权限申请结果回调
     */
    @JvmStatic
    fun requestWithTip(
            activity: FragmentActivity,
            tip: String,
            permissionName: String,
            callback: PermissionCallback2
    ) {
        // Throws before any check or request when the key is empty, so no denial can be stored
        // under an empty key.
        checkNotEmpty(permissionName)
        if (hasPermissions(activity, PHONE_PERMISSIONS)) {
            callback.onGranted()
        } else if (!KeyValueStore2.getBoolean(permissionName, true) && !StateChecks.isReady()) {
                callback.onDenied()
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                // These fields must be set before request() runs, because the callback reads them
                // when the result arrives.
                callback.rationaleMessage = permissionName
                callback.deniedMessage = StringDecoder.decode("")
                // The dialog is shown here, before the system prompt appears, and stays up until
                // the callback dismisses it.
                callback.dialog = createTipDialog(activity, tip)
                PermissionUtils.permission(*PHONE_PERMISSIONS).callback(callback).request()
            }
    }

    fun requestWithTipAndDialog(activity: FragmentActivity,
                                tip: String,
                                permissionName: String,
                                callback: PermissionCallback2) {
        checkNotEmpty(permissionName)
        // Same flow as requestWithTip, but it checks and requests DEFAULT_PERMISSIONS instead.
        if (hasPermissions(activity, DEFAULT_PERMISSIONS)) {
            callback.onGranted()
        } else if (!KeyValueStore2.getBoolean(permissionName, true) && !StateChecks.isReady()) {
                callback.onDenied()
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                callback.rationaleMessage = permissionName
                callback.deniedMessage = StringDecoder.decode("")
                callback.dialog = createTipDialog(activity, tip)
                PermissionUtils.permission(*DEFAULT_PERMISSIONS).callback(callback).request()
            }
    }

    fun createTipDialog(context: FragmentActivity, tip: String): PermissionComplianceTipDialog {
        // Shows the dialog at once through the activity's support FragmentManager and returns it
        // so it can be dismissed later.
        return PermissionComplianceTipDialog.show(context.supportFragmentManager, tip)
    }

    /**
     * Same flow without a tip dialog, so it needs only a Context and callback.dialog is left as it
     * was.
     */
    fun requestPermissionsQuietly(context: Context, permissionName: String, callback: PermissionCallback2) {
        checkNotEmpty(permissionName)
        if (hasPermissions(context, DEFAULT_PERMISSIONS)) {
            callback.onGranted()
        } else if (!KeyValueStore2.getBoolean(permissionName, true) && !StateChecks.isReady()) {
                callback.onDenied()
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                callback.rationaleMessage = permissionName
                callback.deniedMessage = StringDecoder.decode("")
                PermissionUtils.permission(*DEFAULT_PERMISSIONS).callback(callback).request()
            }
    }

    fun checkNotEmpty(permissionName: String) {
        if (permissionName.isEmpty()) {
            // Thrown as a plain Exception, which callers in Kotlin are not forced to catch.
            throw Exception(StringDecoder.decode(""))

        }
    }

    /**
     * Subclasses implement nothing required here; the base behaviour handles dialog dismissal and
     * denial bookkeeping.
     */
    abstract class PermissionCallback2 : PermissionUtils.SimpleCallback {
        var rationaleMessage = ""
        var deniedMessage = ""
        var dialog: PermissionComplianceTipDialog? = null

        override fun onGranted() {
            // On the already-granted path no dialog was set by these methods, so this call does
            // nothing unless a dialog was assigned earlier.
            dialog?.dismissAllowingStateLoss()
        }

        override fun onDenied() {
            dialog?.dismissAllowingStateLoss()
            if (rationaleMessage.isNotEmpty()) {
                // Writing false here is what lets the next request with the same key take the
                // silent-denial branch.
                KeyValueStore2.putBoolean(rationaleMessage, false)
            }
            if (deniedMessage.isNotEmpty()) {
                ToastUtils.showLong(deniedMessage)
            }
        }
    }
}
