/*
 * Shows a privacy consent dialog that a tap outside cannot close, built from
 * IndignantDialogPrivacyBinding, with its inset taken from R.dimen.base_dp_28. In setupViews, a
 * tap on tvAgreement dismisses the dialog and reports true through the inherited callback, and
 * btnDisagree dismisses it and reports false. tvMessage gets a SpannableStringBuilder holding the
 * app name and two links without underline: the privacy-policy link comes first, then the
 * user-agreement link. Each link opens its page through a method inherited from BasePrivacyDialog.
 */
package com.calvevan.major.base.function.privacy.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvevan.base.R
import com.calvevan.base.databinding.IndignantDialogPrivacyBinding
import unnamed.StringDecoder

class IndignantPrivacyDialog : BasePrivacyDialog<IndignantDialogPrivacyBinding>() {
    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun getDialogInset(): Int {
        return resources.getDimensionPixelOffset(R.dimen.base_dp_28)
    }


    /**
     * The container argument is unused, so the binding is inflated without a parent.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): IndignantDialogPrivacyBinding {
        return IndignantDialogPrivacyBinding.inflate(inflater)
    }


    override fun setupViews(savedInstanceState: Bundle?) {
        // 设置按钮点击事件
        binding.tvAgreement.setOnClickListener {
            dismiss()
            callback?.onResult(true)
        }

        binding.btnDisagree.setOnClickListener {
            dismiss()
            callback?.onResult(false)
        }


        val appName = requireContext().getString(R.string.app_name)

        // 创建协议链接
        val spannableString = SpannableStringBuilder()

        spannableString.append(
            StringDecoder.decode("") + appName + StringDecoder.decode(
                ""
            )
        )
        val firstLink = StringDecoder.decode("")
        spannableString.append(firstLink)
        // The span runs from the builder length minus the link length to the current length, read
        // right after the append. For example, 15 characters followed by a 5-character link give
        // 15 to 20. INCLUSIVE_EXCLUSIVE keeps later appends at the end unlinked.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super sets the TextView's link color and underline first. The decoded color
                    // must parse with Color.parseColor, or drawing throws, and clearing
                    // isUnderlineText removes the underline super added.
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(StringDecoder.decode(""))
                    ds.isUnderlineText = false
                }
            },
            spannableString.length - firstLink.length,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // This text is appended after setSpan, so it lies past the span's exclusive end and is not
        // clickable.
        spannableString.append(StringDecoder.decode(""))

        val secondLink = StringDecoder.decode("")
        spannableString.append(secondLink)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUserAgreement()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(StringDecoder.decode(""))
                    ds.isUnderlineText = false
                }
            },
            spannableString.length - secondLink.length,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.append(StringDecoder.decode(""))

        // 设置到TextView
        binding.tvMessage.text = spannableString
        // LinkMovementMethod routes taps on tvMessage to the ClickableSpans, and the transparent
        // highlight hides the tap selection over a link.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.tvMessage.highlightColor = Color.TRANSPARENT
    }

    override fun onDismissed() {
        // 弹窗消失时不需要额外处理
    }
}
