/*
 * Shows a privacy consent dialog anchored at the bottom of the screen on top of BasePrivacyDialog.
 * setupViews wires the agree and disagree buttons to dismiss the dialog and then report true or
 * false through callback. It also fills tvContent with decoded text around the app name, where two
 * segments are clickable links to openUserAgreement and openPrivacyPolicy. Touching outside does
 * not close the dialog, and onDestroyView empties viewCache.
 */
package com.calvevan.major.base.function.privacy.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvevan.base.R
import com.calvevan.base.databinding.HaiyuanyuDialogPrivacyBinding

import unnamed.StringDecoder

class HaiyuanyuPrivacyDialog : BasePrivacyDialog<HaiyuanyuDialogPrivacyBinding>() {


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HaiyuanyuDialogPrivacyBinding {
        // container is not passed, so the root view is inflated without a parent's layout params.
        return HaiyuanyuDialogPrivacyBinding.inflate(inflater)
    }

    override fun initData() {}

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.btnAgree.setOnClickListener {
            // dismiss runs before onResult, and when callback is null the choice is not reported
            // anywhere.
            dismiss()
            callback?.onResult(true)
        }
        binding.btnDisagree.setOnClickListener {
            dismiss()
            callback?.onResult(false)
        }
        val appName = requireContext().getString(R.string.app_name)

        binding.tvTitle.text = StringDecoder.decode("")
        // 构建 SpannableStringBuilder
        val spannableBuilder = SpannableStringBuilder().apply {
            // 基础文本
            append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
            // 用户协议链接
            val userAgreement = StringDecoder.decode("")
            append(userAgreement)
            // The range is computed right after the append, so it covers exactly the link text:
            // with 30 chars already present and a 6-char link, the span is [30, 36).
            // SPAN_INCLUSIVE_EXCLUSIVE keeps later appends out of the link.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUserAgreement()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Color.parseColor throws IllegalArgumentException if the decoded string is
                    // not a recognised color.
                    ds.color = Color.parseColor(StringDecoder.decode(""))
                }
            }, this.length - userAgreement.length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(StringDecoder.decode(""))
            // 隐私政策链接
            val privacyPolicy = StringDecoder.decode("")
            append(privacyPolicy)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(StringDecoder.decode(""))
                }
            }, this.length - privacyPolicy.length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // These three segments carry no span, so they render as plain text after the policy
            // link.
            append(StringDecoder.decode(""))
            append(StringDecoder.decode(""))
            append(StringDecoder.decode(""))
        }
        // 设置多彩文本
        binding.tvContent.apply {
            text = spannableBuilder
            // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance() // 启用点击事件
            highlightColor = Color.TRANSPARENT // 隐藏默认的点击高亮颜色
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Clearing on view destruction stops the map from holding views of a destroyed layout.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Together with a zero top margin, the dialog sits flush against the bottom edge.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogMarginTop(): Int {
        return 0
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }
}
