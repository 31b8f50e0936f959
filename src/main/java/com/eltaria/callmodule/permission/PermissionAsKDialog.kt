/*
 * Asks for a list of runtime permissions one at a time in a full-screen dialog, showing a hint for
 * each one before its request. The list and an optional outer callback come from
 * PermissionHelper3. onActivityCreated starts the first request, and each result goes to
 * nextCallback, which moves currentIndex on and requests the next permission until the list runs
 * out. Denials that come with no rationale are saved in MmkvStore, and isPermanentlyDenied reads
 * them when the dialog opens again.
 */
package com.eltaria.callmodule.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.R
import unnamed.MmkvStore
import unnamed.PermissionRequester
import unnamed.PermissionHelper3
import unnamed.StringDecoder

class PermissionAsKDialog : DialogFragment() {

    /**
     * Index of the next permission to request. It goes up as each request starts, so the one being
     * answered is at currentIndex-1; with three permissions, the first request uses 0 and leaves
     * 1.
     */
    private var currentIndex = 0
    /**
     * Cleared by any denial and never set back, so the final report is onGranted only if every
     * step was granted.
     */
    private var canAdvance = true
    private lateinit var toastView: TextView

    private lateinit var permissions : List<String>
    private lateinit var closeCallback : PermissionHelper3.Callback2
    private lateinit var nextCallback : PermissionHelper3.Callback2

    // 每个权限对应的提示文案
    private val messageMap: Map<String, String> = mutableMapOf(
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode("")
    ).apply {
        // The map is mutable underneath, so two more hints are added only on API 26 and above; a
        // permission with no entry shows empty text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar, full-screen theme.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the container's layout params are not applied.
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view exists only after onCreateView, so the lookup must come before any hint text is
        // set.
        toastView = requireView().findViewById(R.id.tv_permission_toast)
        permissions = PermissionHelper3.permissions
        // With no outer callback, every outcome just dismisses; onCancel also calls the
        // interface's default onGranted first.
        closeCallback = PermissionHelper3.callback?: object : PermissionHelper3.Callback2 {
            override fun onGranted() {
                dismissAllowingStateLoss()
            }

            override fun onDenied() {
                dismissAllowingStateLoss()
            }

            override fun onCancel() {
                super.onGranted()
                dismissAllowingStateLoss()
            }

        }

        // onGranted and onDenied both show the next hint and request the next permission while any
        // remain, then report the overall result once past the end.
        nextCallback = object : PermissionHelper3.Callback2 {
            override fun onGranted() {
                if (permissions.size > currentIndex) {
                    toastView.text = HtmlCompat.fromHtml(messageMap[permissions[currentIndex]]?:"", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requestSinglePermission(permissions[currentIndex++])
                } else {
                    // For [A, B] with A denied and B granted, canAdvance is false here, so
                    // onDenied is reported.
                    if (canAdvance){
                        closeCallback.onGranted()
                    } else {
                        closeCallback.onDenied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            override fun onDenied() {
                // Denial does not stop the chain; the rest of the list is still requested.
                canAdvance = false
                if (permissions.size > currentIndex) {
                    toastView.text = HtmlCompat.fromHtml(messageMap[permissions[currentIndex]]?:"", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requestSinglePermission(permissions[currentIndex++])
                } else {
                    dismissAllowingStateLoss()
                    closeCallback.onDenied()
                }

            }

            override fun onCancel() {
                super.onGranted()
            }

        }
        // An empty list reports granted at once without asking for anything.
        if (currentIndex >= permissions.size){
            closeCallback.onGranted()
            dismissAllowingStateLoss()
            return
        }
        toastView.text = HtmlCompat.fromHtml(messageMap[permissions[currentIndex]]?:"", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Only the first permission is checked; if it counts as permanently denied, the dialog
        // closes with onCancel and nothing is requested.
        if (isPermanentlyDenied()){
            dismissAllowingStateLoss()
            closeCallback.onCancel()
        } else requestSinglePermission(permissions[currentIndex++])
    }

    /**
     * 显示在 FragmentActivity 上
     */
    fun showInActivity(activity: FragmentActivity) {
        // Adds the dialog at once; any failure is printed, not thrown.
        try {
            activity.supportFragmentManager.beginTransaction()
                .add(this, javaClass.simpleName)
                .commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 判断当前权限是否被永久拒绝
     */
    private fun isPermanentlyDenied(): Boolean {
        // Below API 23 permissions are granted at install, so this is false. A missing rationale
        // also happens before the first ever request, so the saved flag is needed to tell the two
        // cases apart.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireContext().let { ctx ->
                val notGranted = ContextCompat.checkSelfPermission(ctx, permissions[currentIndex]) !=
                        PackageManager.PERMISSION_GRANTED
                if (notGranted) {
                    val showRationale = requireActivity().shouldShowRequestPermissionRationale(permissions[currentIndex])
                    if (!showRationale) {
                        // 如果不弹说明点了“不再询问”
                        // 这里读取之前保存的状态
                        val hasRequested = MmkvStore.getBoolean(permissions[currentIndex], false)
                        return hasRequested
                    }
                }
            }
            false
        } else false
    }

    /**
     * 请求单个权限（及其关联权限）
     */
    private fun requestSinglePermission(permission: String) {
        // Some permissions are requested with companion permissions in one prompt, plus one extra
        // companion on API 26 and above.
        PermissionRequester.forFragment(this)
            .request(*ArrayList<String>().also {
                it.add(permission)
                if (permission == StringDecoder.decode("")) {
                    it.add(StringDecoder.decode(""))
                }
                if (permission == StringDecoder.decode("")) {
                    it.add(StringDecoder.decode(""))
                    it.add(StringDecoder.decode(""))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.add(StringDecoder.decode(""))
                    }
                }
            }.toTypedArray())
            .onResult { allGranted, _, _ ->
                // 根据结果继续请求下一个权限或结束
                if (allGranted) {
                    nextCallback.onGranted()
                } else if (!shouldShowRequestPermissionRationale(permissions[currentIndex-1])) {
                    // Saves the flag that isPermanentlyDenied checks on the next run.
                    MmkvStore.putBoolean(permissions[currentIndex-1], true)
                    nextCallback.onDenied()
                } else nextCallback.onDenied()
            }
    }
}
