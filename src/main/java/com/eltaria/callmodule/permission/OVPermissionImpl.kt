/*
 * Runs a chained permission flow for an activity and reports the outcome through the (Boolean)
 * callback passed to show. show checks the runtime permission groups and a special permission made
 * of a vendor allowance plus write-settings access. It asks for missing runtime permissions
 * through PermissionRequester2, then moves into requestSpecialPermission and
 * requestAllPermissions, which show dialogs, retry, or attach a SpecialPermissionFragment to get
 * results back from settings screens. Successful paths end in requestDefaultCall, which may also
 * ask to become the default dialer. requestSpecialAgain and requestDefaultCall store a fragment in
 * specialFragment, and the two guide methods send their requests through it, so a fragment must be
 * stored before a guide runs.
 */
package com.eltaria.callmodule.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.eltaria.callmodule.dialog.PermissionDisagreeTipsDialog
import com.eltaria.callmodule.util.SystemUtil
import com.calvevan.major.base.utils.CommonApp
import unnamed.EventTracker2
import unnamed.PermissionChecker2
import unnamed.PermissionRequester2
import unnamed.PrivacyPrompt
import unnamed.RomBrandDetector
import unnamed.RomPermissionManager
import unnamed.SensorsTrack
import unnamed.StateChecks
import unnamed.StringDecoder

/**
 * The source string is passed on to every requester and dialog the flow starts, and to the guide
 * tracking calls.
 */
class OVPermissionImpl(val source: String) : PrivacyPrompt {
    /**
     * Holds the last helper fragment this class attached. It stays null until requestSpecialAgain
     * or requestDefaultCall stores one.
     */
    private var specialFragment: SpecialPermissionFragment? = null
    /**
     * Device models that isModelBlocked compares with Build.MODEL.
     */
    private val modelList = arrayListOf(
        StringDecoder.decode(""), StringDecoder.decode("")
    )

    /**
     * Does nothing when specialFragment is null. commitNowAllowingStateLoss removes the fragment
     * synchronously, before the caller goes on to read the dialer state.
     */
    private fun removeFragment(activity: FragmentActivity) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        specialFragment?.also {
            transaction.remove(it)
            transaction.commitNowAllowingStateLoss()
        }
    }

    override fun show(activity: FragmentActivity, function: (Boolean) -> Unit) {
        // The names are crossed: defaultPermissions holds the permission groups and permissions
        // holds the flat list.
        val defaultPermissions = getPermissionGroups()
        val permissions = getDefaultPermissions()
        // Fast path: when every group is granted and the special permission is held, no dialog is
        // shown.
        if (hasAllPermissions(activity, defaultPermissions) && hasSpecialPermission(activity)) {
            requestDefaultCall(activity, function)
            return
        }
        // The groups are granted but the special permission is missing, so only the special
        // request is needed.
        if (hasAllPermissions(activity, defaultPermissions)) {
            requestSpecialPermission(activity, function)
        } else {
            val requester = PermissionRequester2()
            requester.callback = (object :
                PermissionRequester2.PermissionCallback2 {
                override fun onGranted() {
                    if (hasSpecialPermission(activity)) {
                        requestDefaultCall(activity, function)
                    } else {
                        requestSpecialPermission(activity, function)
                    }
                }

                override fun onDenied(deniedPermissions: MutableList<String>?) {
                    // A denial and a cancel both go through requestWithCheck, which may still
                    // continue to the special permission.
                    requestWithCheck(activity, function)
                }

                override fun onCancel() {
                    requestWithCheck(activity, function)
                }
            })
            requester.start(activity, defaultPermissions, permissions, source)
        }
    }

    /**
     * Builds three groups: two entries, then three entries (four on API 26 and above), then one
     * entry. A new list is built on every call.
     */
    private fun getPermissionGroups(): ArrayList<List<String>> {
        return arrayListOf(
            listOf(
                StringDecoder.decode(""), StringDecoder.decode("")
            ), mutableListOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    add(StringDecoder.decode(""))
                }
            }, listOf(StringDecoder.decode("")))
    }

    /**
     * Called once the special-permission step has been offered. It either reaches
     * requestDefaultCall, invokes the callback with false, or starts one more prompt.
     */
    private fun requestAllPermissions(activity: FragmentActivity, function: (Boolean) -> Unit) {
        if (hasSpecialPermission(activity)) {
            if (hasAllPermissions(activity, getPermissionGroups())) {
                requestDefaultCall(activity, function)
            } else {
                // Stops at the first group for which anyNeedsTips is true: it reports false,
                // tracks the event and returns without checking the later groups.
                getPermissionGroups().forEach {
                    if (PermissionRequester2.anyNeedsTips(it)) {
                        function.invoke(false)
                        EventTracker2.track(getEventSource())
                        return
                    }
                }
                // The disagree-tips dialog is shown only when StateChecks is ready and not in
                // state one. Otherwise the flow fails, and it is tracked only in state one.
                if (StateChecks.isReady() && !StateChecks.isStateOne()) {
                    val dialog = PermissionDisagreeTipsDialog(activity)
                    // The cast assumes showWithBinding returns this binding type. Any other type
                    // throws ClassCastException.
                    val binding = dialog.showWithBinding() as DialogPermissionDisagreeTipsBinding
                    // Only disagreeButton is wired here, and it starts a second runtime request.
                    binding.disagreeButton.setOnClickListener {
                        dialog.dismiss()
                        val requester2 = PermissionRequester2()
                        requester2.callback = (object :
                            PermissionRequester2.PermissionCallback2 {
                            override fun onGranted() {
                                // The special permission was already confirmed in the outer
                                // branch, so a grant goes straight to the default-call step.
                                requestDefaultCall(activity, function)
                            }

                            override fun onDenied(deniedPermissions: MutableList<String>?) {
                                function.invoke(false)
                            }

                            override fun onCancel() {
                                function.invoke(false)
                            }
                        })
                        requester2.start(activity, getPermissionGroups(), getDefaultPermissions(), source)
                    }
                } else {
                    if (StateChecks.isStateOne()) {
                        EventTracker2.track(getEventSource())
                    }
                    function.invoke(false)
                }
            }
        } else {
            // The special permission is missing here. When ready, the request-again dialog is
            // shown, and accepting it leads to requestSpecialAgain.
            if (StateChecks.isReady()) {
                PermissionRequestAgainDialog.create(activity, false) {
                    if (it) {
                        requestSpecialAgain(activity, function)
                    } else {
                        function.invoke(false)
                    }
                }
            } else {
                function.invoke(false)
            }
        }
    }

    private fun requestSpecialPermission(activity: FragmentActivity, function: (Boolean) -> Unit) {
        if (hasSpecialPermission(activity)) {
            requestAllPermissions(activity, function)
            return
        }
        // Both outcomes of the dialog go to requestAllPermissions, which checks the state again
        // itself.
        OVSpecialPermissionDialog.show(activity.supportFragmentManager, source, object :
            OVSpecialPermissionDialog.PermissionCallback2 {
            override fun onDenied() {
                requestAllPermissions(activity, function)
            }

            override fun onGranted() {
                requestAllPermissions(activity, function)
            }
        })
    }

    /**
     * Returns false at the first permission reported as denied. An empty list, or only empty
     * groups, gives true.
     */
    private fun hasAllPermissions(context: Activity, groups: ArrayList<List<String>>): Boolean {
        groups.forEach {
            it.forEach { item ->
                if (ContextCompat.checkSelfPermission(context, item) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    private fun isModelBlocked(): Boolean {
        // A model can be blocked only while StateChecks is not ready.
        return !StateChecks.isReady() && modelList.contains(Build.MODEL)
    }

    private fun hasSpecialPermission(activity: FragmentActivity): Boolean {
        // Both checks must pass for the special permission to count as held.
        if (!PermissionChecker2.isVendorAllowed(activity)) {
            return false
        }
        if (!PermissionChecker2.canWriteSettings(activity)) {
            return false
        }
        return true
    }

    private fun getEventSource(): String {
        return StringDecoder.decode("")
    }

    private fun showSettingGuide() {
        SensorsTrack.trackWithProperties(StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source)
        XPlayer.playRawResource(CommonApp.instance.context, R.raw.guide_permission_system_setting)
        // Request code 31 travels through specialFragment, and the callback set in
        // requestSpecialAgain sends it back to requestAllPermissions.
        RomPermissionManager.getInstance()
            .sendFragmentRequest(specialFragment, 31, 31)
    }

    private fun requestSpecialAgain(activity: FragmentActivity, function: (Boolean) -> Unit) {
        // When both checks fail, this returns to the special-permission dialog. Callers reach this
        // point only when hasSpecialPermission is false, so the else branch runs when exactly one
        // check fails.
        if (!PermissionChecker2.isVendorAllowed(activity) && !PermissionChecker2.canWriteSettings(activity)) {
            requestSpecialPermission(activity, function)
        } else {
            val fragment = SpecialPermissionFragment()
            // Codes 1 and 31 both loop back to requestAllPermissions, which checks the state
            // again. Any other code is ignored.
            fragment.callback = { requestCode, resultCode, data ->
                when (requestCode) {
                    1 -> {
                        // showFlowGuide 发起的请求返回
                        requestAllPermissions(activity, function)
                    }
                    31 -> {
                        // showSettingGuide 发起的请求返回
                        requestAllPermissions(activity, function)
                    }
                    else -> {}
                }
            }
            // The fragment is committed synchronously and stored before a guide sends a request
            // through it.
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(fragment, SpecialPermissionFragment::class.java.simpleName)
            transaction.commitNowAllowingStateLoss()
            specialFragment = fragment
            // Example: the vendor allowance is granted but write-settings is not, so
            // showSettingGuide sends code 31.
            if (!PermissionChecker2.isVendorAllowed(activity)) {
                showFlowGuide()
            } else {
                if (!PermissionChecker2.canWriteSettings(activity)) {
                    showSettingGuide()
                }
            }
        }
    }

    /**
     * This flat list is passed to the requester alongside the groups.
     */
    private fun getDefaultPermissions(): ArrayList<String> {
        return arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    private fun requestWithCheck(activity: FragmentActivity, function: (Boolean) -> Unit) {
        // When not ready, the denial ends the flow with false and a tracked event. When ready, the
        // flow continues to the special permission anyway.
        if (!StateChecks.isReady()) {
            function.invoke(false)
            EventTracker2.track(getEventSource())
        } else {
            requestSpecialPermission(activity, function)
        }
    }

    private fun requestDefaultCall(activity: FragmentActivity, function: (Boolean) -> Unit) {
        // && binds tighter than ||, so the test is the brand check OR (SDK below 31 AND model not
        // blocked). Example: an SDK 30 device of another brand whose model is not blocked gets
        // true at once. On SDK 31 it must be the default dialer.
        if (RomUtils.isXiaomi() || Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !isModelBlocked()) {
            function.invoke(true)
        } else {
            if (SystemUtil.isDefaultDialer(activity)) {
                function.invoke(true)
            } else {
                // create attaches a fragment. Its result arrives with request code 2345, and other
                // codes are ignored.
                specialFragment =
                    SpecialPermissionFragment.create(activity.supportFragmentManager, true) { requestCode, resultCode, data ->
                        if (requestCode == 2345) {
                            removeFragment(activity) // 设置回调结束之后移除Fragment
                            // The result is decided by querying the default-dialer state again,
                            // not by resultCode.
                            val isDefault = SystemUtil.isDefaultDialer(activity)
                            if (!isDefault) {
                                EventTracker2.track(StringDecoder.decode(""))
                            }
                            function.invoke(isDefault)
                        }
                    }
            }
        }
    }

    private fun showFlowGuide() {
        SensorsTrack.trackWithProperties(StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source)
        // Plays a brand-specific audio guide, then sends request code 1 through specialFragment,
        // which the callback in requestSpecialAgain handles.
        if (RomBrandDetector.isOppoFamily()){
            XPlayer.playRawResource(CommonApp.instance.context, R.raw.guide_permission_flow_oppo)
        }else{
            XPlayer.playRawResource(CommonApp.instance.context, R.raw.guide_permission_flow)
        }
        RomPermissionManager.getInstance()
            .sendFragmentRequest(specialFragment, 1, 1)
    }
}
