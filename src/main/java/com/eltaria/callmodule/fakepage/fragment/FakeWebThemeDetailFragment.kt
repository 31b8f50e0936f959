/*
 * Adapts the base video-detail fragment to this screen by supplying its binding, cover view and
 * player container, and by answering the base class's callbacks with changes to a placeholder text
 * and to the player view. Two flags pair the show and hide calls: showLoading goes with
 * hideLoading, and showDownloadTip goes with dismissLoading. While either flag is set, showPlayTip
 * does nothing. A shown tip also arms a one-shot resume of playerView on the next onVideoPlaying.
 * newInstance writes the arguments with putArgs, and the params delegates read them back.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentFakeWebThemeDetailBinding

import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.DensityUtils
import unnamed.params
import unnamed.putArgs

class FakeWebThemeDetailFragment :
    BaseFakeVideoDetailFragment<FragmentFakeWebThemeDetailBinding>() {

    /**
     * Each argument key is produced by StringDecoder at runtime.
     */
    private val tagArg by params<String>(StringDecoder.decode(""))
    private val positionArg by params<Int>(StringDecoder.decode(""))
    private val indexArg by params<Int>(StringDecoder.decode(""))

    /**
     * While this is set, play tips are blocked, and only hideLoading removes the placeholder.
     */
    private var resumeWebOnShow = false
    /**
     * Set only after a tip is shown, so the next onVideoPlaying resumes playerView once.
     */
    private var pendingAudioResume = false
    /**
     * Set by showDownloadTip and cleared only by dismissLoading.
     */
    private var webHidden = false

    override fun getCoverView(): ImageView {
        return binding.coverView
    }

    override fun getPlayerContainer(): ViewGroup {
        return binding.playerContainer
    }

    override fun setupClickListeners() {
        // Consume clicks so they do not fall through to views underneath
        binding.playerView.setOnClickListener { }
        binding.placeholderText.setOnClickListener { }
        binding.refreshButton.setOnClickListener { onRefreshClick() }
        binding.retryButton.setOnClickListener { onRetryClick() }
    }

    override fun onVideoPlaying() {
        // The flag is cleared before resuming, so later playing callbacks do not resume again.
        if (pendingAudioResume) {
            pendingAudioResume = false
            binding.playerView.resume()
        }
    }

    /**
     * Both buttons only start the base class's permission requests.
     */
    private fun onRefreshClick() = requestApplyPermission()

    private fun onRetryClick() = requestDownloadPermission()

    override fun showPlayTip(tip: String) {
        if (resumeWebOnShow || webHidden) return
        pendingAudioResume = true
        binding.playerView.setTip(tip)
    }

    /**
     * msg is ignored, and the placeholder gets a decoded fixed text.
     */
    override fun showDownloadTip(msg: String) {
        webHidden = true
        binding.placeholderText.show(StringDecoder.decode(""))
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFakeWebThemeDetailBinding {
        return FragmentFakeWebThemeDetailBinding.inflate(inflater)
    }

    /**
     * Without the flag check, this would also hide a placeholder that showDownloadTip put up.
     */
    override fun hideLoading() {
        if (resumeWebOnShow) {
            resumeWebOnShow = false
            binding.placeholderText.hide()
        }
    }

    override fun onSetSuccess() {
        ToastUtils.showLong(StringDecoder.decode(""))
    }

    override fun showLoading(message: String) {
        resumeWebOnShow = true
        binding.placeholderText.show(StringDecoder.decode(""))
    }

    override fun dismissLoading() {
        if (webHidden) {
            webHidden = false
            binding.placeholderText.hide()
        }
    }

    override fun initView() {
        ImageLoader
            .with(this)
            .load(tagArg)
            .override(DensityUtils.dpToPx(positionArg.toFloat()), DensityUtils.dpToPx(indexArg.toFloat()))
            .into(binding.refreshButton)
    }

    companion object {
        fun newInstance(
            resp: ThemeData,
            tag: String,
            height: Int,
            width: Int,
        ): FakeWebThemeDetailFragment {
            // apply attaches the arguments before the instance is returned.
            return FakeWebThemeDetailFragment().apply {
                putArgs(
                    StringDecoder.decode("") to resp,
                    StringDecoder.decode("") to tag,
                    StringDecoder.decode("") to height,
                    StringDecoder.decode("") to width
                )
            }
        }
    }

}
