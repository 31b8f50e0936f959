/*
 * Overlays a looping Lottie animation with a text label for loading states. initView inflates the
 * layout and keeps references to the animation and text views. showLoading configures the
 * animation, makes the view visible, blocks clicks and starts playback, while hide cancels
 * playback and sets the view to GONE.
 */
package com.eltaria.aiface.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.eltaria.aiface.R
import unnamed.StringDecoder

class TemplateLoadingAnimView : FrameLayout {
    private var animationView: LottieAnimationView? = null
    private var textView: TextView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun hide(){
        animationView?.cancelAnimation()
        this.visibility = GONE
    }

    fun showLoading(text: String) {
        animationView?.setImageAssetsFolder(StringDecoder.decode(""))
        animationView?.setAnimation(StringDecoder.decode(""))
        // Infinite repeat means the animation loops until hide cancels it.
        animationView?.setRepeatCount(LottieDrawable.INFINITE)
        this.visibility = VISIBLE
        // 拦截点击，避免穿透到下层视图
        this.setOnClickListener { }
        animationView?.playAnimation()
        textView?.text = text
    }

    private fun initView() {
        // No parent is passed, so layout_ attributes on the inflated root are not applied; addView
        // supplies the frame's default params instead.
        val view = LayoutInflater.from(context).inflate(R.layout.view_template_loading, null)
        addView(view)
        animationView = view.findViewById(R.id.lottie_view)
        textView = view.findViewById(R.id.lottie_text)
    }
}
