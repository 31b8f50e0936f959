/*
 * Shows a dialog that guides the user through granting two permissions, a vendor permission and
 * the write-system-settings permission, and reports the outcome through PermissionCallback2. At
 * start it either opens the vendor guide at once or schedules a single delayed auto-jump. Each row
 * button plays an audio guide and then sends a settings request through RomPermissionManager, with
 * request code 1 for the vendor permission or 31 for system settings. onActivityResult refreshes
 * the rows and, once both permissions are granted, calls onGranted and dismisses. The close
 * button, or a back press while StateChecks.isReady() is false, calls onDenied.
 */
package com.eltaria.callmodule.permission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import callshow.common.function.player.XPlayer

import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.eltaria.callmodule.dialog.BaseFragmentDialog
import com.calvevan.major.base.utils.CommonApp

import unnamed.AppDispatchers
import unnamed.CoroutineLauncher
import kotlinx.coroutines.delay
import unnamed.GuideToastHelper
import unnamed.PermissionChecker2
import unnamed.RomBrandDetector
import unnamed.RomPermissionManager
import unnamed.SensorsTrack
import unnamed.StateChecks
import unnamed.StringDecoder
import unnamed.makeInvisible
import unnamed.show

/**
 * OV 特殊权限引导弹窗
 * - 厂商权限
 * - 系统设置权限
 */
class OVSpecialPermissionDialog(
    private val source: String = ""
) : BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {

    /**
     * Receives the final result: onGranted is called only once both permissions are on, and
     * onDenied comes from the close button or from a back press that is not blocked.
     */
    interface PermissionCallback2 {
        fun onGranted()
        fun onDenied()
    }

    var callback: PermissionCallback2? = null

    /**
     * Set by either row button. It is volatile because the delayed coroutine in autoJump reads it;
     * when it is true, the pending jump returns without tracking or opening anything.
     */
    @Volatile
    private var settingClicked = false//点击了设置

    /**
     * Cleared by the first autoJump that passes the ready check and never set back, so at most one
     * delayed jump is scheduled per dialog instance.
     */
    private var jumpPending = true

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            source: String,
            callback: PermissionCallback2
        ): OVSpecialPermissionDialog {
            // The callback is set before the dialog is added, so it is already in place when the
            // dialog starts.
            val dialog = OVSpecialPermissionDialog(source).apply {
                this.callback = callback
            }
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state; the trade-off is that the transaction can be lost if that state is later
            // restored.
            fragmentManager.beginTransaction()
                .add(dialog, StringDecoder.decode(""))
                .commitAllowingStateLoss()
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogOvSpecialPermissionBinding.inflate(inflater)

    override fun restoreState(savedInstanceState: Bundle?) {
        SensorsTrack.trackPage(StringDecoder.decode(""))
        // 两项权限都未开启时直接进入引导，否则延迟后自动跳转
        if(!PermissionChecker2.isVendorAllowed(requireContext()) && !PermissionChecker2.canWriteSettings(requireContext()) && StateChecks.isReady()) {
            showGuideFlow()
        } else {
            autoJump()
        }
        // Runs in both branches, so rows that are already granted start out disabled and marked
        // done.
        updateButtonStates()

        binding.btnClose.setOnClickListener {
            SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
            callback?.onDenied()
            dismissAllowingStateLoss()
        }

        binding.btnVendorPermission.setOnClickListener {
            SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
            settingClicked = true
            showGuideFlow()
        }

        binding.btnSystemSetting.setOnClickListener {
            SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
            settingClicked = true
            showSystemSettingGuide()
        }
    }

    override fun initViews() {
    }

    /**
     * Mirrors each permission onto its row. A granted row is disabled, dimmed to 0.6 alpha, and
     * shows a done icon instead of its arrow. A row that is not granted returns to full alpha with
     * the arrow showing.
     */
    private fun updateButtonStates() {
        if (PermissionChecker2.canWriteSettings(requireContext())) {
            binding.btnSystemSetting.apply {
                isEnabled = false
            }
            binding.tvSystemSettingTitle.alpha = 0.6f
            binding.tvSystemSettingDesc.alpha = 0.6f
            binding.ivSystemSettingArrow.makeInvisible()
            binding.ivSystemSettingDone.show()
        } else {
            binding.btnSystemSetting.apply {
                isEnabled = true
            }
            binding.tvSystemSettingTitle.alpha = 1f
            binding.tvSystemSettingDesc.alpha = 1f
            binding.ivSystemSettingArrow.show()
            binding.ivSystemSettingDone.makeInvisible()
        }

        if (PermissionChecker2.isVendorAllowed(requireContext())) {
            binding.btnVendorPermission.apply {
                isEnabled = false
            }
            binding.tvVendorPermissionTitle.alpha = 0.6f
            binding.tvVendorPermissionDesc.alpha = 0.6f
            binding.ivVendorPermissionArrow.makeInvisible()
            binding.ivVendorPermissionDone.show()
        } else {
            binding.btnVendorPermission.apply {
                isEnabled = true
            }
            binding.tvVendorPermissionTitle.alpha = 1f
            binding.tvVendorPermissionDesc.alpha = 1f
            binding.ivVendorPermissionArrow.show()
            binding.ivVendorPermissionDone.makeInvisible()
        }
    }

    override fun configureCancelable() {
        dialog?.setCancelable(shouldCancel())
        dialog?.setCanceledOnTouchOutside(shouldCancel())
        // While StateChecks.isReady() is true, back is consumed (the listener returns true and the
        // dialog stays). Otherwise it reports denial, dismisses, and returns false so the default
        // back handling also runs.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (StateChecks.isReady()) {
                    true
                } else {
                    callback?.onDenied()
                    dismissAllowingStateLoss()
                    false
                }
            } else {
                false
            }
        }
    }

    fun showSystemSettingGuide() {
        SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        XPlayer.playRawResource(CommonApp.instance.context, R.raw.guide_permission_system_setting)
        // onActivityResult matches request code 31 to refresh the system-setting row.
        RomPermissionManager.getInstance().sendFragmentRequest(this, 31, 31)
    }

    private fun showGuideFlow() {
        SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        //播放授权引导
        if (RomBrandDetector.isOppoFamily()) {
            XPlayer.playRawResource(CommonApp.instance.context, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.playRawResource(CommonApp.instance.context, R.raw.guide_permission_flow)
        }

        // Request code 1 routes the result to the vendor branch of onActivityResult, which also
        // calls autoJump with settingBack set to true.
        RomPermissionManager.getInstance().sendFragmentRequest(this, 1, 1)
    }

    /**
     * 延迟 5 秒后自动跳转到尚未开启的权限设置页面
     * settingBack 是否是设置页面返回跳转
     */
    private fun autoJump(settingBack: Boolean = false) {
        if (!StateChecks.isReady()) return
        if (!jumpPending) return

        jumpPending = false

        CoroutineLauncher.launch(lifecycleScope, AppDispatchers.io) {
            delay(5_000)

            CoroutineLauncher.runOn(AppDispatchers.getApplicationScope()) {
                if (settingClicked) return@runOn

                SensorsTrack.trackKeyValue(StringDecoder.decode(""), StringDecoder.decode(""))
                // Both permissions are rechecked after the wait. Vendor off with settingBack false
                // opens the vendor guide. Vendor off with settingBack true opens the
                // system-setting guide. Vendor on but write-settings off opens the system-setting
                // guide. Both on opens nothing.
                if (!PermissionChecker2.isVendorAllowed(requireContext())) {
                    if (settingBack) {
                        showSystemSettingGuide()
                    } else {
                        showGuideFlow()
                    }
                } else if (!PermissionChecker2.canWriteSettings(requireContext())) {
                    showSystemSettingGuide()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StringDecoder.decode("")

        "${StringDecoder.decode("")}$requestCode${StringDecoder.decode("")}$resultCode${StringDecoder.decode("")}${data?.extras}".toString()
        // Only RESULT_OK is handled; any other result code leaves the rows and the callback
        // untouched.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1 -> {
                        // Releases the guide toast before re-reading the vendor permission; the
                        // two track calls differ only by whether it was granted.
                        GuideToastHelper.release()
                        if (PermissionChecker2.isVendorAllowed(requireContext())) {
                            SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                        } else {
                            SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                        }
                        updateButtonStates()
                        // Any earlier autoJump has already cleared jumpPending, so this schedules
                        // a jump only if none was scheduled before, for example when the dialog
                        // opened straight into the vendor guide.
                        autoJump(settingBack = true)
                        notifyAndDismissIfGranted()
                    }

                    // The system-setting result refreshes the rows but schedules no further jump.
                    31 -> {
                        GuideToastHelper.release()
                        if (PermissionChecker2.canWriteSettings(requireContext())) {
                            SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                        } else {
                            SensorsTrack.trackWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                        }
                        updateButtonStates()
                        notifyAndDismissIfGranted()
                    }
                }
            }
        }
    }

    /**
     * Both checks must pass. With only one permission granted, the dialog stays open so the other
     * row can still be used.
     */
    private fun notifyAndDismissIfGranted() {
        if (PermissionChecker2.isVendorAllowed(requireContext()) &&
            PermissionChecker2.canWriteSettings(requireContext())
        ) {
            callback?.onGranted()
            dismissAllowingStateLoss()
        }
    }
}
