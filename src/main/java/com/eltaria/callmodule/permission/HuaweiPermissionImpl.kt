/*
 * Runs a staged permission flow for a FragmentActivity and reports one Boolean through the
 * callback given to show. It first checks the runtime permission groups from getPermissionGroups
 * and requests them through PermissionRequesterV2 if any are denied. It then checks the
 * settings-level permissions in hasSpecialPermissions. If those are missing, it attaches a
 * SpecialPermissionFragment, opens a system screen through RomPermissionManager with request code
 * 100, 1 or 31, and handles the result in the fragment's callback. After each settings step,
 * requestAllPermissions checks everything again and picks success, a tips dialog, a retry prompt
 * or failure, sharing the fragment and the canCheckAll flag across these steps.
 */
package com.eltaria.callmodule.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.dialog.PermissionDisagreeTipsDialog
import com.eltaria.callmodule.util.videoringtone.VideoRingtoneHelper
import com.calvevan.major.base.utils.CommonApp
import unnamed.EventTracker2
import unnamed.GuideToastHelper
import unnamed.PermissionChecker2
import unnamed.PermissionRequesterV2
import unnamed.PrivacyPrompt
import unnamed.RomPermissionManager
import unnamed.SensorsTrack
import unnamed.StateChecks
import unnamed.StringDecoder

/**
 * 华为定制权限
 */
internal class HuaweiPermissionImpl(val source: String) : PrivacyPrompt {
    /**
     * Holds the invisible fragment added by requestSpecialPermission. The guide and settings
     * methods open their screens from it and removeSpecialFragment detaches it, so it must be set
     * before those methods run.
     */
    private var specialPermissionFragment: SpecialPermissionFragment? = null
    /**
     * Lets requestAllPermissions offer the retry dialog only once per instance; it is cleared
     * before the dialog is created and never set back.
     */
    private var canCheckAll = true

    override fun show(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        val permissionGroups = getPermissionGroups(activity)
        val normalPermissions = getNormalPermissions(activity)
        // Fast path when both stages are already met. Otherwise the runtime check decides whether
        // to go straight to the settings stage or to run the runtime request first.
        if (isAllPermissionsGranted(activity, permissionGroups) && hasSpecialPermissions(activity)) {
            callback(true)
            return
        }
        if (isAllPermissionsGranted(activity, permissionGroups)) {
            requestSpecialPermission(activity, callback)
        } else {
            val requester = PermissionRequesterV2()
            requester.setCallback(object : PermissionRequesterV2.PermissionCallbackV2 {
                override fun onGranted() {
                    //普通权限直接授予
                    if (hasSpecialPermissions(activity)) {
                        callback(true)
                    } else {
                        requestSpecialPermission(activity, callback)
                    }
                }

                // Denial and cancel share one path: requestOrFail either fails at once or still
                // moves on to the settings stage.
                override fun onDenied(deniedList: List<String>?) {
                    requestOrFail(activity, callback)
                }

                override fun onCancel() {
                    requestOrFail(activity, callback)
                }
            })
            requester.start(activity, permissionGroups, normalPermissions, source)
        }
    }

    private fun isAllPermissionsGranted(activity: Activity, permissionGroups: ArrayList<List<String>>): Boolean {
        // Returns false at the first denied permission in any group.
        permissionGroups.forEach { permissionGroup ->
            permissionGroup.forEach { permission ->
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    private fun getPermissionGroups(context: Context): ArrayList<List<String>> {
        // The first group is always added; the others depend on StateChecks and
        // VideoRingtoneHelper support, so the list holds one to four groups. It is rebuilt on each
        // call, so later checks see the current state rather than the state when show began.
        val permissionGroups: ArrayList<List<String>> = ArrayList()
        permissionGroups.add(listOf(StringDecoder.decode(""), StringDecoder.decode("")))
        if (!StateChecks.isReady()) {
            permissionGroups.add(listOf(StringDecoder.decode("")))
        }
        if (!VideoRingtoneHelper.isSupported(context) || StateChecks.isStateOne()) {
            val permissionGroup = mutableListOf(StringDecoder.decode(""))
            // On API 26 (O) and above this group gets a second entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissionGroup.add(StringDecoder.decode(""))
            }
            permissionGroups.add(permissionGroup)
            permissionGroups.add(listOf(StringDecoder.decode("")))
        }
        return permissionGroups
    }

    private fun hasSpecialPermissions(activity: FragmentActivity): Boolean {
        // This check fails only when all three conditions hold: no VideoRingtoneHelper support, an
        // API level below O, and no vendor permission. The write-settings check below applies in
        // every case.
        if (!VideoRingtoneHelper.isSupported(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !PermissionChecker2.isVendorAllowed(activity)) {
            return false
        }
        if (!PermissionChecker2.canWriteSettings(activity)) {
            return false
        }
        return true
    }

    private fun getNormalPermissions(context: Context): ArrayList<String> {
        // Uses the same conditions as getPermissionGroups but builds a flat list of one to four
        // entries, which show and requestAllPermissions pass to the requester along with the
        // groups.
        val permissionGroups: ArrayList<String> = ArrayList()
        permissionGroups.add(StringDecoder.decode(""))
        if (!StateChecks.isReady()) {
            permissionGroups.add(StringDecoder.decode(""))
        }
        if (!VideoRingtoneHelper.isSupported(context) || StateChecks.isStateOne()) {
            permissionGroups.add(StringDecoder.decode(""))
            permissionGroups.add(StringDecoder.decode(""))
        }
        return permissionGroups
    }

    private fun requestSpecialPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        // If the settings stage is already met, this goes straight to the final check. Otherwise
        // each launched screen reports back through the fragment callback, keyed by request code.
        if (hasSpecialPermissions(activity)) {
            requestAllPermissions(activity, callback)
        } else {
            // 内部无界面 fragment 处理特殊权限请求
            val permissionFragment = SpecialPermissionFragment()
            permissionFragment.callback = { requestCode: Int, resultCode: Int, data: Intent? ->
                if (resultCode == Activity.RESULT_OK) {
                    when (requestCode) {
                        // Code 100 is the one requestSettingsPermission uses.
                        100 -> {
                            removeSpecialFragment(activity)
                            requestAllPermissions(activity, callback)
                        }

                        // Code 1 comes from showPermissionFlowGuide. The tracked event depends on
                        // whether the vendor permission is now granted, and the flow continues
                        // either way.
                        1 -> {
                            GuideToastHelper.release()
                            if (PermissionChecker2.isVendorAllowed(activity)) {
                                SensorsTrack.trackWithProperties(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    source
                                )
                            } else {
                                SensorsTrack.trackWithProperties(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    source
                                )
                            }
                            removeSpecialFragment(activity)
                            requestAllPermissions(activity, callback)
                        }

                        // Code 31 comes from showSystemSettingGuide. While needsSpecialPermission
                        // still holds, the fragment stays attached and the flow guide is launched
                        // next, so its code-1 result ends the chain.
                        31 -> {
                            GuideToastHelper.release()
                            if (PermissionChecker2.canWriteSettings(activity)) {
                                SensorsTrack.trackWithProperties(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    source
                                )
                            } else {
                                SensorsTrack.trackWithProperties(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    source
                                )
                            }
                            if (needsSpecialPermission(activity)) {
                                showPermissionFlowGuide()
                            } else {
                                removeSpecialFragment(activity)
                                requestAllPermissions(activity, callback)
                            }
                        }
                    }
                }
            }
            val permissionTransaction = activity.supportFragmentManager.beginTransaction()
            permissionTransaction.add(permissionFragment, SpecialPermissionFragment::class.java.simpleName)
            // commitNowAllowingStateLoss attaches the fragment at once, so it is in place before
            // the guide methods below open screens from it. It also does not throw if the activity
            // state was already saved.
            permissionTransaction.commitNowAllowingStateLoss()
            specialPermissionFragment = permissionFragment
            // When StateChecks.isReady holds, the write-settings guide comes first, and the flow
            // guide runs only if write-settings is already granted. Otherwise the code-100
            // settings screen is opened.
            if (StateChecks.isReady()) {
                if (!PermissionChecker2.canWriteSettings(activity)) {
                    showSystemSettingGuide()
                } else if (needsSpecialPermission(activity)) {
                    showPermissionFlowGuide()
                }
            } else {
                requestSettingsPermission()
            }
        }
    }

    private fun requestAllPermissions(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        // Final decision point: the callback gets true here only if both stages pass with the
        // current permission state.
        if (hasSpecialPermissions(activity)) {
            if (isAllPermissionsGranted(activity, getPermissionGroups(activity))) {
                callback(true)
            } else {
                // If any group needs tips according to PermissionRequesterV2.anyNeedsTips, the
                // flow fails at once and the tip from getPermissionTip is tracked. The return
                // leaves requestAllPermissions, not just the loop.
                getPermissionGroups(activity).forEach { perGroup ->
                    if (PermissionRequesterV2.anyNeedsTips(perGroup)) {
                        callback(false)
                        EventTracker2.track(getPermissionTip(activity))
                        return
                    }
                }
                // Here the callback fires from the second runtime request, which starts when
                // disagreeButton is clicked.
                if (StateChecks.isReady() && !StateChecks.isStateOne()) {
                    val dialog = PermissionDisagreeTipsDialog(activity)
                    val binding = dialog.showWithBinding()
                    binding.disagreeButton.setOnClickListener {
                        dialog.dismiss()
                        val requester = PermissionRequesterV2()
                        requester.setCallback(object : PermissionRequesterV2.PermissionCallbackV2 {
                            override fun onGranted() {
                                callback(true)
                            }

                            override fun onDenied(deniedList: List<String>?) {
                                callback(false)
                            }

                            override fun onCancel() {
                                callback(false)
                            }
                        })
                        requester.start(activity, getPermissionGroups(activity), getNormalPermissions(activity), source)
                    }
                } else {
                    if (StateChecks.isStateOne()) {
                        EventTracker2.track(getPermissionTip(activity))
                    }
                    callback(false)
                }
            }
        } else if (StateChecks.isReady() && canCheckAll) {
            // Offered once per instance: with canCheckAll cleared, a later pass through here falls
            // to the plain failure branch.
            canCheckAll = false
            // Allowing restarts the settings stage, which can lead back into
            // requestAllPermissions; declining fails the flow.
            PermissionRequestAgainDialog.create(activity, false) { allow ->
                if (allow) {
                    requestSpecialPermission(activity, callback)
                } else {
                    callback(false)
                }
            }
        } else {
            callback(false)
        }
    }

    private fun removeSpecialFragment(activity: FragmentActivity) {
        // Nothing is committed when no fragment was ever added. The field still refers to the
        // removed fragment afterwards.
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        specialPermissionFragment?.let {
            fragmentTransaction.remove(it)
            fragmentTransaction.commitNowAllowingStateLoss()
        }
    }

    private fun requestOrFail(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        // Fails with a tracked tip unless StateChecks.isReady holds; in that case the settings
        // stage is still tried despite the runtime denial.
        if (!StateChecks.isReady()) {
            callback(false)
            EventTracker2.track(getPermissionTip(activity))
        } else {
            requestSpecialPermission(activity, callback)
        }
    }

    // 需要引导设置权限
    private fun needsSpecialPermission(activity: Activity): Boolean {
        // Returns true only below API O, without VideoRingtoneHelper support and without the
        // vendor permission. These are the same three conditions that make hasSpecialPermissions
        // fail its first check.
        return if (VideoRingtoneHelper.isSupported(activity) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || PermissionChecker2.isVendorAllowed(activity)) {
            false
        } else {
            true
        }
    }

    private fun getPermissionTip(context: Context): String {
        // Picks one of three tip texts: two for supported devices outside StateChecks.isStateOne,
        // split by isReady, and one for every other case.
        return if (VideoRingtoneHelper.isSupported(context) && !StateChecks.isStateOne()) {
            if (!StateChecks.isReady()) StringDecoder.decode("") else StringDecoder.decode("")
        } else StringDecoder.decode("")
    }

    private fun showPermissionFlowGuide() {
        SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        val player = XPlayer
        // A separate guide clip is used when RomUtils.isOppo returns true.
        val resourceId: Int = if (RomUtils.isOppo()) {
            R.raw.guide_permission_flow_oppo
        } else {
            R.raw.guide_permission_flow
        }
        // The clip is played with the application context from CommonApp, not with the activity.
        player.playRawResource(CommonApp.instance.context, resourceId)
        val romManager = RomPermissionManager.getInstance()
        // Request code 1 routes the result to the matching branch of the fragment callback.
        romManager.sendFragmentRequest(specialPermissionFragment, 1, 1)
    }

    // 请求系统设置权限引导
    private fun showSystemSettingGuide() {
        SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        val player = XPlayer
        player.playRawResource(CommonApp.instance.context, R.raw.guide_permission_system_setting)
        val romManager = RomPermissionManager.getInstance()
        // Request code 31 routes the result to the write-settings branch of the fragment callback.
        romManager.sendFragmentRequest(specialPermissionFragment, 31, 31)
    }

    private fun requestSettingsPermission() {
        val romManager = RomPermissionManager.getInstance()
        // Request code 100 routes the result to the branch that removes the fragment and runs
        // requestAllPermissions.
        romManager.openFromFragment(specialPermissionFragment, 100, false)
    }
}
