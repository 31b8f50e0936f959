package com.eltaria.aiface.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.eltaria.aiface.activity.SwapSuccessDetailActivity
import com.eltaria.aiface.databinding.FragmentSwapSuccessDetailBinding
import unnamed.StringDecoder
import unnamed.trackEvent
import unnamed.trackEventDetails

class SwapSuccessDetailFragment : AbstractVideoDetailFragment<FragmentSwapSuccessDetailBinding>() {

    private var pendingTip = false
    private var pendingReload = false
    private var pendingError = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSwapSuccessDetailBinding {
        return FragmentSwapSuccessDetailBinding.inflate(inflater)
    }

    override fun getPreviewImage(): ImageView {
        return binding.previewImage
    }

    override fun getContainer(): ViewGroup {
        return binding.container
    }

    override fun initViews() {
        // Clicks on the progress view are consumed without further action
        binding.closeView.setOnClickListener { }
        binding.swapButton.setOnClickListener {
            trackEventDetails(
                StringDecoder.decode(""),
                getPreview()?.templateName.orEmpty(),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            applyCallShow()
        }
        binding.downloadButton.setOnClickListener {
            trackEvent(
                StringDecoder.decode(""),
                getPreview()?.templateName.orEmpty(),
                source = StringDecoder.decode("")
            )
            downloadVideo()
        }
    }

    override fun onOk() {
        super.onOk()
        (activity as? SwapSuccessDetailActivity)?.setApplied(true)
    }

    fun reloadContent() {
        binding.loadingView.hide()
    }

    private fun showMessage(message: String) {
        binding.loadingView.setMessage(message)
    }

    override fun onDownloadStart(details: String) {
        resetState()
        pendingReload = true
        showMessage(details)
    }

    override fun onDownloadProgress(progress: String) {
        if (!pendingError && !pendingReload) {
            pendingTip = true
            binding.closeView.setProgressText(progress)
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
            binding.closeView.reset()
        }
    }

    override fun onPermissionsDenied() {
        reportPermissionDenied()
        if (pendingReload) {
            pendingReload = false
            reloadContent()
        }
    }

    override fun onSuccess() {
        trackEventDetails(
            StringDecoder.decode(""),
            getPreview()?.templateName.orEmpty(),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        launchExit()
    }

    override fun onSwapDone(): Boolean {
        trackEventDetails(
            StringDecoder.decode(""),
            getPreview()?.templateName.orEmpty(),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        return super.onSwapDone()
    }

    override fun onReleaseResources() = Unit
}
