package com.calvevan.major.base.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calvevan.major.databinding.DialogPermissionComplianceTipBinding

/**
 * Tells, at the top of the screen, why a permission is asked while the system's prompt shows.
 */
class PermissionComplianceTipDialog : BaseFragmentDialog<DialogPermissionComplianceTipBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogPermissionComplianceTipBinding.inflate(inflater, container, false)

    override fun initData() {
        binding.tvTip.text = arguments?.getString(KEY_TIP).orEmpty()
    }

    override fun getGravity(): Int = Gravity.TOP

    override fun isCancelableOnTouchOutside(): Boolean = false

    companion object {
        private const val KEY_TIP = "tip"
        private const val TAG = "PermissionComplianceTipDialog"

        @JvmStatic
        fun show(fm: FragmentManager, tip: String): PermissionComplianceTipDialog =
            PermissionComplianceTipDialog().apply {
                arguments = android.os.Bundle().apply { putString(KEY_TIP, tip) }
                show(fm, TAG)
            }
    }
}
