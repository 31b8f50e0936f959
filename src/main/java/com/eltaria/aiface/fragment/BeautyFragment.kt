/*
 * Shows a screen that plays a video and, after a button tap, requests a reward video ad and then
 * leads the user to pick a photo. initView sizes the top bar, scrolls to the bottom and creates
 * the player. onResume attaches the player and starts it once per view and resumes it on later
 * visits, while onPause pauses it and onDestroy releases it. Picker results come back through
 * onActivityResult, where the callback logs events tagged with sourceName.
 */
package com.eltaria.aiface.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.aiface.databinding.FragmentBeautyBinding
import com.eltaria.aiface.dialog.ChangeFaceUploadFaceTipDialog
import com.eltaria.aiface.vm.TemplateAdViewModel
import com.eltaria.callmodule.ui.media.VideoPlayerView
import unnamed.EventTracker3
import unnamed.EventTracker
import unnamed.PhotoPickerHelper
import unnamed.StateChecks
import unnamed.StatusBarUtils
import unnamed.StringDecoder

@Route(path = "/aiface/BeautyFragment")
class BeautyFragment : AbstractFragment<FragmentBeautyBinding>() {

    /**
     * Nullable, so the ?. calls in the lifecycle methods do nothing before initView has created
     * the player.
     */
    private var videoPlayer: VideoPlayerView? = null
    private val viewModel: TemplateAdViewModel by viewModels()

    // The player is attached and started on the first resume of each view only; later resumes just continue it.
    private var firstResume = true

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentBeautyBinding {
        return FragmentBeautyBinding.inflate(inflater)
    }

    override fun initView() {
        adjustTopMargin()
        // Posting waits until after layout, so fullScroll(FOCUS_DOWN) sees the measured content
        // and lands at the bottom.
        binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
        initVideoPlayer()
    }

    private fun adjustTopMargin() {
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Places the bar below the status bar with a 5dp gap. For example, a 72px status bar
            // at density 3 gives 72 + 15 = 87px.
            setMargins(
                0,
                StatusBarUtils.getStatusBarHeightSafe(resources) + SizeUtils.dp2px(5f),
                0,
                0
            )
        }
        // These new params replace any the bar had before, so the three parent constraints set
        // above are all it keeps.
        binding.topBar.layoutParams = layoutParams
    }

    private fun initVideoPlayer() {
        videoPlayer = VideoPlayerView(requireContext())
        // Each new view gets a fresh player that is not yet in any container, so the flag is reset
        // and the next onResume attaches it.
        firstResume = true
    }

    /**
     * Filled from the fragment's arguments by the generated injector, and used as the source tag
     * of every tracking event here.
     */
    @Autowired
    @JvmField
    var sourceName: String = StringDecoder.decode("")

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
            binding.videoContainer.addView(videoPlayer)
            videoPlayer?.setVideoUrl(StringDecoder.decode(""))
        } else {
            videoPlayer?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so the player is released while the fragment is still
        // intact.
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each callback first logs an event with sourceName. On success it also logs the picked
        // path, and on failure it shows a short toast.
        PhotoPickerHelper.handleResult(
            fragment = this,
            context = requireContext(),
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
            callback = { success, path ->
                EventTracker.trackEventDetails(sourceName, null, StringDecoder.decode(""))
                if (success) {
                    EventTracker.trackPair(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") to path
                    )
                } else {
                    Toast.makeText(
                        context,
                        StringDecoder.decode(""),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The extra failure event is sent only while StateChecks.isReady() returns
                    // true.
                    if (StateChecks.isReady()) {
                        EventTracker3.trackPair(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    }
                }
            }
        )
    }

    override fun initData() {
        // Each tap logs an event and then asks the view model for a reward video ad, passing a
        // lambda that opens photo selection with request code 22.
        binding.btnStart.setOnClickListener {
            EventTracker.trackEventDetails(sourceName, null, StringDecoder.decode(""))
            viewModel.loadRewardVideoAd(
                requireActivity(),
                StringDecoder.decode(""),
                false,
                "",
                true,
                StringDecoder.decode(""),
                { openPhotoSelect(22) }
            )
        }
    }

    private fun openPhotoSelect(requestCode: Int) {
        // The dialog is shown through childFragmentManager, and the picker is started only from
        // its lambda, which passes requestCode on to PhotoPickerHelper.
        ChangeFaceUploadFaceTipDialog.newInstance(
            this,
            childFragmentManager,
            1,
            "",
            StringDecoder.decode(""),
            {
                PhotoPickerHelper.startPhotoSelect(
                    fragment = this,
                    context = requireContext(),
                    requestCode = requestCode
                )
            }
        )
    }
}
