/*
 * Shows a floating tip (an icon plus text) over the top activity's content, with a scale animation
 * that pulses back and forth. show sets the text, may swap the icon, posts the attachment and
 * starts the animation. attachTo keeps at most one view with a given tag in the container. It
 * returns early if the same instance is already there. Otherwise it removes the old view, detaches
 * the new one from any previous parent, adds it and brings it to the front.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.blankj.utilcode.util.ActivityUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ViewRewardVideoAdTipBinding

import kotlin.jvm.JvmOverloads

class RewardVideoAdTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding: ViewRewardVideoAdTipBinding
    /**
     * Loaded once in init and reused by every show and hide call.
     */
    private val animation: Animation

    companion object {
        @JvmStatic
        fun attachTo(
            vg: View, tag: String, viewToAttach: RewardVideoAdTipView,
            params: LayoutParams
        ) {
            var childView = vg.findViewWithTag<RewardVideoAdTipView>(tag)
            if (null != childView) {
                if (childView == viewToAttach) return else (vg as ViewGroup).removeView(childView)
            }
            childView = viewToAttach
            childView.tag = tag
            val parent = childView.parent
            // A view can have only one parent, and addView throws if it still has one.
            if (parent is ViewGroup) {
                parent.removeView(childView)
            }
            // Any failure from addView is swallowed, and bringToFront still runs.
            try {
                (vg as ViewGroup).addView(childView, params)
            } catch (ignored: Exception) {
            }
            childView.bringToFront()
        }
    }

    init {
        animation = AnimationUtils.loadAnimation(context, R.anim.reward_tip_scale).apply {
            // An infinite repeat with REVERSE makes the scale grow and shrink back continuously.
            repeatCount = Animation.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = Animation.REVERSE
        }
        binding = ViewRewardVideoAdTipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun addToTopActivity(params: LayoutParams) {
        val topActivity = ActivityUtils.getTopActivity()
        val content = topActivity.findViewById<View>(android.R.id.content)
        // Every instance uses the class name as its tag, so showing a different instance replaces
        // the one already in the content frame.
        val viewTag = RewardVideoAdTipView::class.java.name
        val parent = if (content is ViewGroup) content else null
        // The attachment is posted to the content view's queue. If the content is not a ViewGroup,
        // nothing is attached.
        parent?.post { attachTo(parent, viewTag, this, params) }
    }

    fun show(tip: String, hasAward: Boolean = true) {
        binding.tipText.text = tip
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL
        )
        // The icon is replaced only when hasAward is false. With true, the icon keeps whatever
        // image it already shows.
        if (!hasAward) binding.iconView.setImageResource(R.mipmap.toast_ic_forbid)
        addToTopActivity(params)
        binding.root.startAnimation(animation)
        visibility = VISIBLE
    }

    /**
     * The view stays attached and is only set to GONE. A later show with this same instance makes
     * attachTo return early.
     */
    fun hide() {
        binding.root.startAnimation(animation)
        visibility = GONE
    }
}
