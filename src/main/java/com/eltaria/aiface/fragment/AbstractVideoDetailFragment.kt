/*
 * Base fragment for previewing a video template and acting on it. It reads a template preview and
 * an index from its arguments and builds a video player each time its view is created. It attaches
 * the player on the first resume and then pauses, resumes and releases it with the lifecycle. Two
 * actions, applying the template as call show and downloading it, each run a reward ad first.
 * Control then passes to a setting helper or to a permission request, whose results come back
 * through callbacks and the subclass's UI hooks.
 */
package com.eltaria.aiface.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.aiface.bean.AIFaceTemplateDetail
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.vm.AIFaceTemplateViewModel
import com.eltaria.aiface.vm.TemplateAdViewModel
import com.eltaria.callmodule.helper.CallShowSettingHelper
import com.eltaria.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.vm.ThemeShowViewModel
import unnamed.CircleCropTransform
import unnamed.ClickHandlers
import unnamed.CrossFadeFactory
import unnamed.EventTracker3
import unnamed.ImageLoader
import unnamed.PermissionHelper2
import unnamed.RandomColorDrawable
import unnamed.StringDecoder
import unnamed.hide
import unnamed.putArgs
import unnamed.show
import unnamed.toThemeData

/**
 * Subclasses supply the player container, the poster image and the loading, progress and result
 * hooks; this class drives them from the lifecycle and the action flows.
 */
abstract class AbstractVideoDetailFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    companion object {
        private val KEY_PREVIEW = StringDecoder.decode("")

        private val KEY_ITEM = StringDecoder.decode("")

        /**
         * Only stores the arguments on the target, so it must be called before the fragment is
         * added; an index of -1 marks that none was given.
         */
        fun launch(target: AbstractVideoDetailFragment<*>, data: AIFaceTemplatePreview, index: Int = -1) {
            target.putArgs(KEY_ITEM to index, KEY_PREVIEW to data)
        }
    }

    private var settingHelper: CallShowSettingHelper? = null
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Read on first access without synchronization; a missing argument throws NullPointerException
     * rather than yielding null, and a value of another type fails the cast.
     */
    private val previewLazy = lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(KEY_PREVIEW) ?: throw NullPointerException(StringDecoder.decode(""))) as AIFaceTemplatePreview
    }
    /**
     * Same rule as the preview: a missing index throws, and a non-Int value fails the cast.
     */
    private val indexLazy = lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(KEY_ITEM) ?: throw NullPointerException(StringDecoder.decode(""))) as Int
    }

    val preview: AIFaceTemplatePreview? by previewLazy
    val index: Int by indexLazy

    private val adViewModelLazy = viewModels<TemplateAdViewModel>()

    val adViewModel: TemplateAdViewModel by adViewModelLazy

    /**
     * Tracks one event with the caller's action string, which defaults to empty.
     */
    fun reportEvent(action: String = "") {
        EventTracker3.track(StringDecoder.decode(""), action)
    }

    var videoPlayer: VideoPlayerView? = null
        private set

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result launcher is registered here because the Activity Result API requires
        // registration before the fragment is started.
        registerResultLauncher()
    }

    override fun onDestroy() {
        // The player is released before the superclass tears the fragment down.
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }

    /**
     * Reset to true whenever a new player is built, so the next resume attaches it. For example, a
     * first resume adds and loads the player, a pause pauses it, and a second resume only resumes
     * it.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        val data = preview ?: return
        if (firstResume) {
            firstResume = false
            showProgress(StringDecoder.decode(""))
            // The player is added only on this first pass; later resumes never re-add it.
            container?.addView(videoPlayer)
            videoPlayer?.setThemeData(data.toThemeData())
        } else {
            videoPlayer?.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new helper is created for each view and observes the fragment's lifecycle.
        settingHelper = CallShowSettingHelper()
        lifecycle.addObserver(settingHelper!!)
        super.onViewCreated(view, savedInstanceState)

        // The callback is moved onto the UI thread before touching views; both outcomes hide
        // loading, and the failure toast is skipped when isCallShowSet is true.
        settingHelper?.resultCallback = { isSuccess ->
            requireActivity().runOnUiThread {
                if (isSuccess) {
                    hideLoading()
                    this@AbstractVideoDetailFragment.onCallShowSuccess()
                } else {
                    hideLoading()
                    if (!isCallShowSet) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            }
        }
        initVideoPlayer()
        // Every emission calls onPermissionDenied to reset the subclass's state, and only a true
        // value also shows a toast.
        themeViewModel.downloadLiveData.observe(viewLifecycleOwner) {
            onPermissionDenied()
            if (it) {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }

    private val themeViewModelLazy = viewModels<ThemeShowViewModel>()
    private val themeViewModel: ThemeShowViewModel by themeViewModelLazy

    abstract val container: ViewGroup?
    abstract val previewImage: ImageView?
    abstract fun onPermissionDenied()

    protected abstract fun onDownloadStart(action: String)

    /**
     * Relies on preview being present; the result comes back through the launcher registered in
     * onCreate.
     */
    protected fun launchSuccessPreview() {
        activityLauncher?.launch(Intent(requireContext(), SettingSuccessPreviewActivity::class.java).apply {
            putExtra(StringDecoder.decode(""), preview!!.toThemeData())
            putExtra(StringDecoder.decode(""), "")
        })
    }


    private val templateViewModelLazy = viewModels<AIFaceTemplateViewModel>()
    private val templateViewModel: AIFaceTemplateViewModel by templateViewModelLazy

    abstract fun showLoading(message: String)
    abstract fun hideLoading()
    abstract fun onCallShowSuccess()

    protected abstract fun showProgress(message: String)
    protected abstract fun showVideo()

    /**
     * Builds a fresh player for this view and replaces any earlier one. Load completion and
     * progress reveal the video, a resume hides the poster, a pause shows it again and a stop
     * shows progress.
     */
    private fun initVideoPlayer() {
        VideoPlayerView(requireContext()).also {
            videoPlayer = it
            firstResume = true
            it.setLoadCompleteListener {
                showVideo()
                previewImage?.hide()
            }
        }

        videoPlayer?.addListener(object : VideoPlayerView.VideoStateListener {
            override fun onProgress(current: Int) {
                showVideo()
            }

            override fun onResume() {
                previewImage?.hide()
            }

            override fun onPause() {
                previewImage?.show()
            }

            override fun onStop(why: Int) {
                showProgress(StringDecoder.decode(""))
            }

            override fun onStart(state: Int) {
            }
        })

        // The poster is loaded only when there is a preview with at least one item, and the first
        // item is cast to AIFaceTemplateDetail for its link.
        previewImage?.also {
            val data = preview
            if (data == null || data.itemList.isEmpty()) {
                return@also
            }
            // 加载预览图
            val request = ImageLoader.with(this)
                .asDrawable()
                .placeholder(RandomColorDrawable.createDrawable())
                .override(it.width, it.height)
                .transition(CrossFadeFactory.create())
                .listener(ClickHandlers.defaultListener)
            val options = CircleCropTransform()
            options.override(80)
            request.apply(options)
                .load((data.itemList[0] as AIFaceTemplateDetail).templateLink)
                .into(it)
        }
    }

    /**
     * Set Call Show.
     *
     */
    fun applyCallShow() {
        // Loading is shown before the ad. After the ad, the helper downloads and applies the
        // theme, and its result arrives through resultCallback, which hides loading.
        val data = preview ?: return
        showLoading(StringDecoder.decode(""))
        adViewModel.loadRewardVideoAdAndShow(
            requireActivity(),
            adId = StringDecoder.decode(""),
            waterfall = true,
            adPosition = StringDecoder.decode(""),
            reportStart = true,
            scene = StringDecoder.decode("")
        ) {
            settingHelper?.downLoadAndSettingCallShow(
                requireActivity(),
                "",
                data.toThemeData()
            )
        }

    }

    /**
     * Download.
     *
     */
    fun downloadVideo() {
        val data = preview ?: return

        // The subclass is told the download is starting before the ad loads.
        onDownloadStart(StringDecoder.decode(""))
        adViewModel.loadRewardVideoAdAndShow(
            requireActivity(),
            adId = StringDecoder.decode(""),
            waterfall = false,
            adPosition = "",
            reportStart = true,
            scene = StringDecoder.decode("")
        ) {
            PermissionHelper2.requestWithTipAndDialog(
                requireActivity(), StringDecoder.decode(""),
                StringDecoder.decode(""),
                callback = object : PermissionHelper2.PermissionCallback2() {
                    override fun onDenied() {
                        super.onDenied()
                        // Denial goes to the same hook that an emission from downloadLiveData
                        // calls.
                        this@AbstractVideoDetailFragment.onPermissionDenied()
                    }

                    override fun onGranted() {
                        // The theme is assigned before the download call, which receives only the
                        // activity.
                        themeViewModel.theme = data.toThemeData()
                        themeViewModel.downloadVideoInAlbum(requireActivity())
                    }
                })
        }

    }

    /**
     * Subclasses return true to suppress the failure toast after a call show setting fails.
     */
    protected open val isCallShowSet = false

    private fun registerResultLauncher() {
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK reaches onSettingResultOk; any other result code is ignored.
            it.takeIf { result -> result.resultCode == Activity.RESULT_OK }
                ?.also { onSettingResultOk() }
        }
    }

    /**
     * No-op by default, so subclasses override it to react to a successful setting preview.
     */
    open fun onSettingResultOk() {

    }

    /**
     * Tracks an exposure event with an empty action.
     */
    fun reportExposure() {
        EventTracker3.track(StringDecoder.decode(""), "")
    }
}
