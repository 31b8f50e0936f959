/*
 * Shows a content-sized loading dialog over a lightly dimmed screen, with an optional custom title
 * and an optional background drawable on its LoadingView; initContentView starts the view's
 * animations, and dismiss pauses them and closes the window only while the host activity is alive.
 */
package com.eltaria.callmodule.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eltaria.callmodule.R
import com.eltaria.callmodule.ui.view.LoadingView

import unnamed.StringDecoder

class LoadingDialog(
    activity: Activity,
    private val loadingText: String,
    private val showBackground: Boolean
) : AppCompatDialog(activity) {

    lateinit var loadingView: LoadingView

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_call_load
    }

    override fun initContentView(mRootView: View) {
        window?.setDimAmount(0.2f)
        loadingView = mRootView.findViewById<View>(R.id.loading_view) as LoadingView
        val title = mRootView.findViewById<TextView>(R.id.dialog_video_loading_title)
        // An empty loadingText keeps whatever title the layout defines.
        if (loadingText.isNotEmpty()) {
            title.text = loadingText
        }
        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        loadingView.startAnimations()
    }



    override fun dismiss() {
        // dismiss can run before initContentView has assigned loadingView, so the lateinit field
        // is checked first.
        if (::loadingView.isInitialized) {
            loadingView.pauseAnimations()
        }
        // Dismissing for a finishing or destroyed activity is skipped, and any exception from the
        // base dismiss is caught and printed rather than rethrown.
        if (!activity.isDestroyed && !activity.isFinishing) {
            try {
                super.dismiss()
            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
        }
    }
}
