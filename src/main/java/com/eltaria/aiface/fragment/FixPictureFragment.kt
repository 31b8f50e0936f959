/*
 * Shows a screen with a video, a top ad view and a confirm button that leads into photo picking.
 * The video player is created in initView, attached and started on the first onResume, paused and
 * resumed with the lifecycle, and released in onDestroy. The confirm button loads a rewarded video
 * ad, and its callback opens a face-upload tip dialog whose action launches the photo picker with
 * request code 22. The picker's result returns through onActivityResult, where ActivityLauncher2
 * reports success with the picture or a failure. The router-injected imagePath goes with each
 * tracking call.
 */
package com.eltaria.aiface.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.aiface.databinding.FragmentFixPictureBinding
import com.eltaria.aiface.dialog.ChangeFaceUploadFaceTipDialog
import com.eltaria.aiface.vm.TemplateAdViewModel
import com.eltaria.callmodule.ui.media.VideoPlayerView
import unnamed.ActivityLauncher2
import unnamed.EventTracker
import unnamed.EventTracker3
import unnamed.StateChecks
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.trackEventDetails

@Route(path = "/aiface/FixPictureFragment")
class FixPictureFragment : AbstractFragment<FragmentFixPictureBinding>() {

    /**
     * Scoped to this fragment and used here only to load the rewarded ad.
     */
    private val viewModel: TemplateAdViewModel by viewModels()

    /**
     * Stays out of the layout until the first onResume, so every use goes through a null-safe
     * call.
     */
    private var videoPlayer: VideoPlayerView? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFixPictureBinding {
        return FragmentFixPictureBinding.inflate(inflater)
    }

    /**
     * The field is exposed so the router's injection can assign imagePath directly when the
     * fragment is created from its route.
     */
    @JvmField
    @Autowired
    var imagePath = StringDecoder.decode("")

    override fun initView() {
        adjustAdLayout()
        // Posting defers the scroll until after layout, so fullScroll works with the measured
        // content height instead of an empty scroll range.
        binding.scrollView.post {
            binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
        }
        initVideoPlayer()
    }

    private fun adjustAdLayout() {
        // Pins the ad to the top centre of the parent, below the status bar with 5dp extra; for
        // example, a 72px bar plus 15px (5dp at 3x density) gives an 87px top margin.
        binding.adView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            setMargins(
                0,
                StatusBarUtils.getStatusBarHeightSafe(resources) + SizeUtils.dp2px(5f),
                0,
                0
            )
        }
    }

    private fun initVideoPlayer() {
        videoPlayer = VideoPlayerView(requireContext())
    }

    private var isFirstResume = true

    override fun initData() {
        binding.confirmButton.setOnClickListener {
            trackEventDetails(imagePath, null, StringDecoder.decode(""))
            // The callback receives whether the ad was shown and passes that flag to open, which
            // continues to photo selection.
            viewModel.loadRewardVideoAd(
                requireActivity(),
                StringDecoder.decode(""),
                false,
                "",
                true,
                StringDecoder.decode(""),
                { isShowAd ->
                    open(isShowAd)
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The player is attached and started only on the first resume; later resumes continue playback
        if (isFirstResume) {
            // The flag is cleared before addView, so the player is added to the container only
            // once; adding a view that already has a parent throws.
            isFirstResume = false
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
        // The player is released before super.onDestroy so its resources are freed while the
        // fragment is still being torn down.
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = requireContext()
        // ActivityLauncher2 interprets the request and result codes and calls back with a success
        // flag and the picture, and the event is tracked on both branches.
        ActivityLauncher2.handleActivityResult(
            this,
            context,
            requestCode,
            resultCode,
            data
        ) { success, picture ->
            trackEventDetails(imagePath, null, StringDecoder.decode(""))
            if (success) {
                EventTracker.trackEventWithOne(StringDecoder.decode(""), StringDecoder.decode("") to picture)
            } else {
                Toast.makeText(this@FixPictureFragment.context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                // The extra failure event is sent only when StateChecks reports ready.
                if (StateChecks.isReady()) {
                    EventTracker3.trackPair(StringDecoder.decode(""), StringDecoder.decode(""))
                }
            }
        }
    }

    private fun open(open: Boolean) {
        // Request code 22 is handed to the picker and comes back to onActivityResult.
        openPhotoSelect(22)
    }

    fun openPhotoSelect(requestCode: Int) {
        ChangeFaceUploadFaceTipDialog
            .newInstance(
                this,
                childFragmentManager,
                1,
                "",
                StringDecoder.decode("")
            ) {
                // The picker opens only from the dialog's action, and passing this fragment routes
                // the result back to its onActivityResult.
                ActivityLauncher2.selectPhoto(this, requireContext(), requestCode)
            }
    }

}
