/*
 * Base for dialog fragments built on view binding. onCreateView asks the subclass for the binding,
 * styles the dialog window and sets its cancel behaviour. onViewCreated then restores saved state
 * before initializing views. Window size, gravity, padding and cancelability come from open
 * getters that subclasses override.
 */
package com.eltaria.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragmentDialog<VB : ViewBinding> : AppCompatDialogFragment() {
    lateinit var binding: VB
    // 用于存储消失回调
    var dismissCallback: (() -> Unit)? = null

    // 1. 创建ViewBinding（子类实现）
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    // 2. 初始化视图（子类实现）
    abstract fun initViews()

    // 4. 恢复状态（子类实现）
    abstract fun restoreState(savedInstanceState: Bundle?)

    open fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getWindowHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getGravity() = Gravity.CENTER

    open fun shouldCancel() = false

    /**
     * 设置内容区域的内边距
     * @return 返回要设置的内边距值
     */
    open fun getContentPadding(): Rect = Rect(0, 0, 0, 0)  // 子类可以重写此方法来自定义内边距

    // 应用窗口样式
    open fun applyDialogWindow() {
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)  // 将窗口背景设置为透明，避免自带背景干扰
            // 设置内边距
            val padding = getContentPadding()
            // The padding goes on the decor view, so the content sits inset from the window edges;
            // the default Rect is zero on every side.
            decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            attributes = attributes.apply {
                gravity = getGravity()
                width = getWindowWidth()
                height = getWindowHeight()
            }
        }
    }

    // 配置取消行为
    open fun configureCancelable() {
        dialog?.setCancelable(shouldCancel())
        dialog?.setCanceledOnTouchOutside(shouldCancel())
        // Returning true consumes the back key. With shouldCancel false (the default), back
        // presses are swallowed; with true, they fall through to normal cancel handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) !shouldCancel() else false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        applyDialogWindow()
        configureCancelable()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is restored before initViews so that views can be set up from the restored values.
        restoreState(savedInstanceState)
        initViews()
    }
}
