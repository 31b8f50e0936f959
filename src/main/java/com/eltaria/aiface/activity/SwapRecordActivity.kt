/*
 * Shows the user's face-swap records in a RecyclerView inside a pull-to-refresh layout. initView
 * binds the listeners and creates the adapter. initData then observes viewModel.records and
 * requests the first page; every later request comes from the refresh or load-more listener. The
 * isLoadingMore flag is set just before a load-more request and cleared in the observer, and it
 * tells that single observer whether to append the incoming page or replace the whole list.
 */
package com.eltaria.aiface.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.adapter.FaceRecordListAdapter
import com.eltaria.aiface.databinding.ActivitySwapRecordBinding
import com.eltaria.aiface.vm.FaceRecordViewModel
import unnamed.EventTracker3
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show
import unnamed.trackEventDetails

@Route(path = "/aiface/SwapRecordActivity")
class SwapRecordActivity : AbstractActivity<ActivitySwapRecordBinding>() {

    private lateinit var adapter: FaceRecordListAdapter
    private val viewModel: FaceRecordViewModel by viewModels()
    private var isRefreshing = false
    private var isLoadingMore = false

    companion object {
        /**
         * Kept in the companion object, so the flag is shared by every instance for the life of
         * the process: only the first finish of any SwapRecordActivity calls trackPageExit.
         */
        @JvmField
        var isFirstFinish = true
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySwapRecordBinding {
        return ActivitySwapRecordBinding.inflate(inflater)

    }



    override fun finish() {
        super.finish()
        if (isFirstFinish){
            isFirstFinish = false
            EventTracker3.trackPageExit(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    override fun onBackPressed() {
        // The back button also routes here, so both system back and the on-screen button call
        // trackEventDetails after the default back handling has run.
        super.onBackPressed()
        trackEventDetails(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }


    override fun initView() {
        trackEventDetails(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        StatusBarUtils.setLightStatusBar(this, true)

        // The listeners are bound before the adapter exists, which only works because they fire on
        // later user gestures, by which time initView has set adapter.
        bindListeners()

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        adapter = FaceRecordListAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SwapRecordActivity)
            adapter = this@SwapRecordActivity.adapter
        }
    }

    private fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener {
            isRefreshing = true
            // Refresh passes 0 explicitly, while load-more and the initial load in initData use
            // getRecord's default argument.
            viewModel.getRecord(0)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            isLoadingMore = true
            viewModel.getRecord()
        }
    }

    override fun initData() {
        // The flag decides the branch, not the data: the initial load leaves isLoadingMore false,
        // so it takes the refresh branch and calls finishRefresh.
        viewModel.records.observe(this) { records ->
            if (isLoadingMore) {
                // An empty page leaves the list as it was but still clears the flag and stops the
                // load-more indicator.
                if (records.isNotEmpty()) {
                    // Load more: append to existing list
                    val currentList = adapter.currentList.toMutableList()
                    // A new list is built instead of mutating currentList; for example, 20 shown
                    // records plus a page of 10 submits a 30-item list.
                    currentList.addAll(records)
                    adapter.submitList(currentList)
                }
                isLoadingMore = false
                binding.refreshLayout.finishLoadMore()
            } else {
                // Refresh or initial load
                if (records.isNotEmpty()) {
                    binding.emptyLayout.hide()
                    binding.recyclerView.show()
                    adapter.submitList(records)
                } else {
                    // On an empty result the adapter's earlier items are not cleared; only the
                    // visibility of the two views changes.
                    binding.emptyLayout.show()
                    binding.recyclerView.hide()
                }
                isRefreshing = false
                binding.refreshLayout.finishRefresh()
            }
        }
        // The observer is registered first, so the result of this first request goes through the
        // branch logic above.
        viewModel.getRecord()

        // 加载广告
        viewModel.loadAd(this, binding.adContainer)
    }


}
