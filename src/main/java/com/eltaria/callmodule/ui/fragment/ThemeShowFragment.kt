package com.eltaria.callmodule.ui.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.adapter.ThemeDetailsAdapter
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.ui.view.VideoItemView
import com.eltaria.callmodule.util.videoringtone.VideoRingtoneHelper
import com.eltaria.callmodule.vm.DownRingAction
import com.eltaria.callmodule.vm.ThemeShowAdViewModel
import com.eltaria.callmodule.vm.ThemeShowViewModel
import com.eltaria.callmodule.vm.downWxVideoBody
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import kotlinx.coroutines.launch
import unnamed.FragmentArgs
import unnamed.StateChecks
import unnamed.WallpaperHelper

/**
 * The themes full screen, one page each, swiped vertically; the page that settles plays its video in the shared
 * player. The list is ThemeShowViewModel's (the category and page it is given). Its bar acts on the current theme:
 * ringtone, wallpaper (the live video wallpaper), WeChat show and saving to the album.
 */
class ThemeShowFragment : SimpleFragment<ViewBinding>() {

    val viewModel by viewModels<ThemeShowViewModel>()
    val adViewModel by viewModels<ThemeShowAdViewModel>()
    lateinit var playerView: VideoPlayerView
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ThemeDetailsAdapter

    private lateinit var pager: RecyclerView

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        playerView = VideoPlayerView(inflater.context)
        layoutManager = LinearLayoutManager(inflater.context, RecyclerView.VERTICAL, false)
        val root = inflater.inflate(R.layout.fragment_theme_show, container, false)
        pager = ViewCompat.requireViewById<RecyclerView>(root, R.id.theme_show_pager).apply {
            layoutManager = this@ThemeShowFragment.layoutManager
        }
        PagerSnapHelper().attachToRecyclerView(pager)
        binding = ViewBinding { root }
    }

    override fun initView() {
        val args = requireArguments()
        viewModel.videoId = args.getString(KEY_THEME_ID, "")
        viewModel.categoryId = args.getInt(KEY_CATEGORY).toString()
        viewModel.tabName = args.getString(KEY_NAME, "")
        viewModel.pageNumber = args.getInt(KEY_PAGE_NUM).toLong()
        viewModel.pageSize = args.getInt(KEY_PAGE_SIZE)
        adapter = ThemeDetailsAdapter(playerView)
        pager.adapter = adapter
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showPage(layoutManager.findFirstCompletelyVisibleItemPosition())
                }
            }
        })
        viewModel.themeLiveData.observe(viewLifecycleOwner) { themes ->
            val first = viewModel.themeList.isEmpty()
            viewModel.themeList.addAll(themes)
            adapter.setItems(viewModel.themeList)
            if (first && viewModel.themeList.isNotEmpty()) {
                val start = viewModel.themeList.indexOfFirst { it.id == viewModel.videoId }.coerceAtLeast(0)
                layoutManager.scrollToPosition(start)
                pager.post { showPage(start) }
            }
        }
        viewModel.fetchThemeList()
        initActions()
    }

    /** The current theme's actions and what becomes of them. */
    private fun initActions() {
        val root = binding.root
        // saving to the album follows the insert ad, the video muted while the ad plays (without ads it saves at
        // once); a dialog ad follows the save
        ViewCompat.requireViewById<View>(root, R.id.theme_show_save).setOnClickListener {
            if (StateChecks.isReady()) adViewModel.showInsertAd(requireActivity(), 7, MuteAction(this), DownloadAction(this))
            else DownloadAction(this)()
        }
        viewModel.downloadLiveData.observe(viewLifecycleOwner) { DialogAdLauncher(this)(it) }
        ViewCompat.requireViewById<View>(root, R.id.theme_show_ringtone).setOnClickListener {
            launch { DownRingAction(viewModel)() }
        }
        viewModel.setRingLiveData.observe(viewLifecycleOwner) { made ->
            if (made) VideoRingtoneHelper.setVideoRingtone(requireContext(), viewModel.videoId) { set ->
                ToastUtils.showShort(if (set) R.string.theme_show_ringtone_set else R.string.theme_show_ringtone_failed)
            }
        }
        ViewCompat.requireViewById<View>(root, R.id.theme_show_wallpaper).setOnClickListener { viewModel.downWallpaper() }
        viewModel.setWallpaperLiveData.observe(viewLifecycleOwner) { downloaded ->
            if (!downloaded) return@observe
            launch { ClassifyTitleUpdate(this@ThemeShowFragment)(this@ThemeShowFragment) }
            WallpaperHelper.setWallpaperFromFragment(viewModel.wallpaperUrl, VideoItemView.sMuted, this, REQUEST_WALLPAPER, wallpaperSet)
        }
        ViewCompat.requireViewById<View>(root, R.id.theme_show_wechat).setOnClickListener {
            viewModel.loadWechatShow()
            launch { viewModel.downWxVideoBody() }
        }
        viewModel.setWechatShowLiveData.observe(viewLifecycleOwner) { set ->
            if (!set) ToastUtils.showShort(R.string.theme_show_wechat_failed)
        }
    }

    /**
     * The wallpaper preview's apply, where the video wallpaper runs already: it switches to the new video. (The
     * success dialog, SetWallpaperDialog, isn't shown: its animation's asset name is hidden, and Lottie throws on it.)
     */
    private val wallpaperSet = object : WallpaperHelper.WallpaperCallback {
        override fun onWallpaperSet(activity: Activity) {
            VideoWallpaperService.start(activity)
            activity.finish()
        }

        override fun onError(msg: String) = ToastUtils.showShort(msg)
    }

    /** The page at [position] becomes the current theme and plays in the shared player. */
    private fun showPage(position: Int) {
        if (position < 0 || position >= viewModel.themeList.size) return
        viewModel.currentPage = position
        viewModel.theme = viewModel.themeList[position]
        val item = layoutManager.findViewByPosition(position) as? VideoItemView ?: return
        if (playerView.parent !== item) {
            (playerView.parent as? ViewGroup)?.removeView(playerView)
            item.addView(playerView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        playerView.play(viewModel.theme, position)
        launch { PrefetchNeighbors(position, this@ThemeShowFragment).invoke(this@ThemeShowFragment) }
    }

    override fun onDestroyView() {
        playerView.release()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_THEME_ID = "themeId"
        private const val KEY_CATEGORY = "categoryId"
        private const val KEY_NAME = "themeName"
        private const val KEY_PAGE_NUM = "pageNum"
        private const val KEY_PAGE_SIZE = "pageSize"
        private const val REQUEST_WALLPAPER = 2049

        /** KeyValueStore2 counters of the pages swiped since the last feed / recommendation ad. */
        fun feedAdCountKey() = "theme_show_feed_ad_count"
        fun recommendAdCountKey() = "theme_show_recommend_ad_count"

        @Suppress("UNUSED_PARAMETER")
        fun newInstance(
            themeId: String, categoryId: Int, themeName: String, pageNum: Int, pageSize: Int, thumbUrl: String,
            videoUrl: String, previewPath: String, isNewUser: Boolean, showAd: Boolean, autoPlay: Boolean,
            extraData: String,
        ) = ThemeShowFragment().apply {
            FragmentArgs.putArgs(
                this, KEY_THEME_ID to themeId, KEY_CATEGORY to categoryId, KEY_NAME to themeName,
                KEY_PAGE_NUM to pageNum, KEY_PAGE_SIZE to pageSize,
            )
        }
    }
}
