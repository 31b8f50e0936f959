package com.eltaria.callmodule.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.adapter.ThemeDetailsAdapter
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.ui.view.VideoItemView
import com.eltaria.callmodule.vm.ThemeShowAdViewModel
import com.eltaria.callmodule.vm.ThemeShowViewModel
import kotlinx.coroutines.launch
import unnamed.FragmentArgs

/**
 * The themes full screen, one page each, swiped vertically; the page that settles plays its video in the shared
 * player. The list is ThemeShowViewModel's (the category and page it is given).
 */
class ThemeShowFragment : SimpleFragment<ViewBinding>() {

    val viewModel by viewModels<ThemeShowViewModel>()
    val adViewModel by viewModels<ThemeShowAdViewModel>()
    lateinit var playerView: VideoPlayerView
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ThemeDetailsAdapter

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        playerView = VideoPlayerView(inflater.context)
        layoutManager = LinearLayoutManager(inflater.context, RecyclerView.VERTICAL, false)
        val pager = RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = this@ThemeShowFragment.layoutManager
        }
        PagerSnapHelper().attachToRecyclerView(pager)
        binding = ViewBinding { pager }
    }

    override fun initView() {
        val args = requireArguments()
        viewModel.videoId = args.getString(KEY_THEME_ID, "")
        viewModel.categoryId = args.getInt(KEY_CATEGORY).toString()
        viewModel.tabName = args.getString(KEY_NAME, "")
        viewModel.pageNumber = args.getInt(KEY_PAGE_NUM).toLong()
        viewModel.pageSize = args.getInt(KEY_PAGE_SIZE)
        adapter = ThemeDetailsAdapter(playerView)
        val pager = binding.root as RecyclerView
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
