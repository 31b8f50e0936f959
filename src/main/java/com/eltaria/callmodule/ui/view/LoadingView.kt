/*
 * Shows a loading indicator (a spinning circle, two pulsing dialer images and a tip text) and
 * drives its looping animations. Each constructor calls initViews first, which inflates the layout
 * and fills the lateinit view fields that every other method relies on. show and showLoading make
 * the indicator visible, set the text and call startAnimations. startAnimations builds the three
 * animators the first time, then resumes them if paused or starts them otherwise. hide and
 * hideLoading hide the indicator and only pause the animators, so they are kept for the next show.
 */
package com.eltaria.callmodule.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.eltaria.callmodule.R

import unnamed.StringDecoder

class LoadingView : FrameLayout {
    lateinit var circleView: ImageView
    lateinit var dialer1View: ImageView
    lateinit var dialer2View: ImageView
    lateinit var tipText: TextView

    /**
     * These stay uninitialized until the first startAnimations call, which is why pauseAnimations
     * checks isInitialized before touching them.
     */
    lateinit var rotateAnimator: ObjectAnimator
    lateinit var dialer1Set: AnimatorSet
    lateinit var dialer2Set: AnimatorSet

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews()
    }

    /**
     * Hides this whole view, unlike hideLoading, which hides only the inflated indicator layout.
     */
    fun hide() {
        visibility = View.GONE
        tipText.visibility = GONE
        pauseAnimations()
    }

    fun pauseAnimations() {
        // Without these checks, calling hide before any show would throw, since reading an
        // uninitialized lateinit property fails.
        if (::rotateAnimator.isInitialized) {
            rotateAnimator.pause()
            if (::dialer1Set.isInitialized) {
                dialer1Set.pause()
            }
        }
        if (::dialer2Set.isInitialized) {
            dialer2Set.pause()
        }
    }

    fun startAnimations() {
        if (!::rotateAnimator.isInitialized) {
            // Runs linearly from 0 to 360 over 1600 ms and restarts, so the circle makes one full
            // turn every 1.6 s with no easing at the seam.
            rotateAnimator = ObjectAnimator.ofFloat(circleView, StringDecoder.decode(""), 0F, 360F).apply {
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 1600
            }
        }
        if (!::dialer1Set.isInitialized) {
            dialer1Set = AnimatorSet()
            // With REVERSE and an infinite repeat, this goes 0 to -12 and back again, over and
            // over.
            val translateAnimator = ObjectAnimator.ofFloat(dialer1View, StringDecoder.decode(""), 0F, -12F).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            val alphaAnimator = ObjectAnimator.ofFloat(dialer1View, StringDecoder.decode(""), 1F, 0.5F).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            dialer1Set.interpolator = LinearInterpolator()
            // A duration set on the AnimatorSet overrides each child's own, so both child
            // animators run 1600 ms per pass.
            dialer1Set.duration = 1600
            dialer1Set.play(translateAnimator).with(alphaAnimator)
        }

        if (!::dialer2Set.isInitialized) {
            dialer2Set = AnimatorSet()
            val translateAnimator = ObjectAnimator.ofFloat(dialer2View, StringDecoder.decode(""), 0F, -12F).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            // Alpha runs from 0.5 to 1 here, while dialer1 runs from 1 to 0.5, so the two dialers
            // fade out of phase.
            val alphaAnimator = ObjectAnimator.ofFloat(dialer2View, StringDecoder.decode(""), 0.5F, 1F).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            dialer2Set.interpolator = LinearInterpolator()
            dialer2Set.duration = 1600
            dialer2Set.play(translateAnimator).with(alphaAnimator)
        }

        // After a hide, the animators are paused, so the next show continues them from where they
        // stopped rather than restarting.
        if (rotateAnimator.isPaused) {
            rotateAnimator.resume()
            dialer1Set.resume()
            dialer2Set.resume()
        } else {
            rotateAnimator.start()
            dialer1Set.start()
            dialer2Set.start()
        }
    }

    /** Shows the loading indicator over what the view holds (a fragment container stays visible). */
    fun showLoading(text: String?) {
        // Child 0 is the layout added in initViews, so only the indicator is toggled and any later
        // children keep their visibility.
        getChildAt(0)?.visibility = VISIBLE
        show(text)
    }

    /** Hides the loading indicator, keeping what the view holds. */
    fun hideLoading() {
        getChildAt(0)?.visibility = GONE
        tipText.visibility = GONE
        pauseAnimations()
    }

    fun show(text: String?) {
        // This also makes the whole view visible again after hide set it to GONE.
        visibility = VISIBLE
        tipText.visibility = VISIBLE
        tipText.text = text
        startAnimations()
    }

    fun initViews() {
        // The layout is inflated with no root, so its root's layout params are dropped and addView
        // gives it FrameLayout's default MATCH_PARENT size.
        val view = LayoutInflater.from(context).inflate(R.layout.view_loading, null)
        addView(view)
        circleView = findViewById(R.id.iv_circle)
        dialer1View = findViewById(R.id.iv_dialer1)
        dialer2View = findViewById(R.id.iv_dialer2)
        tipText = findViewById(R.id.tv_coin_tip)
    }
}
