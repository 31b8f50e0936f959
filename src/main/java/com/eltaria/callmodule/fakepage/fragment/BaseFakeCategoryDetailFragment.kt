/*
 * A base list fragment for one category's items, with pull-to-refresh and load-more. On view
 * creation it builds the subclass adapter, wires the refresh layout's two listeners, observes the
 * view model's list LiveData and starts a first load. Initial load, refresh and load-more all go
 * through loadList, and one observer takes every result. The isLoadingMore flag, set before a
 * load-more request and cleared when its result arrives, decides whether that result is appended
 * or replaces the list.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.eltaria.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import unnamed.StringDecoder

abstract class BaseFakeCategoryDetailFragment<VB : ViewBinding, A : BaseFakeCategoryDetailListAdapter> : AbstractFragment<VB>() {
    /**
     * Read once on first access; with NONE it must be touched only from one thread, and
     * requireArguments throws if the fragment was given no arguments.
     */
    val pageNumberLazy = lazy(LazyThreadSafetyMode.NONE) { requireArguments().getInt(StringDecoder.decode("")) }
    val categoryIdLazy = lazy(LazyThreadSafetyMode.NONE) { requireArguments().getInt(StringDecoder.decode("")) }
    val viewModelLazy = createViewModelLazy(FakeCallShowListViewModel::class, {
        viewModelStore
    })
    lateinit var adapter: A
    var isRefreshing = false
    var isLoadingMore = false

    fun getPageNumber(): Int = pageNumberLazy.value
    abstract fun getCategoryId(): Int
    open val PAGESIZE: Int get() = 11
    open val LOAD_SIZE: Int get() = 10

    abstract fun getRefreshLayout(): SmartRefreshLayout

    abstract fun createAdapter(): A

    val viewModel: FakeCallShowListViewModel by viewModelLazy


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so the lateinit field is ready for any code that runs
        // after it.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
        observeViewModel()
    }

    fun setupRefresh() {
        getRefreshLayout().apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setRefreshHeader(CallShowRefreshHeader(requireActivity()))
            setRefreshFooter(CallShowRefreshFooter(requireActivity()))
        }
        getRefreshLayout().setOnRefreshListener {
            isRefreshing = true
            // Refresh always restarts from START_PAGE_NUMBER (1), whatever page is loaded now.
            viewModel.loadList(getPageNumber(), START_PAGE_NUMBER, getCategoryId(), LOAD_SIZE, PAGESIZE)
        }
        getRefreshLayout().setOnLoadMoreListener {
            isLoadingMore = true
            // Load-more asks for whatever page the view model reports as current.
            viewModel.loadList(getPageNumber(), viewModel.getCurrentPage(), getCategoryId(), LOAD_SIZE, PAGESIZE)
        }
    }

    fun observeViewModel() {
        viewModel.getCallShowListLiveData().observe(viewLifecycleOwner) { contentItemList->
            if (isLoadingMore) {
                if (contentItemList.isNotEmpty()) {
                    adapter.addItems(contentItemList)
                }
                isLoadingMore = false
                getRefreshLayout().finishLoadMore()
            } else {
                // An empty result keeps the items already shown instead of clearing them, but the
                // refresh spinner is still closed.
                if (contentItemList.isNotEmpty()) {
                    adapter.replaceItems(contentItemList)
                }
                isRefreshing = false
                getRefreshLayout().finishRefresh()
            }
        }
        // Initial load; the page argument keeps its default value.
        viewModel.loadList(getPageNumber(), categoryId = getCategoryId(), loadSize = LOAD_SIZE, pageSize = PAGESIZE)
    }
    companion object{
        private const val START_PAGE_NUMBER = 1
        val DEFAULT_TAG = StringDecoder.decode("")
        val DEFAULT_KEY = StringDecoder.decode("")
    }
}
