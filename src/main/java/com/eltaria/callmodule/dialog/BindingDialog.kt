/*
 * Base for plain dialogs backed by view binding. onCreate has the subclass fill binding, uses its
 * root as the content view, lets the subclass wire views, then applies a full-width, centered,
 * transparent window. Two preset helpers switch between full-screen and wrap-content sizing, each
 * with its own dim level.
 */
package com.eltaria.callmodule.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.R

abstract class BindingDialog<V : ViewBinding>(context: Context) : androidx.appcompat.app.AppCompatDialog(context) {

    lateinit var binding: V

    // 创建 ViewBinding 的抽象方法
    abstract fun createBinding()

    // 实现 View 的绑定方法
    abstract fun bindViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must assign binding, because setContentView reads it and a lateinit that is
        // still unset throws.
        createBinding()
        // 设置 Dialog 的视图
        setContentView(binding.root)
        bindViews()
        applyDefaultWindow()
    }

    open fun applyDefaultWindow() {
        window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }
        }
    }

    /**
     * 显示对话框并同时获取绑定的视图
     * @return 绑定的视图
     */
    fun showWithBinding(): V {
        // The first show runs onCreate, so binding is set by the time it is returned.
        show()
        return binding
    }

    fun applyFullScreen() {
        window?.apply {
            setDimAmount(0.7f)
            setBackgroundDrawableResource(R.color.transparent)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * If this is called before the first show, onCreate later resets the width to MATCH_PARENT
     * through applyDefaultWindow, while the height stays WRAP_CONTENT.
     */
    fun applyWrapContent() {
        window?.apply {
            setDimAmount(0.5f)
            setBackgroundDrawableResource(R.color.transparent)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
