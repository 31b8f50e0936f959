/*
 * Shows a privacy-consent dialog on BasePrivacyDialog with agree and disagree buttons and a body
 * text holding two tappable links. setupViews appends the body pieces to a SpannableStringBuilder
 * in order and sets each ClickableSpan immediately after its text, so the span offsets match. Each
 * button dismisses the dialog, then passes true or false to the callback from getCallback. It
 * differs from ShuhongPrivacyDialog in having no title and a 28dp inset.
 */
package com.calvevan.major.base.function.privacy.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvevan.base.R
import com.calvevan.base.databinding.TanfengDialogPrivacyBinding
import unnamed.StringDecoder

class TanfengPrivacyDialog : BasePrivacyDialog<TanfengDialogPrivacyBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TanfengDialogPrivacyBinding {
        // Inflated without the container, so no parent layout params apply at this point.
        return TanfengDialogPrivacyBinding.inflate(inflater)
    }



    override fun initData() {
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // 设置按钮点击事件
        binding.btnAgree.setOnClickListener {
            // The callback is optional; with none set, the tap only closes the dialog.
            dismiss()
            getCallback()?.onResult(true)
        }

        binding.btnDisagree.setOnClickListener {
            dismiss()
            getCallback()?.onResult(false)
        }

        // 设置内容链接 - 构建完整文本
        val appName = requireContext().getString(R.string.app_name)
        val contentText = SpannableStringBuilder()

        // 第一段文字
        contentText.append(StringDecoder.decode("") + appName + StringDecoder.decode(""))

        // User Agreement clickable
        val agreementText = StringDecoder.decode("")
        contentText.append(agreementText)
        // Offsets come from the current length: with 25 chars after appending a 5-char link, the
        // span covers 20 to 25. The end is exclusive, so text appended next is never covered.
        contentText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // An unparseable color string makes parseColor throw while the link is drawn.
                ds.color = Color.parseColor(StringDecoder.decode(""))
            }
        }, contentText.length - agreementText.length, contentText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        contentText.append(StringDecoder.decode(""))

        // Privacy Policy clickable
        val policyText = StringDecoder.decode("")
        contentText.append(policyText)
        contentText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecoder.decode(""))
            }
        }, contentText.length - policyText.length, contentText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Remaining text
        contentText.append(StringDecoder.decode(""))
        contentText.append(StringDecoder.decode(""))
        contentText.append(StringDecoder.decode(""))

        binding.tvContent.text = contentText
        // Without LinkMovementMethod, taps on the spans would not reach onClick; the transparent
        // highlight keeps the pressed link from showing a background.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }

    override fun getDialogInset(): Int {
        return resources.getDimensionPixelOffset(R.dimen.base_dp_28)
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        // Returning false keeps taps outside the dialog from closing it, so a result comes from
        // the buttons rather than an outside tap.
        return false
    }

    val viewCache = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
