/*
 * Surface view that can scale itself so that a video of a given size fills it with no empty bands,
 * cropping whatever spills over.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import kotlin.math.max

class CallSurfaceView : SurfaceView {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // 拉伸的方式来 cover 住指定的区域
    fun scaleToCover(videoWidth: Int, videoHeight: Int) {
        // Uses the laid-out size, so call this after layout. A width or height of 0 makes scaleX
        // or scaleY 0, and the division below then gives Infinity or NaN.
        val containerWidth = width
        val containerHeight = height
        val scaleX = (containerWidth * 1f / videoWidth).toDouble()
        val scaleY = (containerHeight * 1f / videoHeight).toDouble()

        // 用高的那个倍率来拉伸
        val scale = max(scaleX, scaleY)

        // Example: a 1080x1920 view with a 1920x1080 video gives scaleX 0.5625 and scaleY 1.778,
        // so scale is 1.778, finalScale is 3.16 and finalScale2 is 1. If the video is stretched to
        // the view's bounds, both axes then carry 1.778, and the overflow spreads past both sides
        // around the centre pivot.
        val finalScale = (scale / scaleX).toFloat()
        val finalScale2 = (scale / scaleY).toFloat()
        this.scaleX = finalScale
        this.scaleY = finalScale2
    }
}
