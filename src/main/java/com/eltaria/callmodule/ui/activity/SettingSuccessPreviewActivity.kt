/*
 * Shows a full-screen preview after a theme is set, playing the theme passed in the launching
 * intent and recording tracked events when it opens and when the user leaves. initView reads the
 * theme and source extras and builds a VideoPlayerView only when a theme is present. The first
 * onResume then hands the theme to the player, later resumes continue it, onPause pauses it and
 * onDestroy releases it. A status view stays visible until the player reports that loading is
 * complete, and both buttons end the screen with RESULT_OK.
 */
package com.eltaria.callmodule.ui.activity

import android.view.LayoutInflater

import com.blankj.utilcode.util.AppUtils
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.eltaria.callmodule.ui.media.VideoPlayerView

import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.trackEventDetails

class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {

    /**
     * Stays null when the intent carries no theme, so every lifecycle call reaches the player
     * through a safe call.
     */
    private var videoPlayer: VideoPlayerView? = null
    private var theme: ThemeData? = null
    private var source: String = ""
    /**
     * Cleared on the first onResume so the theme is loaded once; every later resume continues
     * playback instead of reloading.
     */
    private var firstResume = true

    companion object {
        /**
         * Intent extra keys a caller must use when starting this activity.
         */
        val EXTRA_THEME = StringDecoder.decode("")
        val EXTRA_SOURCE = StringDecoder.decode("")
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        return ActivitySettingSuccessPreviewBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            theme?.let { videoPlayer?.setThemeData(it) }
        } else {
            videoPlayer?.resume()
        }
    }

    /**
     * Back is swallowed, so the screen ends through the close or done button, and both of them set
     * RESULT_OK.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    override fun initData() { }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, false)
        theme = intent.getParcelableExtra(EXTRA_THEME)
        // A missing source falls back to empty, so the tracking calls never receive null.
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""

        trackEventDetails(StringDecoder.decode(""), source, StringDecoder.decode(""))

        // Set app name
        binding.appName.text = AppUtils.getAppName()

        theme?.let {
            binding.statusView.show(StringDecoder.decode(""))
            // Create video player only if ThemeData is available
            val view = VideoPlayerView(this)
            videoPlayer = view
            binding.videoContainer.addView(view)
            videoPlayer?.let {
                // Loading complete hides the status view that was shown above.
                it.setLoadCompleteListener { onVideoLoadComplete() }
            }
        }

        // Clicks
        binding.closeButton.setOnClickListener { onCloseClick() }
        binding.doneButton.setOnClickListener { onDoneClick() }
    }

    private fun onVideoLoadComplete() {
        binding.statusView.hide()
    }

    private fun onCloseClick() {
        trackEventDetails(StringDecoder.decode(""), source, StringDecoder.decode(""))
        finishWithResult()
    }

    private fun onDoneClick() {
        trackEventDetails(StringDecoder.decode(""), source, StringDecoder.decode(""))
        finishWithResult()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK, null)
        finish()
    }
}
