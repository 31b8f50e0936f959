/*
 * Drives a video detail screen that builds on AbstractVideoDetailFragment. The swap button calls
 * applyCallShow and the download button calls downloadVideo, each after a tracking call. Three
 * boolean flags record which callback opened an overlay, so the matching closing callback hides
 * only what it opened. onDownloadStart and showLoading put a message on loadingView, and
 * showProgress puts progress on closeView. Progress is held back while either loadingView message
 * is pending.
 */
package com.eltaria.aiface.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.eltaria.aiface.activity.SwapSuccessDetailActivity
import com.eltaria.aiface.databinding.FragmentSwapSuccessDetailBinding
import unnamed.StringDecoder
import unnamed.trackEventDetails

class SwapSuccessDetailFragment : AbstractVideoDetailFragment<FragmentSwapSuccessDetailBinding>() {

    /**
     * Set when showProgress shows closeView; showVideo hides closeView only while this is true,
     * then clears it, so an unopened closeView is never hidden.
     */
    private var pendingTip = false
    /**
     * Set by onDownloadStart; onPermissionDenied hides loadingView only while this is true, then
     * clears it.
     */
    private var pendingReload = false
    /**
     * Set by showLoading and cleared by hideLoading; while true, showProgress does nothing.
     */
    private var pendingError = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSwapSuccessDetailBinding {
        return FragmentSwapSuccessDetailBinding.inflate(inflater)
    }

    override val previewImage: ImageView get() {
        return binding.previewImage
    }

    override val container: ViewGroup get() {
        return binding.container
    }

    override fun initView() {
        // Clicks on the progress view are consumed without further action
        binding.closeView.setOnClickListener { }
        binding.swapButton.setOnClickListener {
            trackEventDetails(
                StringDecoder.decode(""),
                preview?.templateName.orEmpty(),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            applyCallShow()
        }
        binding.downloadButton.setOnClickListener {
            trackEventDetails(
                StringDecoder.decode(""),
                preview?.templateName.orEmpty(),
                StringDecoder.decode("")
            )
            downloadVideo()
        }
    }

    override fun onSettingResultOk() {
        // After the base handling, the as? cast yields null for any host other than
        // SwapSuccessDetailActivity, so only that host gets applied set to true.
        super.onSettingResultOk()
        (activity as? SwapSuccessDetailActivity)?.applied = true
    }

    fun reloadContent() {
        binding.loadingView.hide()
    }

    private fun showMessage(message: String) {
        binding.loadingView.show(message)
    }

    override fun onDownloadStart(details: String) {
        pendingReload = true
        showMessage(details)
    }

    override fun showProgress(progress: String) {
        // Both flags must be false, so a loadingView message already on screen is never joined by
        // progress on closeView.
        if (!pendingError && !pendingReload) {
            pendingTip = true
            binding.closeView.show(progress)
        }
    }

    override fun hideLoading() {
        if (pendingError) {
            pendingError = false
            reloadContent()
        }
    }

    override fun showLoading(message: String) {
        pendingError = true
        showMessage(message)
    }

    override fun showVideo() {
        if (pendingTip) {
            pendingTip = false
            binding.closeView.hide()
        }
    }

    override fun onPermissionDenied() {
        // reportEvent runs on every denial; loadingView is hidden only when onDownloadStart opened
        // it.
        reportEvent()
        if (pendingReload) {
            pendingReload = false
            reloadContent()
        }
    }

    override fun onCallShowSuccess() {
        trackEventDetails(
            StringDecoder.decode(""),
            preview?.templateName.orEmpty(),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        launchSuccessPreview()
    }

    override val isCallShowSet: Boolean get() {
        // Every read of this property records a tracking event before returning the base value, so
        // each caller that checks it is tracked.
        trackEventDetails(
            StringDecoder.decode(""),
            preview?.templateName.orEmpty(),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        return super.isCallShowSet
    }

    fun onReleaseResources() = Unit
}
