/*
 * Success dialog that plays a Lottie animation, picks its title by a numeric type, and may load an
 * ad into a container in its layout. The confirm button may record a one-time tracking event and
 * then closes the dialog. Dismissal runs the caller's callback and then releases the ad handler.
 */
package com.eltaria.callmodule.dialog

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogCommonSetSuccessBinding
import com.eltaria.callmodule.util.videoringtone.VideoRingtoneHelper
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdContainer
import unnamed.AdEventListener as AdLoadListener
import unnamed.AdSwitchManager
import unnamed.EventTracker3
import unnamed.RingtoneRecord
import unnamed.StringDecoder

class CommonSetSuccessDialog(
    var activity: FragmentActivity,
    private var type: Int,
    private var dismissCallback: (() -> Unit)?,
) : BindingDialog<DialogCommonSetSuccessBinding>(activity) {
    private var adHandler: XYAdHandler? = null

    companion object {}

    /**
     * The callback runs after the window is dismissed, and the ad handler is destroyed last, on
     * each call that goes through this override.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
        adHandler?.destroy()
    }

    private fun loadAd() {
        if (!AdSwitchManager.getInstance().config.isEnabled) {
            return
        }
        val container = AdContainer()
        container.attach(binding.adContainer)
        val adRequest = XYAdRequest(StringDecoder.decode(""))
        // The handler is assigned before load is called, so the listener's adHandler?.show call
        // finds it once loading completes.
        adHandler = XYAdHandler(
            activity,
            adRequest,
            container,
            object : AdLoadListener() {
                override fun onAdLoaded() {
                    // The ad container is revealed only after an ad has loaded.
                    binding.adContainer.isVisible = true
                    adHandler?.show(activity)
                }

                override fun onAdClosed() {
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                }
            }
        )
        adHandler?.load()
    }

    private fun showAnimation() {
        binding.lottieView.run {
            setImageAssetsFolder(StringDecoder.decode(""))
            setAnimation(StringDecoder.decode(""))
            isVisible = true
            playAnimation()
        }
    }

    override fun bindViews() {
        showAnimation()
        // Types 3 to 7 set the title text, and type 6 also swaps the confirm button background;
        // any other value keeps the layout's own title.
        when (type) {
            3 -> binding.tvTitle.text = StringDecoder.decode("")
            4 -> binding.tvTitle.text = StringDecoder.decode("")
            5 -> binding.tvTitle.text = StringDecoder.decode("")
            6 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }

            7 -> binding.tvTitle.text = StringDecoder.decode("")
            else -> {

            }
        }

        binding.btnConfirm.setOnClickListener {
            // The tracking event fires at most once while RingtoneRecord.shown stays true, and
            // only where video ringtones are not supported.
            if (!RingtoneRecord.shown && !VideoRingtoneHelper.isSupported(activity)) {
                RingtoneRecord.shown = true
                EventTracker3.track(StringDecoder.decode(""), "")
            }
            dismiss()
        }
        if (AdSwitchManager.getInstance().config.isEnabled) {
            loadAd()
        }
    }

    override fun createBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }
}
