/*
 * TextureView that fills the view with the video while keeping its aspect ratio, cropping the
 * overflow evenly around the center; callers pass the video size.
 */
package com.eltaria.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

/**
 * 带 center-crop 缩放的 TextureView 子类。
 */
class CallTextureView : TextureView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 视频统一按撑满居中方式显示：按视频宽高计算缩放，中心对齐。
     */
    fun applyCenterCrop(videoWidth: Int, videoHeight: Int) {
        // Reads the current view size, so the view must already be laid out.
        val viewWidth = width
        val viewHeight = height

        val matrix = Matrix()
        // TextureView stretches the frame to the view, so these ratios give each axis's stretch.
        val scaleX = (viewWidth * 1.0f / videoWidth).toDouble()
        val scaleY = (viewHeight * 1.0f / videoHeight).toDouble()
        val finalScale = scaleX.coerceAtLeast(scaleY)

        // Dividing by each ratio undoes the stretch and applies the larger uniform scale about the
        // view center; view 1080x1920 with video 1920x1080 gives scaleX 0.5625 and scaleY about
        // 1.78, so x scales about 3.16 and y stays 1.
        matrix.setScale(
            (finalScale / scaleX).toFloat(), (finalScale / scaleY).toFloat(),
            (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(),
        )
        setTransform(matrix)
    }
}
