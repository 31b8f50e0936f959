/*
 * Runs Android runtime permission requests for a list of permission groups, one group at a time,
 * from inside a tips dialog fragment, and reports one final outcome through PermissionCallback2.
 * start saves the activity, groups and messages, then may end at once with onCancel after checking
 * cached denial flags and a 24-hour window. Otherwise it adds a PermissionTipsDialog and requests
 * the group at currentIndex through it. Each group's result goes to the inner CallbackImpl, which
 * moves currentIndex forward while hasNextGroup holds, and at the last group dismisses the dialog
 * and calls the external callback. Denials are written to KeyValueStore2, where later calls to
 * start read them.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.permission.PermissionTipsDialog

/**
 * 用于处理权限请求的核心类
 * 包含：权限请求、结果处理、权限缓存、埋点统计等功能
 */
class PermissionRequester2 {

    /**
     * 权限请求回调接口
     */
    interface PermissionCallback2 {
        fun onGranted()
        /**
         * deniedList can be null: CallbackImpl passes null when the last group is granted but an
         * earlier group was denied.
         */
        fun onDenied(deniedList: MutableList<String>?)
        fun onCancel()
    }

    /**
     * These helpers keep no state of their own; they only read flags that CallbackImpl.onDenied
     * writes and the time that saveShowTime stores.
     */
    companion object {
        // ==================== 核心配置 ====================
        // Bundle传参的key
        @JvmField
        val argKey = StringDecoder.decode("")

        // 上一次权限弹窗展示时间的存储key
        @JvmField
        val timeKey = StringDecoder.decode("")

        /**
         * 检查权限数组中是否有曾经被用户禁用过的权限项
         * @param permissions 权限数组
         * @return 是否有被禁用过的权限项
         */
        fun anyNeedsTips(permissions: List<String>): Boolean {
            for (permission in permissions) {
                // Reads a flag stored under the permission's cache key with a suffix added; a
                // missing key counts as false, so the loop returns true at the first flagged
                // permission and false for an empty list.
                val key = permissionToKey(permission) + StringDecoder.decode("")
                if (KeyValueStore2.getBoolean(key, false)) {
                    return true
                }
            }
            return false
        }

        /**
         * 检查是否在24小时内展示过弹窗
         */
        fun isRecentlyShown(): Boolean {
            // The window applies only when StateChecks.isStateOne() holds; otherwise the result is
            // false whatever time is stored.
            if (StateChecks.isStateOne()) {
                // A missing time reads as 0L, so now minus 0 is far above 86,400,000 and the
                // method returns false.
                val showTime = KeyValueStore2.getLong(StringDecoder.decode(""), 0L)
                val now = System.currentTimeMillis()
                // 24小时 = 24 * 60 * 60 * 1000 = 86,400,000ms
                return now - showTime <= 24 * 60 * 60 * 1000
            }
            return false
        }

        /**
         * 权限转缓存key
         */
        fun permissionToKey(permission: String): String {
            // The first branch maps three permission strings to one key, so a denial of any of the
            // three sets a flag that all three share; unmatched permissions fall to the else key.
            return when (permission) {
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
        }
    }

    // ==================== 内部状态 ====================
    var callback: PermissionCallback2? = null                                  // 外部回调
    /**
     * Gets every group result from requestPermissions; as an inner class it reads and changes this
     * instance's currentIndex, resultReceived and tipsDialog.
     */
    private var listener: PermissionCallback2 = CallbackImpl()                // 默认回调实现
    private var activity: FragmentActivity? = null                             // 宿主Activity
    private var tipsDialog: PermissionTipsDialog? = null                       // 权限说明弹窗
    private var permissionGroups: ArrayList<List<String>>? = null              // 权限组列表
    private var messages: List<String>? = null                                 // 弹窗消息列表
    /**
     * One index serves both permissionGroups and messages, so messages must have at least as many
     * entries as there are groups.
     */
    private var currentIndex = 0                                               // 当前权限组索引
    /**
     * Set by onDenied and never reset within one instance, so a granted last group still ends in
     * callback.onDenied(null) after any earlier denial.
     */
    private var resultReceived = false                                         // 是否有权限组被拒绝
    private var tipText: String = ""                                           // 当前弹窗文字（埋点用）

    // ==================== 公开API ====================

    /**
     * 开始权限请求流程
     */
    fun start(
        activity: FragmentActivity,
        permissionGroups: ArrayList<List<String>>,
        messages: List<String>,
        tipsText: String
    ) {
        tipText = tipsText
        this.activity = activity
        this.permissionGroups = permissionGroups
        this.messages = messages

        // 检查是否需要展示弹窗
        for (permissions in permissionGroups) {
            // 条件1：存在权限需要说明
            if (needsTips(activity, permissions)) {
                // Cancelling here happens before any dialog is created, so tipsDialog stays null.
                callback?.onCancel()
                return
            }

            // 条件2：权限被用户禁用过
            if (anyNeedsTips(permissions)) {
                callback?.onCancel()
                return
            }
        }

        // 条件3：24小时内已展示过弹窗
        if (isRecentlyShown()) {
            callback?.onCancel()
            return
        }

        // 展示权限说明弹窗
        try {
            // The dialog fragment is the host for the permission request;
            // commitNowAllowingStateLoss attaches it at once, so it is in place before
            // requestPermissions uses it, and does not throw when the activity state is already
            // saved.
            val dialog = PermissionTipsDialog()

            // 预注入当前权限组的说明文字
            FragmentArgs.putArgs(dialog, argKey to messages[currentIndex])

            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(dialog, dialog::class.java.simpleName)
            transaction.commitNowAllowingStateLoss()

            // Set only after the commit succeeds; requestPermissions does nothing while this is
            // null.
            tipsDialog = dialog

            // 开始申请当前权限组
            requestPermissions(permissionGroups[currentIndex])
        } catch (e: Exception) {
            // An exception here is only printed, and neither the external callback nor the
            // listener is called.
            e.printStackTrace()
        }
    }

    // ==================== 内部流程 ====================

    /**
     * 申请权限
     */
    private fun requestPermissions(permissions: List<String>) {
        val dialog = tipsDialog
        if (dialog != null) {
            // One tracking event is sent per group, before its request.
            trackShown(permissions)

            // allGranted picks the branch: in a group of two where one is refused, allGranted is
            // false and listener.onDenied gets the refused permission.
            PermissionRequester.forFragment(dialog).request(*permissions.toTypedArray())
                .onResult { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        trackGranted(grantedList)
                        listener.onGranted()
                    } else {
                        trackDenied(deniedList)
                        listener.onDenied(deniedList)
                    }
                }
        }
    }

    /**
     * 申请下一个权限组
     */
    private fun requestNextGroup() {
        val groups = permissionGroups ?: return

        // Pre-increment moves currentIndex before it is used, so from index 0 with three groups
        // this shows message 1 and requests group 1; callers check hasNextGroup first.
        val nextIndex = ++currentIndex
        val nextMessages = messages
        if (nextMessages != null) {
            // Changes the text of the dialog already on screen instead of adding a new one.
            tipsDialog?.setTipText(nextMessages[nextIndex])
        }

        val nextPermissions = groups[currentIndex]
        requestPermissions(nextPermissions)
    }

    /**
     * 是否还有下一个权限组
     */
    private fun hasNextGroup(): Boolean {
        // With three groups this is true at indices 0 and 1 and false at 2; a null list counts as
        // size 0.
        return currentIndex + 1 < (permissionGroups?.size ?: 0)
    }

    /**
     * 保存弹窗展示时间
     */
    private fun saveShowTime() {
        if (StateChecks.isStateOne()) {
            // Written only when isStateOne holds, the same condition under which isRecentlyShown
            // reads a time.
            KeyValueStore2.putLong(timeKey, System.currentTimeMillis())
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 检查权限数组中是否有需要说明的权限项
     * @param context 上下文
     * @param permissions 权限数组
     * @return 是否有需要说明的权限项
     */
    private fun needsTips(context: Context, permissions: List<String>): Boolean {
        // Runtime permissions exist from API 23 (M); below that the loop is skipped and the result
        // is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                // All three must hold for one permission: it is denied now, its cache-key flag was
                // set by an earlier denial, and StateChecks.isReady() is false.
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED &&
                    KeyValueStore2.getBoolean(permissionToKey(permission), false) &&
                    !StateChecks.isReady()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 弹窗展示机制实现类
     */
    inner class CallbackImpl : PermissionCallback2 {
        /**
         * A granted group either moves on to the next group or, at the last group, ends the flow;
         * the final outcome depends on whether any earlier group was denied.
         */
        override fun onGranted() {
            // 检查是否还有下一个权限组
            if (hasNextGroup()) {
                requestNextGroup()
                return
            }

            if (resultReceived) {
                // 曾有权限组被拒绝：保存展示时间并通知拒绝
                saveShowTime()
                val dialog = tipsDialog
                dialog?.dismissAllowingStateLoss()
                callback?.onDenied(null)
                return
            }

            val dialog = tipsDialog
            dialog?.dismissAllowingStateLoss()

            callback?.onGranted()
        }

        /**
         * 权限被拒绝：记录被拒绝的权限并继续下一个权限组
         */
        override fun onDenied(deniedList: MutableList<String>?) {
            // Marks this run as having a denial, so a granted last group still reports
            // onDenied(null).
            resultReceived = true

            // 记录失败权限项的key
            if (deniedList != null && deniedList.isNotEmpty()) {
                // Stores a flag under the cache key of the first denied permission; needsTips
                // reads this unsuffixed flag.
                KeyValueStore2.putBoolean(permissionToKey(deniedList[0]), true)

                for (permission in deniedList) {
                    // When the system would not show a rationale for a denied permission, a
                    // suffixed flag is stored under the first denied permission's key;
                    // anyNeedsTips reads suffixed flags.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)) {
                        KeyValueStore2.putBoolean(permissionToKey(deniedList[0]) + StringDecoder.decode(""), true)
                    }
                }
            }

            // 检查是否还有下一个权限组
            if (hasNextGroup()) {
                requestNextGroup()
            } else {
                // 没有下一个权限组：保存展示时间并通知拒绝
                saveShowTime()
                val dialog = tipsDialog
                dialog?.dismissAllowingStateLoss()
                // Only the last group's denied list is passed on; denials from earlier groups are
                // not merged into it.
                callback?.onDenied(deniedList)
            }
        }

        override fun onCancel() {
            // Dismisses the dialog, if there is one, before forwarding the cancel.
            tipsDialog?.dismissAllowingStateLoss()
            callback?.onCancel()
        }
    }

    /**
     * 上报权限弹窗展示
     */
    private fun trackShown(permissions: List<String>) {
        // Only the first matching branch runs, so a group holding more than one tracked permission
        // sends a single event.
        when {
            permissions.contains(StringDecoder.decode("")) -> {
                SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tipText)
            }
            permissions.contains(StringDecoder.decode("")) -> {
                SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tipText)
            }
            permissions.contains(StringDecoder.decode("")) -> {
                SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tipText)
            }
        }
    }

    /**
     * 上报权限通过事件
     */
    private fun trackGranted(grantedList: List<String>) {
        // As in trackShown, only the first permission that matches is reported.
        when {
            grantedList.contains(StringDecoder.decode("")) -> {
                SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tipText)
            }
            grantedList.contains(StringDecoder.decode("")) -> {
                SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tipText)
            }
            grantedList.contains(StringDecoder.decode("")) -> {
                SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tipText)
            }
        }
    }

    /**
     * 上报权限拒绝事件
     */
    private fun trackDenied(deniedList: List<String>) {
        // Gets the same denied list that onDenied later receives; at most one event is sent.
        when {
            deniedList.contains(StringDecoder.decode("")) -> {
                SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tipText)
            }
            deniedList.contains(StringDecoder.decode("")) -> {
                SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tipText)
            }
            deniedList.contains(StringDecoder.decode("")) -> {
                SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tipText)
            }
        }
    }
}
