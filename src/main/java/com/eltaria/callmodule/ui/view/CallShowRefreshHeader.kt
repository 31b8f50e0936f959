/*
 * Pull-to-refresh header that shows a looping Lottie animation, a state label and the time of the
 * last refresh. onStateChanged and onFinish set the label, and onFinish also stores the finish
 * time in SharedPreferences. The constructor reads that stored time back to fill the date label.
 * The preference key is extended with the host context's class name, so each screen class keeps
 * its own time. Property initializers and the init block run in source order, so dateFormat, the
 * key and preferences are all ready when init uses them.
 */
package com.eltaria.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.eltaria.callmodule.R
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.IAdService
import unnamed.RefreshKernel
import unnamed.RefreshLayout
import unnamed.StringDecoder

    class CallShowRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), IAdService {
        @JvmField
        val lottieView: LottieAnimationView
        @JvmField
        val dateView: TextView
        @JvmField
        val stateView: TextView
        @JvmField
        val dateFormat: SimpleDateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
        @JvmField
        var lastUpdateTime: Date? = null
        /**
         * Starts as the decoded base key. init appends context.javaClass.name before the first
         * read, so every header inside a given Activity class shares one key.
         */
        var KEY_LAST_UPDATE_TIME: String = StringDecoder.decode("")
        @JvmField
        val preferences: SharedPreferences? = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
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

        override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
        override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}
        override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
        /**
         * Only stores the current time and does not touch dateView, so the new time shows up the
         * next time a header is created for the same context class. Returns 500 to the refresh
         * layout, while the footer returns 0.
         */
        override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
            if (success) stateView.text = StringDecoder.decode("") else stateView.text = StringDecoder.decode("")
            preferences?.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())?.apply()
            return 500
        }

        /**
         * Any state not listed here leaves the label as it was.
         */
        override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
            when (newState) {
                RefreshState.None -> stateView.text = StringDecoder.decode("")
                RefreshState.PullDownToRefresh -> stateView.text = StringDecoder.decode("")
                RefreshState.Refreshing -> stateView.text = StringDecoder.decode("")
                RefreshState.ReleaseToRefresh -> stateView.text = StringDecoder.decode("")
                else -> {}
            }
        }

        override fun isSupportHorizontalDrag(): Boolean { return false }
        override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

        /**
         * Returns this so calls can be chained. The write is skipped in edit mode, so a layout
         * preview never touches the stored preferences.
         */
        fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
            lastUpdateTime = time
            dateView.text = dateFormat.format(time)
            if (preferences != null && !isInEditMode) {
                preferences.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
            }
            return this
        }

        init {
            LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
            lottieView = findViewById(R.id.lottieAnimationView)
            dateView = findViewById(R.id.date)
            stateView = findViewById(R.id.state)
            lottieView.setAnimation(StringDecoder.decode(""))
            lottieView.repeatCount = ValueAnimator.INFINITE
            KEY_LAST_UPDATE_TIME += context.javaClass.name
            // With no stored value the default is the current time, so on first use the label
            // shows the current time and setLastUpdateTime stores it. After that, the label shows
            // the stored time and writes it back unchanged.
            setLastUpdateTime(Date(preferences!!.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
        }
}
