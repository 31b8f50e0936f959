/*
 * Shows the privacy consent dialog. setupViews makes the agree and disagree buttons close the
 * dialog and pass true or false to the inherited callback. It also builds the body text from
 * decoded fragments and the app name, with two clickable segments that open the user agreement and
 * the privacy policy through the base-class helpers. The dialog reports that the back key should
 * not cancel it.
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
import com.calvevan.base.databinding.GeologyDialogPrivacyBinding

import unnamed.StringDecoder

class GeologyPrivacyDialog : BasePrivacyDialog<GeologyDialogPrivacyBinding>() {

    /**
     * Inset given to the base dialog, read from the base_dp_28 dimension; getDimensionPixelOffset
     * converts it to whole pixels by truncating.
     */
    override fun getDialogInset(): Int {
        return resources.getDimensionPixelOffset(R.dimen.base_dp_28)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GeologyDialogPrivacyBinding {
        return GeologyDialogPrivacyBinding.inflate(inflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Dismissing before calling onResult closes the dialog first; if no callback is set, the
        // click only closes it.
        binding.agreeButton.setOnClickListener { 
            dismiss()
            getCallback()?.onResult(true)
        }

        binding.disagreeButton.setOnClickListener {
            dismiss()
            getCallback()?.onResult(false)
        }

        // 获取 App 名称
        val appName = requireContext().getString(R.string.app_name)
        binding.appNameText.text = StringDecoder.decode("") + appName

        val spannableBuilder = SpannableStringBuilder()

        // 添加开头文字
        spannableBuilder.append(StringDecoder.decode("") + appName + StringDecoder.decode(""))

        // 添加第一个链接并设置点击事件
        val firstLinkText = StringDecoder.decode("")
        spannableBuilder.append(firstLinkText)
        // The span runs from the builder's length minus the link's length up to the current
        // length, so it covers exactly the text just appended; for example, a length of 40 after
        // appending a 6-character link gives the range 34 to 40.
        spannableBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUserAgreement()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Color.parseColor throws IllegalArgumentException if the decoded string is
                    // not a valid colour.
                    ds.color = Color.parseColor(StringDecoder.decode("")) // 使用指定的颜色
                    ds.isUnderlineText = false // 去掉下划线
                }
            },
            spannableBuilder.length - firstLinkText.length,
            spannableBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableBuilder.append(StringDecoder.decode(""))

        // 添加第二个链接并设置点击事件
        val secondLinkText = StringDecoder.decode("")
        spannableBuilder.append(secondLinkText)
        spannableBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(StringDecoder.decode("")) // 使用指定的颜色
                    ds.isUnderlineText = false // 去掉下划线
                }
            },
            spannableBuilder.length - secondLinkText.length,
            spannableBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 添加剩余的内容
        spannableBuilder.append(StringDecoder.decode(""))

        // 设置文本和样式
        binding.contentText.text = spannableBuilder
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // keeps a pressed link from being shaded.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.highlightColor = Color.TRANSPARENT
    }

    fun onCloseClick() {
    }

    override fun isCancelableOnBack(): Boolean {
        return false
    }
}
