/*
 * Shows a privacy consent dialog with a title and a spannable body. In the body, the app name is
 * followed by two un-underlined links that call openUserAgreement and openPrivacyPolicy. Each
 * button dismisses the dialog first, then sends true (agree) or false (disagree) through the
 * nullable callback. setupViews works on the binding made by inflateBinding. onDestroyView clears
 * cachedViews.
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
import com.calvevan.base.databinding.RallyDialogPrivacyBinding
import unnamed.StringDecoder

class RallyPrivacyDialog : BasePrivacyDialog<RallyDialogPrivacyBinding>() {

    /**
     * Int-keyed view map, cleared only through clearViewCache.
     */
    val cachedViews = mutableMapOf<Int, View>()
    /**
     * Corner radius comes from base_dp_28, truncated to whole pixels.
     */
    override fun getCornerRadius(): Int = resources.getDimensionPixelOffset(R.dimen.base_dp_28)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RallyDialogPrivacyBinding {
        // The container is not passed, so the root is inflated without parent layout params.
        return RallyDialogPrivacyBinding.inflate(inflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.agreeButton.setOnClickListener {
            dismiss()
            callback?.onResult(true)
        }

        binding.disagreeButton.setOnClickListener {
            dismiss()
            callback?.onResult(false)
        }

        val appName = requireContext().getString(R.string.app_name)

        // The title text is set in code, replacing whatever the layout declares.
        binding.title.text =  StringDecoder.decode("")

        val spannableString =
            SpannableStringBuilder().apply {

                append(
                    "${StringDecoder.decode("")}$appName${StringDecoder.decode("")}")
                val firstLinkText = StringDecoder.decode("")
                append(firstLinkText)
                // The start is length minus the link length, computed after appending, so only the
                // link text is clickable. With INCLUSIVE_EXCLUSIVE, text inserted at the start
                // would join the span but text added after it would not.
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openUserAgreement()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // This runs after super, so this color and the cleared underline
                            // override the default link styling. An unparseable color string makes
                            // parseColor throw IllegalArgumentException.
                            ds.color = Color.parseColor(StringDecoder.decode(""))
                            ds.isUnderlineText = false
                        }
                    },
                    length - firstLinkText.length,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append(StringDecoder.decode(""))
                val secondLinkText = StringDecoder.decode("")
                append(secondLinkText)
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openPrivacyPolicy()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor(StringDecoder.decode(""))
                            ds.isUnderlineText = false
                        }
                    },
                    length - secondLinkText.length,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // The closing segment has no span and stays plain text.
                append(StringDecoder.decode(""))
            }

        binding.privacyText.apply {
            text = spannableString
            // LinkMovementMethod sends touches to the spans; a transparent highlightColor keeps
            // tapped links from showing a background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

    }

    override fun onDialogStart() {
        // 空实现
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Back presses do not count as a cancel answer here.
     */
    override fun isCancelableOnBack(): Boolean = false

    override fun clearViewCache() {
        cachedViews.clear()
    }
}
