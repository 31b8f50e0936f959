/*
 * Base class for privacy and user-agreement dialogs. It holds an optional PrivacyCallback that
 * subclasses read through getCallback to report the user's choice, and it provides helpers that
 * pass the dialog's context to PrivacyPageLauncher to show the policy or agreement page.
 */
package com.calvevan.major.base.function.privacy.dialog

import androidx.viewbinding.ViewBinding

import com.calvevan.major.base.dialog.BaseFragmentDialog

import unnamed.PrivacyCallback
import unnamed.PrivacyPageLauncher

/**
 * 隐私政策和用户协议弹窗的基类
 */
abstract class BasePrivacyDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    @JvmField
    protected var callback: PrivacyCallback? = null

    /**
     * 设置回调
     */
    fun setCallback(callback: PrivacyCallback?) {
        this.callback = callback
    }

    /**
     * 获取回调
     */
    protected fun getCallback(): PrivacyCallback? = callback

    /**
     * 打开隐私政策
     */
    protected fun openPrivacyPolicy() {
        PrivacyPageLauncher.openPolicy(context)
    }

    /**
     * 打开用户协议
     */
    protected fun openUserAgreement() {
        PrivacyPageLauncher.openAgreement(context)
    }
}
