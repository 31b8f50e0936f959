/*
 * Runs a full-screen activity that plays a face-swap template preview video and turns a tap, or a
 * delayed automatic trigger, into a swap that goes through a reward ad. The templates come from
 * AIFaceTemplateViewModel and land in the selected, primary and secondary preview fields, and
 * showPreview plays the selected one. Every swap path first shows a reward ad through
 * showRewardAd. On success it either hands the user's saved face and the template to EventTracker,
 * opens the photo picker and handles the result in onActivityResult, or routes to another page.
 * The isSwapping flag lets only one swap start per instance, and isPaused keeps the video stopped
 * while loading or in the background.
 */
package com.eltaria.aiface.guide

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.databinding.DialogFaceNewUserBinding
import com.eltaria.aiface.dialog.UploadFaceTipDialog
import com.eltaria.aiface.vm.AIFaceTemplateViewModel
import com.eltaria.aiface.vm.TemplateAdViewModel
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityLauncher2
import unnamed.ShortcutDailyGate
import unnamed.hide
import unnamed.show
import unnamed.DebugSettings
import unnamed.AppConfig2
import unnamed.EventTracker
import unnamed.StatusBarUtils
import unnamed.AppDispatchers
import unnamed.SensorsTrack
import unnamed.AdDisplayController
import unnamed.AiFaceTemplateUtils
import unnamed.StringDecoder
import unnamed.UserFaceManager

@Route(path = "/aiface/FaceNewUserDialog")
class FaceNewUserDialog : AbstractActivity<DialogFaceNewUserBinding>() {

    /**
     * Entry type 3 is the guide flow and 4 turns on the gated auto-start. ARouter injection fills
     * this field when it runs for this activity, and it stays 3 when no value is supplied.
     */
    @JvmField
    @Autowired
    var entryType: Int = 3

    private val faceViewModel: AIFaceTemplateViewModel by viewModels()
    private val adViewModel: TemplateAdViewModel by viewModels()

    /**
     * Created in initVideoPlayer, added to videoContainer in showPreview and released in
     * onDestroy.
     */
    private var videoPlayer: VideoPlayerView? = null
    /**
     * The template that is playing, and the one picked up by pickPhotoForTemplate,
     * onActivityResult and the photo dialog title.
     */
    private var selectedPreview: AIFaceTemplatePreview? = null
    /**
     * Primary and secondary hold the guide flow's alternative templates and are set only by the
     * loadPreviews callback.
     */
    private var primaryPreview: AIFaceTemplatePreview? = null
    private var secondaryPreview: AIFaceTemplatePreview? = null

    /**
     * Set by markPaused and cleared only in onResume, so progress callbacks during a pause can
     * pause the player again.
     */
    private var isPaused = false
    /**
     * Volatile because the delayed coroutines read it. startSwap and startAutoSwap set it, and
     * nothing in this class clears it, so only the first of those requests per instance goes on.
     */
    @Volatile
    private var isSwapping = false



    override fun initData() {
        // Every non-empty emission replaces the selected preview with its first item and reloads
        // the player.
        faceViewModel.primaryPreview().observe(this) { previews ->
            if (previews.isNotEmpty()) {
                selectedPreview = previews[0]
                showPreview()
            }
        }

        if (entryType == 3) {
            faceViewModel.loadPreviews(4) { templates ->
                if (templates.isNotEmpty()) {
                    // With four or more templates, selected = [3], primary = [0] and secondary =
                    // [1]. With a single template all three point at [0]. With three templates,
                    // selected = [0] and secondary = [1].
                    selectedPreview = if (templates.size >= 4) templates[3] else templates[0]
                    primaryPreview = templates[0]
                    secondaryPreview = if (templates.size >= 2) templates[1] else templates[0]
                    showPreview()
                }
            }
        } else {
            faceViewModel.clearPreviews()
        }

        // Guide entry: swap automatically after a delay unless the user already started a swap
        if (entryType == 3) {
            val ab = AppConfig2.currentValue()
            // The delay is zero when the current config value equals the decoded constant, and
            // 5000 ms otherwise.
            val delayMs = if (ab == StringDecoder.decode("")) 0L else 5000L
            StringDecoder.decode("")
            StringDecoder.decode("") + ab + StringDecoder.decode("") + delayMs + StringDecoder.decode("")
            // Waits off the main thread, then hands the check to launchWhenResumed so the swap
            // starts only once the activity is resumed. A user tap during the wait sets isSwapping
            // and cancels the automatic swap.
            lifecycleScope.launch(AppDispatchers.io) {
                DebugSettings.update(true)
                delay(delayMs)
                lifecycleScope.launchWhenResumed {
                    if (!isSwapping) {
                        SensorsTrack.track(StringDecoder.decode(""), Pair(StringDecoder.decode(""), getSourcePage()), Pair(StringDecoder.decode(""), StringDecoder.decode("")))
                        swapWithDefaultPreview()
                    }
                }
            }
        }

        // Entry type 4 does not load the four guide templates. It relies on the primaryPreview
        // observer for its preview.
        if (entryType == 4) {
            autoStartSwap2Check()
        }
    }

    /**
     * ShortcutDailyGate.tryConsume decides whether this entry auto-starts. When it does, the swap
     * starts 5000 ms later once resumed, unless a swap is already running, and it goes through
     * startAutoSwap instead of the photo flow.
     */
    fun autoStartSwap2Check() {
        val shouldAutoStart = ShortcutDailyGate.tryConsume()
        val logEnabled = if (shouldAutoStart) StringDecoder.decode("") else StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("") + shouldAutoStart + StringDecoder.decode("") + shouldAutoStart + StringDecoder.decode("") + logEnabled

        if (shouldAutoStart) {
            val delayMs = 5000L
            StringDecoder.decode("")
            StringDecoder.decode("")

            lifecycleScope.launch(AppDispatchers.io) {
                DebugSettings.update(true)
                delay(delayMs)
                lifecycleScope.launchWhenResumed {
                    if (!isSwapping) {
                        SensorsTrack.track(StringDecoder.decode(""), Pair(StringDecoder.decode(""), getSourcePage()), Pair(StringDecoder.decode(""), StringDecoder.decode("")))
                        startAutoSwap()
                    }
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogFaceNewUserBinding {
        return DialogFaceNewUserBinding.inflate(inflater)
    }

    private fun setListeners() {
        binding.secondaryTemplateView.setOnClickListener { onSecondaryClick(it) }
        binding.swapButton.setOnClickListener { onDefaultClick(it) }
        binding.primaryTemplateView.setOnClickListener { onPrimaryClick(it) }
        binding.adSwapButton.setOnClickListener { onAdSwapClick(it) }
        binding.selectedTemplateView.setOnClickListener { onSelectedClick(it) }
    }

    /**
     * Guide entry (3) shows guideGroup, and every other entry type shows normalGroup.
     */
    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, true)
        SensorsTrack.trackPageShow(getSourcePage())
        makeWindowFullscreen()
        initVideoPlayer()
        setListeners()
        if (entryType == 3) {
            binding.guideGroup.show()
            binding.normalGroup.hide()
        } else {
            binding.guideGroup.hide()
            binding.normalGroup.show()
        }
    }

    /**
     * Clears the decor padding and sizes the window to match the parent, so the dialog-styled
     * activity covers the screen.
     */
    private fun makeWindowFullscreen() {
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The loading view hides on load completion or on any progress and reappears when playback
     * stops.
     */
    private fun initVideoPlayer() {
        videoPlayer = VideoPlayerView(this)
        videoPlayer?.setLoadCompleteListener {
            binding.videoLoadingView.hide()
        }
        videoPlayer?.addListener(object : VideoPlayerView.VideoStateListener {
            override fun onStart(duration: Int) {}
            override fun onPause() {}
            override fun onResume() {}
            override fun onProgress(progress: Int) {
                binding.videoLoadingView.hide()
                StringDecoder.decode("")
                StringDecoder.decode("") + isPaused
                // Pauses again if playback keeps reporting progress after a pause was requested.
                if (isPaused) markPaused()
            }
            override fun onStop(playTime: Int) {
                binding.videoLoadingView.show(StringDecoder.decode(""))
            }
        })
    }

    /**
     * Does nothing until a selected preview exists. Each call adds the player to the container and
     * sets new theme data.
     */
    private fun showPreview() {
        val preview = selectedPreview ?: return

        binding.videoLoadingView.show(StringDecoder.decode(""))
        binding.videoContainer.addView(videoPlayer)
        videoPlayer?.setThemeData(AiFaceTemplateUtils.toThemeData(preview))
    }

    private fun onPrimaryClick(v: View) {
        SensorsTrack.track(StringDecoder.decode(""), Pair(StringDecoder.decode(""), getSourcePage()), Pair(StringDecoder.decode(""), StringDecoder.decode("")))
        startSwap(primaryPreview)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onDefaultClick(v: View) {
        SensorsTrack.track(StringDecoder.decode(""), Pair(StringDecoder.decode(""), getSourcePage()), Pair(StringDecoder.decode(""), StringDecoder.decode("")))
        swapWithDefaultPreview()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onSecondaryClick(v: View) {
        SensorsTrack.track(StringDecoder.decode(""), Pair(StringDecoder.decode(""), getSourcePage()), Pair(StringDecoder.decode(""), StringDecoder.decode("")))
        startSwap(secondaryPreview)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Unlike startSwap, this path does not check or set isSwapping, so it can run more than once
     * and does not block the delayed automatic swap.
     */
    private fun onAdSwapClick(v: View) {
        SensorsTrack.track(StringDecoder.decode(""), Pair(StringDecoder.decode(""), getSourcePage()), Pair(StringDecoder.decode(""), StringDecoder.decode("")))
        showLoading(StringDecoder.decode(""))
        showRewardAd(
            scene = StringDecoder.decode(""),
            pos = StringDecoder.decode("")
        ) {
            pickPhotoForTemplate(selectedPreview)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onSelectedClick(v: View) {
        SensorsTrack.track(StringDecoder.decode(""), Pair(StringDecoder.decode(""), getSourcePage()), Pair(StringDecoder.decode(""), StringDecoder.decode("")))
        startSwap(selectedPreview)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The guide flow swaps with the primary template, and other entries swap with the selected
     * one.
     */
    private fun swapWithDefaultPreview() {
        if (entryType == 3) {
            startSwap(primaryPreview)
        } else {
            startSwap(selectedPreview)
        }
    }

    /**
     * Guarded by isSwapping so repeated taps or the delayed trigger cannot show a second ad. The
     * ad placement depends on the entry type.
     */
    private fun startSwap(preview: AIFaceTemplatePreview?) {
        if (isSwapping) return
        isSwapping = true

        showLoading(StringDecoder.decode(""))

        val pos = StringDecoder.decode(if (entryType == 3) "" else "")

        showRewardAd(
            scene = StringDecoder.decode(""),
            pos = pos
        ) {
            pickPhotoForTemplate(preview)
        }
    }

    /**
     * Same guard and ad as startSwap, but success routes to the next page and closes this activity
     * without choosing a photo.
     */
    private fun startAutoSwap() {
        if (isSwapping) return
        isSwapping = true

        showLoading(StringDecoder.decode(""))

        val pos = StringDecoder.decode(if (entryType == 3) "" else "")

        showRewardAd(
            scene = StringDecoder.decode(""),
            pos = pos
        ) {
            navigateToNextPage()
            finish()
        }
    }

    /**
     * Pauses the video and hides the button and content behind the swap loading view while the ad
     * loads.
     */
    private fun showLoading(message: String) {
        markPaused()
        binding.swapButton.hide()
        binding.contentLayout.hide()
        binding.swapLoadingView.showLoading(message)
    }

    private fun pickPhotoForTemplate(preview: AIFaceTemplatePreview?) {
        StringDecoder.decode("")
        StringDecoder.decode("") + false
        // Stored first so onActivityResult and the upload dialog work on the template being
        // swapped.
        selectedPreview = preview

        // Without a saved user face, the photo picker flow runs and the activity stays open.
        UserFaceManager.getFirstSelectedAsync(this) { userFace ->
            if (userFace == null) {
                openPhotoSelect()
                return@getFirstSelectedAsync
            }

            // A null preview only shows a toast. Otherwise the saved face URL and template are
            // posted with the value 2, and both branches finish.
            if (preview == null) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            } else {
                EventTracker.post(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to userFace.sourceUrl,
                    StringDecoder.decode("") to preview,
                    StringDecoder.decode("") to 2
                )
            }
            finish()
        }
    }

    private fun openPhotoSelect() {
        UploadFaceTipDialog.newInstance(
            this,
            supportFragmentManager,
            entryType,
            selectedPreview?.templateName ?: ""
        ) {
            // Launches the picker with request code 22, and any exception from opening it is
            // swallowed.
            try {
                ActivityLauncher2.pickPhoto(this, this, 22)
            } catch (e: Exception) {
                // a picker that cannot be opened is ignored
            }
        }
    }

    private fun showRewardAd(scene: String, pos: String, onSuccess: () -> Unit) {
        // The trailing callback pauses the video and, for the guide entry only, starts an
        // AdDisplayController ad load.
        adViewModel.showRewardVideoAd(this, pos, false, "", true, scene, onSuccess) {
            markPaused()
            if (entryType == 3) {
                AdDisplayController().loadAd()
            }
        }
    }

    /**
     * Pausing the player is skipped while no preview is selected, because nothing has been set on
     * it yet.
     */
    private fun markPaused() {
        isPaused = true
        if (selectedPreview != null) {
            videoPlayer?.pause()
        }
        StringDecoder.decode("")
        StringDecoder.decode("") + isPaused
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A success with a selected preview posts the picked URL, the template, true and the entry
        // type. A success without a template and any failure show a toast instead. In either case
        // the activity finishes.
        ActivityLauncher2.handleResult(this, this, requestCode, resultCode, data) { success, url ->
            if (success) {
                if (selectedPreview != null) {
                    EventTracker.post(
                        StringDecoder.decode(""),
                        Pair(StringDecoder.decode(""), url),
                        Pair(StringDecoder.decode(""), selectedPreview!!),
                        Pair(StringDecoder.decode(""), true),
                        Pair(StringDecoder.decode(""), entryType)
                    )
                } else {
                    Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
            finish()
        }
    }

    /**
     * Opens the decoded route through ARouter. startAutoSwap finishes this activity right after.
     */
    private fun navigateToNextPage() {
        ARouter.getInstance()
            .build(StringDecoder.decode(""))
            .navigation()
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    /**
     * Back presses are ignored, so the screen closes only through the swap flows that call finish.
     */
    override fun onBackPressed() {}

    override fun onPause() {
        super.onPause()
        markPaused()
    }

    /**
     * Playback resumes only when no swap has started and a preview is selected.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        if (!isSwapping && selectedPreview != null) {
            videoPlayer?.resume()
        }
    }

    /**
     * Returns one of two decoded page names depending on whether this is the guide entry (3). All
     * analytics events use it.
     */
    private fun getSourcePage(): String {
        return StringDecoder.decode(if (entryType == 3) "" else "")
    }
}
