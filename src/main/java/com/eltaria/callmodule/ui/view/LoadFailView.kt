/*
 * Full-size load-failure or empty-state panel. On construction it inflates its layout, hooks up
 * the refresh button and starts a Lottie animation that loops endlessly. A tap on the button calls
 * the RefreshListener given to setOnRefreshListener, if one is set, and records the click with the
 * analytics helper. show and hide switch between VISIBLE and GONE.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.eltaria.callmodule.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

/**
 * 描述: 加载失败页面(空页面)
 **/
class LoadFailView : FrameLayout {

    private var refreshButton: TextView? = null
    private var refreshListener: RefreshListener? = null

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

    fun setOnRefreshListener(refreshListener: RefreshListener?) {
        this.refreshListener = refreshListener
    }


    private fun initView() {

        // Inflated without a root, so layout attributes on the XML root are ignored, and the
        // params passed to addView below apply instead.
        val container: View = LayoutInflater.from(context).inflate(R.layout.call_load_fail_view, null)

        addView(
            container, LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )

        // Looked up after addView, so the search finds the view inside the inflated container.
        refreshButton = findViewById(R.id.btn_refresh)
        refreshButton?.setOnClickListener {
            // The listener is read at click time, so one set after construction still applies;
            // with none set, only the click tracking runs.
            refreshListener?.onRefresh()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val laRefresh = findViewById<LottieAnimationView>(R.id.la_refresh)
        laRefresh.run {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    interface RefreshListener {
        fun onRefresh()
    }

    fun hide() {
        // GONE also removes the panel from layout, unlike INVISIBLE.
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }


}
