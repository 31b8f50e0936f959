package com.calvevan.major.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import unnamed.StatusBarUtils

/**
 * An empty view as tall as the status bar, so content laid out under a transparent bar starts below it.
 */
class FakeStatusBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            StatusBarUtils.getStatusBarHeightSafe(resources)
        )
    }
}
