/*
 * Shows a confirmation dialog whose message comes from the "tip" argument given to show. show
 * creates the dialog, stores the tip under the "tip" key and displays it under a fixed tag. The
 * lazy tip property reads that same key back, and initData puts it into tvTip. setupViews wires
 * three buttons: confirm dismisses and then calls onConfirm if it is set, while cancel and the
 * close icon only dismiss.
 */
package com.dalvebex.effects167019.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calvevan.major.base.dialog.BaseFragmentDialog
import com.dalvebex.effects167019.R
import com.dalvebex.effects167019.databinding.AipaiDialogPermissionBinding
import unnamed.putArgs

class AiPaiPermissionDialog : BaseFragmentDialog<AipaiDialogPermissionBinding>() {
    companion object Launcher {
        /**
         * Returns the instance that was just shown, so the caller can keep a reference to it.
         */
        fun show(manager: FragmentManager, tip: String): AiPaiPermissionDialog {
            val dialog = AiPaiPermissionDialog()
            dialog.putArgs("tip" to tip)
            dialog.show(manager, "AiPaiPermissionDialog")
            return dialog
        }
    }

    // Falls back to an empty string when the argument is missing or not a String
    val tip: String by lazy(LazyThreadSafetyMode.NONE) {
        val value = arguments?.get("tip")
        if (value is String) value else ""
    }

    override fun initData() {
        binding.tvTip.text = tip
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.tvConfirm.setOnClickListener(onConfirmClick)
        binding.tvCancel.setOnClickListener(onDismissClick)
        binding.ivClose.setOnClickListener(onCloseClick)
    }

    private val onDismissClick = View.OnClickListener{
        dismissAllowingStateLoss()
    }

    private val onConfirmClick = View.OnClickListener{
        // Dismissal is requested before the callback runs, and the state-loss variant avoids an
        // exception if the host's state was already saved.
        dismissAllowingStateLoss()
        onConfirm?.invoke()
    }

    private val onCloseClick = View.OnClickListener{
        dismissAllowingStateLoss()
    }

    override fun getCornerRadius(): Int {
        return resources.getDimensionPixelOffset(R.dimen.base_dp_35)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AipaiDialogPermissionBinding {
        return AipaiDialogPermissionBinding.inflate(inflater, container, false)
    }
}
