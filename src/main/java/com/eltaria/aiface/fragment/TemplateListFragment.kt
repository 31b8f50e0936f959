/*
 * Displays one category's template previews in a two-column grid backed by a view model, with
 * pull-to-refresh, load-more and an ad row placed into the list. initData calls observeData, which
 * subscribes to the view model's previews and then requests page 0. Each emission either appends
 * (load-more pending) or replaces the list and requests an ad. The isLoadingMore flag alone picks
 * append or replace, so it must be set before loadTemplates is called.
 */
package com.eltaria.aiface.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.aiface.activity.TemplateDetailListActivity
import com.eltaria.aiface.adapter.TemplateListAdapter
import com.eltaria.aiface.bean.AIFaceCategoryBean
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.databinding.FragmentTemplateListBinding
import com.eltaria.aiface.vm.AIFaceTemplateViewModel
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.FragmentArgs
import unnamed.StringDecoder

/**
 * Shows the templates of one category as a two-column grid.
 *
 * Supports pull-to-refresh and load-more, and inserts an ad item after each refresh.
 */
class TemplateListFragment : AbstractFragment<FragmentTemplateListBinding>() {

    private lateinit var adapter: TemplateListAdapter

    /**
     * Falls back to -1 only when there is no arguments bundle; a bundle without this key makes
     * getInt return 0.
     */
    private val categoryIdLazy = lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_CATEGORY) ?: -1
    }

    private val categoryId by categoryIdLazy

    private val categoryName by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_TEMPLATE)
    }

    private val categoryPosition by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_TAG) ?: -1
    }

    private val viewModel: AIFaceTemplateViewModel by viewModels()

    private var isRefreshing = false
    private var isLoadingMore = false
    /**
     * Kept so onDestroyView can destroy the handler created by the most recent refresh.
     */
    private var adHandler: XYAdHandler? = null
    override fun onDestroyView() {
        super.onDestroyView()
        adHandler?.destroy()
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            setOnRefreshListener {
                // Cleared again in the observer's replace branch once the refreshed page arrives.
                this@TemplateListFragment.isRefreshing = true
                reload()
            }
            setRefreshHeader(CallShowRefreshHeader(requireActivity()))
            setRefreshFooter(CallShowRefreshFooter(requireActivity()))
            // Stops paging once the current page reaches the total, e.g. page 3 of 3 finishes with
            // "no more data" and sends no request.
            setOnLoadMoreListener {
                // 检查是否还有更多数据
                if (viewModel.currentPage() >= viewModel.totalPages()) {
                    // 没有更多数据，直接完成加载更多
                    finishLoadMoreWithNoMoreData()
                } else {
                    // Must be set before the request so the resulting emission is appended rather
                    // than replacing the list.
                    isLoadingMore = true
                    viewModel.loadTemplates(categoryId)
                }
            }
        }
    }

    /**
     * Asks for page 0; because isLoadingMore is false here, the observer treats the result as a
     * replacement.
     */
    private fun reload() {
        viewModel.loadTemplates(categoryId, 0)
    }

    override fun inflateBinding(localInflater: LayoutInflater, container: ViewGroup?): FragmentTemplateListBinding {
        return FragmentTemplateListBinding.inflate(localInflater)
    }

    override fun initView() {
        setupRefreshLayout()
        adapter = TemplateListAdapter(requireActivity()).apply {
            // The detail screen gets the adapter's non-ad previews, the position mapped by
            // getRealPosition, the category and the current page before the activity starts.
            setOnItemClickListener { position, _ ->
                TemplateDetailListFragment.updateTemplates(getNonAdPreviews(), getRealPosition(position), categoryId, viewModel.currentPage())
                startActivity(Intent(requireContext(), TemplateDetailListActivity::class.java))
            }
        }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)

            setHasFixedSize(true)
            // With no item animator, ad rows inserted or removed later show up without animation.
            setItemAnimator(null)
            setItemViewCacheSize(6)
            setAdapter(this@TemplateListFragment.adapter)
        }
    }

    private var isFirstPage = true

    private fun observeData() {
        viewModel.previews.observe(viewLifecycleOwner) { previews ->
            if (isLoadingMore) {
                // 加载更多时追加数据
                if (previews.isNotEmpty()) {
                    adapter.addPreviews(previews)
                }
                isLoadingMore = false
                binding.refreshLayout.finishLoadMore()
            } else {
                // 刷新时替换数据
                if (previews.isNotEmpty()) {
                    // An empty refresh keeps the old items, yet still ends the refresh and
                    // requests an ad below.
                    isFirstPage = false
                    adapter.setPreviews(previews) // 首次加载和刷新都使用 setPreviews
                }
                isRefreshing = false
                binding.refreshLayout.finishRefresh()
                val adUnitId = StringDecoder.decode("")
                // Each refresh emission requests a new ad, aimed at adapter index 3.
                adHandler = loadAd(adUnitId, 3)
            }
        }
        reload()
    }

    /**
     * The listener inserts an ad preview at position once the ad loads, provided real previews
     * exist, and removes the item at that same position when the ad is closed. The returned
     * handler is shown right after creation.
     */
    private fun loadAd(slotId: String, position: Int): XYAdHandler? {
        // Declared before the call so the listener can capture the created handler as the
        // preview's adWorker.
        var handler: XYAdHandler? = null
        handler = AdLoader2.createHandler(
            requireContext(), XYAdRequest(slotId), null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    if (adapter.getNonAdPreviews().isNotEmpty()) {
                        adapter.insertPreview(
                            AIFaceTemplatePreview(
                                itemList = ArrayList(),
                                isAd = true,
                                adType = 1,
                                adWorker = handler
                            ),
                            position
                        )
                    }
                }

                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)
                }

                override fun onAdClosed() {
                    adapter.removeAd(position)

                }
            })
        // Shows the ad only if a handler was created.
        handler?.apply {
            AdLoader2.show(this)
        }
        return handler
    }

    override fun initData() {
        observeData()
    }

    companion object {
        @JvmField
        val KEY_TEMPLATE: String = StringDecoder.decode("")

        @JvmField
        val KEY_CATEGORY: String = StringDecoder.decode("")

        @JvmField
        val KEY_TAG: String = StringDecoder.decode("")

        /**
         * Writes the category id, name and tab position under the keys read by the lazy properties
         * above.
         */
        fun bindArguments(fragment: TemplateListFragment, category: AIFaceCategoryBean, position: Int) {
            FragmentArgs.putArgs(
                fragment,
                KEY_CATEGORY to category.id,
                KEY_TEMPLATE to category.name,
                KEY_TAG to position
            )
        }
    }
}
