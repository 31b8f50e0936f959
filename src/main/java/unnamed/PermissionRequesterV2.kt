package unnamed

import androidx.fragment.app.FragmentActivity

/** [PermissionRequester2] for callers whose callback takes the denied list as a read-only list. */
class PermissionRequesterV2 {

    interface PermissionCallbackV2 {
        fun onGranted()
        fun onDenied(deniedList: List<String>?)
        fun onCancel()
    }

    private val requester = PermissionRequester2()

    fun setCallback(callback: PermissionCallbackV2?) {
        requester.callback = callback?.let {
            object : PermissionRequester2.PermissionCallback2 {
                override fun onGranted() = it.onGranted()
                override fun onDenied(deniedList: MutableList<String>?) = it.onDenied(deniedList)
                override fun onCancel() = it.onCancel()
            }
        }
    }

    fun start(activity: FragmentActivity, permissionGroups: ArrayList<List<String>>, messages: List<String>, tipsText: String) =
        requester.start(activity, permissionGroups, messages, tipsText)

    companion object {
        @JvmStatic
        fun anyNeedsTips(permissions: List<String>): Boolean = PermissionRequester2.anyNeedsTips(permissions)
    }
}
