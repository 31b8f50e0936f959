/*
 * Base for dialogs that inflate a layout from a resource id supplied by a subclass, size and place
 * their window through overridable getters, then hand the inflated view to the subclass. onCreate
 * sets the order: inflate, set the content view, lay out the window, let the subclass wire views,
 * then re-attach any dismiss listener.
 */
package com.eltaria.callmodule.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 对话框基类
 */
@Deprecated("Stop Use,exit for history class")
abstract class AppCompatDialog(val activity: Activity) : androidx.appcompat.app.AppCompatDialog(activity) {
    /**
     * Kept so that bindDismissListener can apply again a listener that was set before onCreate
     * ran.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    var enabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero id skips inflation and window layout entirely, so the dialog gets no content
        // view.
        if (getLayoutResId() != 0) {
            val contentView: View = LayoutInflater.from(context).inflate(getLayoutResId(), null)
            setContentView(contentView)
            applyWindowLayout()
            initContentView(contentView)
            bindDismissListener()
        }
    }

    abstract fun getLayoutResId(): Int

    abstract fun initContentView(contentView: View)

    open fun getAnimationStyle(): Int = 0

    open fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int = Gravity.CENTER

    open fun getWindowY(): Int = 0

    open fun applyWindowLayout() {
        val window = window
        // The animation is applied only for a positive style id, so the default 0 keeps the
        // platform animation.
        if (getAnimationStyle() > 0 && window != null) {
            window.setWindowAnimations(getAnimationStyle())
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val layoutParams = window?.attributes
        layoutParams?.width = getWindowWidth()
        layoutParams?.height = getWindowHeight()
        layoutParams?.gravity = getGravity()
        layoutParams?.y = getWindowY()
        // Reassigning attributes makes the window apply the edited width, height, gravity and
        // offset.
        window?.attributes = layoutParams
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
        super.setOnDismissListener(listener)
    }

    fun bindDismissListener() {
        setOnDismissListener(dismissListener)
    }
}
