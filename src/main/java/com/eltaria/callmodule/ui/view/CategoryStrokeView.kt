/*
 * Draws a rounded-rectangle outline in one of two styles: a thin flat-colored stroke when
 * unselected and a thicker diagonal-gradient stroke when selected. onSizeChanged loads both stroke
 * widths and the corner radius from dimension resources and builds the gradient for the current
 * size, and onDraw reads those values. setSelect flips the shared flag and redraws. Each draw then
 * recomputes the outline bounds for the active stroke width, so the whole stroke stays inside the
 * view. onMeasure keeps the view square.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.eltaria.callmodule.R
import unnamed.StringDecoder
import kotlin.math.max

/**
 * 描述:选中轮廓、未选中轮廓线
 */
class CategoryStrokeView : View {

    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    private var selected = false

    @ColorInt
    private val unselectedColor = Color.parseColor(StringDecoder.decode(""))

    //渐变色
    private val gradientStartColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientEndColor = Color.parseColor(StringDecoder.decode(""))

    /**
     * Null until the first onSizeChanged and rebuilt on every size change, because its end point
     * is the view's width and height at that moment.
     */
    private var gradient: LinearGradient? = null
    private var strokeBounds = RectF()
    private var cornerRadius: Float = 0f
    private var unselectStrokeWidth = 0f
    private var selectStrokeWidth = 0f

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        // Recomputed on every draw because the inset depends on which stroke width the current
        // selection uses.
        updateStrokeBounds()
        if (selected) {
            selectedPaint.shader = gradient
            selectedPaint.strokeWidth = selectStrokeWidth.toFloat()
        } else {
            unselectedPaint.shader = null
            unselectedPaint.color = unselectedColor
            unselectedPaint.strokeWidth = unselectStrokeWidth.toFloat()
        }
        unselectedPaint.style = Paint.Style.STROKE
        selectedPaint.style = Paint.Style.STROKE
        path.reset()
        path.addRoundRect(strokeBounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // Only one of the two paints draws per frame, chosen by the same flag that picked the
        // bounds and stroke width.
        if (selected) {
            canvas.drawPath(path, selectedPaint)
        } else {
            canvas.drawPath(path, unselectedPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureDimension(200, widthMeasureSpec)
        val height = measureDimension(200, heightMeasureSpec)
        // Both sides become the larger resolved size, so the view is always square; for example,
        // an EXACTLY width of 120 and an AT_MOST height of 300 resolve to 120 and 200, giving 200
        // by 200.
        val desireSize = max(width, height)
        setMeasuredDimension(desireSize, desireSize)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Read on each size change rather than in the constructors, and used by onDraw and
        // updateStrokeBounds.
        unselectStrokeWidth = resources.getDimensionPixelOffset(R.dimen.category_tab_unselect)
                .toFloat()
        selectStrokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_2)
                .toFloat()
        cornerRadius = resources.getDimensionPixelOffset(R.dimen.base_dp_4)
                .toFloat()
        // Runs from the top-left corner to the bottom-right corner, so the colors blend diagonally
        // across the outline.
        gradient = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.REPEAT)
    }


    /**
     * Only stores the flag and requests a redraw; paints and bounds are updated in onDraw.
     */
    fun setSelect(selected: Boolean) {
        this.selected = selected
        invalidate()
    }


    /**
     * EXACTLY returns the spec size, AT_MOST returns the smaller of the default and the spec size,
     * and any other mode returns the default; with a default of 200, AT_MOST 150 gives 150 and
     * AT_MOST 300 gives 200.
     */
    private fun measureDimension(defaultSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        result = when (specMode) {
            MeasureSpec.EXACTLY -> {
                specSize
            }
            MeasureSpec.AT_MOST -> {
                if (defaultSize > specSize) {
                    specSize
                } else {
                    defaultSize
                }
            }
            else -> {
                defaultSize
            }
        }
        return result
    }


    /**
     * A stroke is centered on its path, so the rectangle is inset by half the stroke width; a 2px
     * stroke on a 100 by 100 view gives bounds 1,1,99,99, and the stroke's outer edge lands
     * exactly on the view's edges.
     */
    private fun updateStrokeBounds() {
        if (selected) {
            strokeBounds.set(
                    selectStrokeWidth / 2,
                    selectStrokeWidth / 2,
                    (width - selectStrokeWidth / 2),
                    (height - selectStrokeWidth / 2))
        } else {
            strokeBounds.set(
                    unselectStrokeWidth / 2,
                    unselectStrokeWidth / 2,
                    (width - unselectStrokeWidth / 2),
                    (height - unselectStrokeWidth / 2))
        }
    }
}
