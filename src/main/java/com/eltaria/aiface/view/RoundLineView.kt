/*
 * Fills the view's whole bounds with one rounded rectangle. When the view is inflated with
 * attributes, initAttributes reads the color and corner radius into the shared paint and radius
 * fields that onDraw uses. onMeasure picks a size from a dpToPx(200f) default and the parent's
 * measure specs.
 */
package com.eltaria.aiface.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.eltaria.aiface.R
import unnamed.DensityUtils

class RoundLineView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Only the one-argument constructor keeps this value; the attribute constructors overwrite it,
     * with 0 when the radius attribute is absent.
     */
    private var radius = DensityUtils.dpToPx(2f).toFloat()
    private var background_color = Color.BLACK

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(attrs)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The same radius is used on both axes, so a radius of 0 draws square corners.
        canvas.drawRoundRect(0f, 0f, w, h, radius, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = DensityUtils.dpToPx(200f)
        val height = DensityUtils.dpToPx(200f)
        val measureWidth = resolveMeasuredSize(width, widthMeasureSpec)
        val measureHeight = resolveMeasuredSize(height, heightMeasureSpec)
        setMeasuredDimension(measureWidth, measureHeight)
    }

    /**
     * With a default of 600 px: AT_MOST 400 gives 400, AT_MOST 800 gives 600, EXACTLY 300 gives
     * 300, and UNSPECIFIED gives 600.
     */
    private fun resolveMeasuredSize(defaultSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.AT_MOST) {
            result = if (defaultSize > specSize) specSize else defaultSize
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else {
            result = defaultSize
        }
        return result
    }

    private fun initAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLineView)
        background_color = typedArray.getColor(R.styleable.RoundLineView_round_background_color, Color.BLACK)
        radius = typedArray.getDimensionPixelSize(R.styleable.RoundLineView_round_radius, 0) *
                1F
        typedArray.recycle()
        // The color is copied into the paint from the field after the typed array is recycled, so
        // no read from the array happens after recycle.
        paint.color = background_color
        paint.style = Paint.Style.FILL
    }
}
