/*
 * Shows a dialog that cannot be cancelled, with a message and an ad slot. On creation it fills in
 * the message, starts loading an ad and reports one event chosen by `type` and `isFromNewUser`.
 * The close button reports another event for type 7, passes true to `block` and dismisses. The ad
 * handler is created in `loadAd`, shown once loaded if the activity is still alive, and destroyed
 * when the dialog leaves the window.
 */
package com.eltaria.callmodule.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.eltaria.callmodule.databinding.DialogWallpaperSuccessBinding
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer
import unnamed.AdEventListener
import unnamed.AdLoader2 as AdLoader
import unnamed.StringDecoder
import unnamed.hide
import unnamed.trackEvent
import unnamed.trackEventPair

/**
 * 设置成功
 */
class SettingSuccessDialog(
    val activity: Activity,
    private val content: String = StringDecoder.decode(""),
    private val block: (Boolean) -> Unit,
    private val type: Int = 3,
    private val isFromNewUser: Boolean = false
) : BindingDialog<DialogWallpaperSuccessBinding>(activity) {

    /**
     * Stored here so the load callback can show this same handler and `onDetachedFromWindow` can
     * destroy it; it stays null until `loadAd` runs.
     */
    private var adHandler: XYAdHandler? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not dismiss the dialog, so the close button is the only
        // path that calls `block`.
        setCancelable(false)
        applyWrapContent()

        binding.messageText.text = content

        loadAd()
        // Only types 3 and 7 report an event; any other value, such as 5, reports nothing. With
        // the defaults (type 3, `isFromNewUser` false) the else branch runs.
        when(type) {
            3 -> {
                if(isFromNewUser) {
                    trackEvent(StringDecoder.decode(""))
                }else {
                    trackEvent(StringDecoder.decode(""))
                }
            }
            7 -> {
                trackEvent(StringDecoder.decode(""))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adHandler?.destroy()
    }

    fun loadAd() {
        val adContainer = AdContainer().apply { attach(binding.adContainer) }

        adHandler = AdLoader.createHandler(activity, XYAdRequest(StringDecoder.decode("")), adContainer, object : AdEventListener() {
            override fun onAdLoaded() {
                // The callback can arrive after the host activity is destroyed, and in that case
                // the container is left untouched and nothing is shown.
                if(!activity.isDestroyed) {
                    binding.adContainer.visibility = View.VISIBLE
                    adHandler?.run {
                        AdLoader.showInActivity(this, activity)
                    }
                }
            }

            override fun onAdClosed() {
                binding.adContainer.hide()
            }
        })

        // Runs only when `createHandler` returned a non-null handler.
        adHandler?.run {
            AdLoader.show(this)
        }
    }

    override fun bindViews() {
        binding.closeButton.run {
            hideIcon()
            setOnClickListener {
                if(type == 7) {
                    trackEventPair(StringDecoder.decode(""), StringDecoder.decode(""))
                }

                block(true)
                dismiss()
            }

            setDefaultBackground()
        }
    }

    override fun createBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }
}
