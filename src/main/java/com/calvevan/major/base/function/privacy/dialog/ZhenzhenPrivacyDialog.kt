/*
 * Shows a privacy consent dialog with a decoded title and two buttons that dismiss it and pass
 * true or false to the base class callback. Its body text is built in a SpannableStringBuilder
 * from decoded pieces, the app name and two clickable runs. The first run opens the privacy policy
 * and the second opens the user agreement, and each click is followed by a Sensors Data click
 * event. setupViews must run after inflateBinding has produced the binding, and viewCache is
 * emptied when the view is destroyed.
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
import com.calvevan.base.databinding.ZhenzhenDialogPrivacyBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringDecoder

class ZhenzhenPrivacyDialog : BasePrivacyDialog<ZhenzhenDialogPrivacyBinding>() {
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache() // 清理缓存
    }

    /**
     * getDimensionPixelOffset turns the dimension into whole pixels by dropping any fraction.
     */
    override fun getDialogInset(): Int = resources.getDimensionPixelOffset(R.dimen.base_dp_42)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ZhenzhenDialogPrivacyBinding {
        return ZhenzhenDialogPrivacyBinding.inflate(inflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Dismisses first and then reports true; with no callback set, only the dismissal happens.
        binding.btnConfirm.setOnClickListener { view ->
            dismiss()
            callback?.onResult(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Works like the confirm button but reports false.
        binding.btnCancel.setOnClickListener { view ->
            dismiss()
            callback?.onResult(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        val appName = requireContext().getString(R.string.app_name)
        binding.tvTitle.text = StringDecoder.decode("")
        val sb = SpannableStringBuilder()
        sb.append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
        sb.append(StringDecoder.decode(""))
        val privacyProtocol = StringDecoder.decode("")
        sb.append(privacyProtocol)
        // The range starts at sb.length minus the link length, taken right after the append, so 20
        // characters plus a 5-character link gives 20 to 25.
        sb.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                openPrivacyPolicy()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecoder.decode(""))
            }
        }, sb.length - privacyProtocol.length, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.append(StringDecoder.decode(""))
        val userProtocol = StringDecoder.decode("")
        sb.append(userProtocol)
        // Same range rule as the first link: 30 minus 6 gives 24 to 30. The appends after it land
        // at the end and fall outside the span because it is INCLUSIVE_EXCLUSIVE.
        sb.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                openUserAgreement()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            // Keeps the underline set by super and replaces only the colour; parseColor throws on
            // a value that is not a colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecoder.decode(""))
            }

        }, sb.length - userProtocol.length, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.append(StringDecoder.decode(""))
        sb.append(StringDecoder.decode(""))
        sb.append(StringDecoder.decode(""))


        binding.tvContent.text = sb
        // Without a LinkMovementMethod, the TextView would not route touches to the ClickableSpan
        // objects.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance() // 支持点击
        binding.tvContent.highlightColor = Color.TRANSPARENT // 去除点击高亮块
    }

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun onDismissed() {
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
