/*
 * Shows a hair-change screen with a preview video and a submit button that opens a tip dialog,
 * then a photo picker whose result is reported through tracking calls or a toast. initView
 * positions the preview, scrolls the page and creates the player, and onResume attaches and starts
 * the player on its first call and resumes it after that. onPause and onDestroy pause and release
 * the same player. imagePath is injected by routing and passed to each trackEventDetails call.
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
import com.eltaria.aiface.databinding.FragmentChangeHairBinding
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

@Route(path = "/aiface/ChangeHairFragment")
class ChangeHairFragment : AbstractFragment<FragmentChangeHairBinding>() {

    private val viewModel: TemplateAdViewModel by viewModels()

    @JvmField
    @Autowired
    var imagePath: String = StringDecoder.decode("")


    private var videoPlayer: VideoPlayerView? = null
    /**
     * Stays true until the first onResume attaches the player; initVideoPlayer sets it again so
     * each newly created player is added exactly once.
     */
    private var firstResume = true


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChangeHairBinding {
        return FragmentChangeHairBinding.inflate(inflater)
    }

    override fun initView() {
        adjustPreviewLayout()
        // Posting defers the scroll until after layout, so fullScroll sees the measured content
        // height.
        binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
        initVideoPlayer()

    }

    private fun initVideoPlayer() {
        // The player is only created here; it joins the view tree in onResume, so initView must
        // run before the first onResume.
        videoPlayer = VideoPlayerView(requireContext())
        firstResume = true

    }

    override fun onResume() {
        super.onResume()
        // The first resume adds the view and loads its URL, while later resumes only continue
        // playback, so the player is never added twice.
        if (firstResume) {
            firstResume = false
            // Add the video player to the layout
            binding.previewContainer.addView(videoPlayer)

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
        // Released before super.onDestroy; the safe call covers a destroy that happens before
        // initView created the player.
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun initData() {
        binding.submitButton.setOnClickListener {
            trackEventDetails(imagePath, null, StringDecoder.decode(""))
            // The click logs an event first and then starts the pick flow.
            requestPhotoPick(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)


        // Every result is forwarded with its request code; the callback receives a success flag
        // and the uploaded image URL.
        ActivityLauncher2.handleResult(
            this,
            requireContext(),
            requestCode,
            resultCode,
            data
        ) { success, networkImageUrl ->
            trackEventDetails(imagePath, null, StringDecoder.decode(""))
            // On success the URL is tracked; on failure a toast is shown, and a second event is
            // sent only when StateChecks.isReady() is true.
            if (success) {

                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to networkImageUrl
                )
            } else {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT)
                    .show()

                if (StateChecks.isReady()) {
                    EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                }
            }
        }

    }


    private fun requestPhotoPick(needCheckPermission: Boolean = true) {
        // Request code 22 travels through pickPhoto and returns in onActivityResult.
        openPhotoSelect(22)
    }

    private fun openPhotoSelect(requestCode: Int) {
        ChangeFaceUploadFaceTipDialog.newInstance(
            this,
            childFragmentManager,
            1,
            "",
            StringDecoder.decode(""), {
                // The picker opens only when the dialog invokes this lambda.
                ActivityLauncher2.pickPhoto(this, requireContext(), requestCode)
            }
        )

    }


    private fun adjustPreviewLayout() {
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

        // Top margin: status bar height plus 5dp
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeightSafe(this.resources) + SizeUtils.dp2px(5f), 0, 0)

        // For example, a 72px status bar with 5dp at density 3 (15px) gives an 87px top margin,
        // centred horizontally.
        binding.previewView.layoutParams = layoutParams
    }

}
