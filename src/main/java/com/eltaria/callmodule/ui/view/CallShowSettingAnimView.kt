/*
 * Overlay that plays a looping Lottie animation with an optional description. show makes it
 * visible and starts the animation, and hide cancels the animation and takes the view out of
 * layout.
 */
package com.eltaria.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.eltaria.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringDecoder

class CallShowSettingAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {


    /**
     * Inflated without attaching to this view. The init block below adds the root, and it runs
     * after this initializer because Kotlin runs initializers in source order.
     */
    @JvmField
    val binding =
        LayoutCallShowSettingAnimBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * A null desc keeps whatever text is already shown. Each call sets the assets folder, the
     * animation and the click listener again.
     */
    fun show(desc: String?) {
        if (desc != null) {
            binding.tvDesc.text = desc
        }
        binding.lottieView.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.repeatCount = ValueAnimator.INFINITE
        binding.lottieView.visibility = View.VISIBLE
        visibility = View.VISIBLE
        // A click is only reported to the analytics tracker through onViewClick.
        setOnClickListener {
            onViewClick(it)
        }
        binding.lottieView.playAnimation()
    }

    fun hide() {
        // The Lottie view itself stays VISIBLE; only this container is set to GONE.
        binding.lottieView.cancelAnimation()
        visibility = View.GONE
    }

    companion object {
        @JvmStatic
        @SensorsDataInstrumented
        fun onViewClick(view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
