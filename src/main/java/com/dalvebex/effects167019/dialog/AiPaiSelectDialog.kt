/*
 * Shows a two-choice picker dialog and reports the choice through onSelected as an index. show
 * creates the dialog and displays it under a fixed tag, with no arguments. setupViews maps
 * tvTakePicture to 0 and tvPictureSelect to 1, and each of these dismisses before reporting, while
 * the close icon only dismisses.
 */
package com.dalvebex.effects167019.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calvevan.major.base.dialog.BaseFragmentDialog
import com.dalvebex.effects167019.R
import com.dalvebex.effects167019.databinding.AipaiDialogSelectBinding

class AiPaiSelectDialog : BaseFragmentDialog<AipaiDialogSelectBinding>() {
    companion object Launcher {
        fun show(manager: FragmentManager): AiPaiSelectDialog {
            val dialog = AiPaiSelectDialog()
            dialog.show(manager, "AiPaiSelectDialog")
            return dialog
        }
    }

    /**
     * Null by default, in which case picking an option just closes the dialog; for example,
     * tapping tvPictureSelect passes 1 when a callback is set.
     */
    var onSelected: ((index: Int) -> Unit)? = null

    override fun getCornerRadius(): Int {
        return resources.getDimensionPixelOffset(R.dimen.base_dp_35)
    }

    override fun initData() {
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener(onCancelClick)
        binding.tvPictureSelect.setOnClickListener(onSecondOptionClick)
        binding.tvTakePicture.setOnClickListener(onFirstOptionClick)
    }

    /**
     * Uses plain dismiss and never calls onSelected, so closing reports no choice.
     */
    private val onCancelClick = View.OnClickListener{
        dismiss()
    }

    private val onFirstOptionClick = View.OnClickListener{
        dismissAllowingStateLoss()
        onSelected?.invoke(0)
    }

    private val onSecondOptionClick = View.OnClickListener{
        dismissAllowingStateLoss()
        onSelected?.invoke(1)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AipaiDialogSelectBinding {
        return AipaiDialogSelectBinding.inflate(inflater, container, false)
    }
}
