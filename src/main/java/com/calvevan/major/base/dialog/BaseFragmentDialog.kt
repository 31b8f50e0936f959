package com.calvevan.major.base.dialog

import android.content.DialogInterface
import android.graphics.Outline
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the privacy and AiPai dialogs: a binding shown in a window of full width less
 * [getDialogInset] on each side, at [getGravity], with its corners rounded by [getCornerRadius].
 */
abstract class BaseFragmentDialog<VB : ViewBinding> : AppCompatDialogFragment() {

    lateinit var binding: VB

    /** Run by a subclass when the user confirms. */
    var onConfirm: (() -> Unit)? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initData() {}

    open fun setupViews(savedInstanceState: Bundle?) {}

    /** Corner radius of the content, in pixels. */
    open fun getCornerRadius(): Int = 0

    /** Margin between the dialog and each side of the screen, in pixels. */
    open fun getDialogInset(): Int = 0

    open fun getDialogMarginTop(): Int = 0

    open fun getGravity(): Int = Gravity.CENTER

    open fun isCancelableOnTouchOutside(): Boolean = true

    open fun isCancelableOnBack(): Boolean = true

    open fun onDialogStart() {}

    open fun onDismissed() {}

    open fun clearViewCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        val radius = getCornerRadius().toFloat()
        if (radius > 0) {
            binding.root.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            binding.root.clipToOutline = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupViews(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCanceledOnTouchOutside(isCancelableOnTouchOutside())
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !isCancelableOnBack() }
            window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                val inset = getDialogInset()
                decorView.setPadding(inset, 0, inset, 0)
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = getGravity()
                    y = getDialogMarginTop()
                }
            }
        }
        onDialogStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}
