/*
 * Load-more footer for a pull-to-refresh list. It inflates a layout that holds a looping Lottie
 * animation and a "no more" text. It plays the animation when the refresh layout starts its
 * animator, and swaps the two views when the layout reports whether more data remains. The
 * remaining drag and state callbacks do nothing.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.eltaria.callmodule.R
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import unnamed.RefreshFooter
import unnamed.RefreshKernel
import unnamed.RefreshLayout
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

class CallShowRefreshFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {
    @JvmField
    var noMoreData = false
    @JvmField
    val lottieView: LottieAnimationView
    @JvmField
    val noMoreText: TextView
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {}
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieView.playAnimation()
    }

    /**
     * Hands 0 back to the refresh layout and changes no state here.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    /**
     * The views change only when the flag flips, so repeated calls with the same value do nothing.
     * The method returns true in every case.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            if (noMoreData) {
                noMoreText.show()
                lottieView.hide()
            }else {
                lottieView.show()
                noMoreText.hide()
            }
        }
        return true
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {}
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}
    override fun isSupportHorizontalDrag(): Boolean {return false}
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    init {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // footer and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)
        lottieView = findViewById(R.id.lottieAnimationView)
        lottieView.setAnimation(StringDecoder.decode(""))
        // Once onStartAnimator starts it, the animation loops without end.
        lottieView.repeatCount = LottieDrawable.INFINITE
        noMoreText = findViewById(R.id.tv_no_more)
    }
}
