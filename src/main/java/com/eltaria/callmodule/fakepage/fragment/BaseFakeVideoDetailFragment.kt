/*
 * Base fragment for a video detail page that plays a theme's video over its cover image and lets
 * the user either apply the theme through a settings helper or save the video to the album.
 * Subclasses supply the container, cover view, tips and loading UI. onViewCreated creates the
 * helper and its result callback, builds the player and starts the cover load. The first onResume
 * attaches the player and hands it the theme, while later resumes only continue playback. Both
 * user actions first pass a permission prompt and end in a loading dismissal plus a toast or
 * success hook.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.helper.CallShowSettingHelper
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.vm.ThemeShowViewModel
import com.bumptech.glide.request.BaseRequestOptions
import unnamed.CacheStrategy
import unnamed.CrossFadeFactory
import unnamed.ImageLoader
import unnamed.PermissionHelper2
import unnamed.RandomColorDrawable
import unnamed.RequestOptions
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

/**
 * 仿着陆页 - 视频详情基类
 */
abstract class BaseFakeVideoDetailFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    // 主题数据从 arguments 中读取，键在构造时解出
    val themeData: ThemeData? by StringDecoder.decode("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) { arguments?.get(key) as ThemeData }
    }

    /**
     * Fragment-scoped view model that holds the theme to download and reports the result through
     * downloadLiveData.
     */
    val viewModel: ThemeShowViewModel by viewModels()
    private var playerView: VideoPlayerView? = null
    private var settingHelper: CallShowSettingHelper? = null
    /**
     * Separates the first onResume, which attaches and loads the player, from later ones, which
     * only resume playback.
     */
    private var isFirstResume: Boolean = true

    /**
     * Read-only access to the player, which stays null until initPlayer runs.
     */
    val videoPlayerView: VideoPlayerView?
        get() = playerView

    // ========== 抽象方法 ==========

    /** 获取视频容器 */
    abstract fun getPlayerContainer(): ViewGroup?

    /** 获取视频封面 */
    abstract fun getCoverView(): ImageView?

    /** 显示播放提示 */
    abstract fun showPlayTip(tip: String)

    /** 显示下载提示 */
    abstract fun showDownloadTip(tip: String)

    /** 显示加载弹窗 */
    abstract fun showLoading(message: String)

    /** 隐藏加载弹窗 */
    abstract fun hideLoading()

    /** 关闭加载弹窗 */
    abstract fun dismissLoading()

    /** 设置成功回调 */
    abstract fun onSetSuccess()

    /** 视频开始播放回调 */
    abstract fun onVideoPlaying()

    /** 设置点击事件 */
    open fun setupClickListeners() {}

    /** 是否抑制错误Toast */
    open fun shouldSuppressErrorToast(): Boolean = false

    // ========== 生命周期 ==========

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new helper is created for each view and registered as a lifecycle observer before
        // super.onViewCreated runs.
        settingHelper = CallShowSettingHelper()
        lifecycle.addObserver(settingHelper!!)

        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        // The result is posted to the UI thread before any loading or toast UI is touched.
        settingHelper?.resultCallback = { res ->
            requireActivity().runOnUiThread {
                when (res) {
                    true -> {
                        hideLoading()
                        onSetSuccess()
                    }

                    else -> {
                        hideLoading()
                        if (!shouldSuppressErrorToast()) {
                            ToastUtils.showLong(StringDecoder.decode(""))
                        }
                    }
                }
            }
        }

        initPlayer()

        // Tied to viewLifecycleOwner so the observer goes away with the view; loading is dismissed
        // on both outcomes, but only success shows a toast.
        viewModel.downloadLiveData.observe(viewLifecycleOwner) { isSuccess ->
            dismissLoading()
            if (isSuccess) {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With no theme data the whole resume path is skipped, so the player is never attached.
        themeData?.let { data ->
            if (isFirstResume) {
                isFirstResume = false
                showPlayTip(StringDecoder.decode(""))
                // Added only once, because adding a view that already has a parent would throw
                // IllegalStateException.
                getPlayerContainer()?.addView(videoPlayerView)
                videoPlayerView?.setThemeData(data)
            } else {
                videoPlayerView?.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
    }

    /**
     * The player is released in onDestroy, so it outlives the fragment's view.
     */
    override fun onDestroy() {
        playerView?.release()
        super.onDestroy()
    }

    // ========== 播放器 ==========

    fun initPlayer() {
        playerView = VideoPlayerView(requireContext())
        // Once the video has loaded, the subclass is notified and the cover is hidden to reveal
        // playback.
        playerView?.setLoadCompleteListener {
            onVideoPlaying()
            getCoverView()?.hide()
        }

        // The cover reappears while paused and hides on resume; each onProgress tick calls
        // onVideoPlaying again, so that hook runs repeatedly.
        playerView?.addListener(object : VideoPlayerView.VideoStateListener {
            override fun onStart(position: Int) {}

            override fun onPause() {
                getCoverView()?.show()
            }

            override fun onResume() {
                getCoverView()?.hide()
            }

            override fun onStop(position: Int) {
                showPlayTip(StringDecoder.decode(""))
            }

            override fun onProgress(progress: Int) {
                onVideoPlaying()
            }
        })

        // Loads the cover only if the subclass provides one, using a random-colour placeholder, a
        // cross-fade and the default disk cache.
        getCoverView()?.let { cover ->
            val builder = ImageLoader.with(this)
                .asDrawable()
                .placeholder(RandomColorDrawable.createDrawable())
                .override(cover.width, cover.height)
                .transition(CrossFadeFactory.create())
                .diskCacheStrategy(CacheStrategy.DEFAULT)
            // Glide's apply merges these options into the builder, so the override set here
            // replaces the earlier width and height.
            val options: BaseRequestOptions<RequestOptions> = RequestOptions()
            options.override(80)
            builder.apply(options)
                .load(themeData?.detailCoverUrl)
                .into(cover)
        }
    }

    // ========== 权限处理 ==========

    /**
     * 请求应用设置（设置来电秀）
     */
    fun requestApplyPermission() {
        // Only onGranted is overridden, so a denial falls back to PermissionCallback2's default
        // behaviour.
        PermissionHelper2.requestWithTipAndDialog(
            requireActivity(),
            tip = StringDecoder.decode(""),
            permissionName = StringDecoder.decode(""),
            callback = object : PermissionHelper2.PermissionCallback2() {
                override fun onGranted() {
                    super.onGranted()
                    // Loading shown here is hidden later by resultCallback; if themeData is null,
                    // a granted permission does nothing.
                    themeData?.let { data ->
                        showLoading(StringDecoder.decode(""))
                        settingHelper?.downLoadAndSettingCallShow(
                            requireActivity(),
                            "",
                            data
                        )
                    }
                }
            }
        )
    }

    /**
     * 请求下载权限（保存到相册）
     */
    fun requestDownloadPermission() {
        PermissionHelper2.requestWithTipAndDialog(
            requireActivity(),
            tip = StringDecoder.decode(""),
            permissionName = StringDecoder.decode(""),
            callback = object : PermissionHelper2.PermissionCallback2() {
                override fun onGranted() {
                    super.onGranted()
                    // The theme is stored on the view model before the download starts, and the
                    // outcome arrives through the downloadLiveData observer.
                    themeData?.let { data ->
                        viewModel.theme = data
                        showDownloadTip(StringDecoder.decode(""))
                        viewModel.downloadVideoInAlbum(requireActivity())
                    }
                }
            }
        )
    }

    companion object {

        @JvmField
        val VIDEO_PLACEHOLDER_TEXT: String = StringDecoder.decode("")
    }
}
