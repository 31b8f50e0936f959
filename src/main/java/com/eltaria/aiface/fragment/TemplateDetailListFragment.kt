/*
 * Shows a vertically paged list of face-template previews with pull-to-refresh and load-more,
 * above two horizontal lists of saved faces read from two separate databases. Callers fill the
 * companion's shared list, start position, category and tab through updateTemplates before the
 * view is built, because initView reads them once to set up the pager. initData then routes each
 * template emission from the view model to either append or replace, depending on which gesture
 * started the load. It also shows or hides the select-all control as the face tables change.
 * Search and refresh events from EventTracker3 lock or unlock paging, and every tenth page
 * selection requests a reward-video ad.
 */
package com.eltaria.aiface.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.aiface.adapter.FaceListAdapter
import com.eltaria.aiface.adapter.TemplateDetailListAdapter
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.databinding.FragmentTemplateDetailListBinding
import com.eltaria.aiface.vm.AIFaceTemplateViewModel
import com.eltaria.aiface.vm.TemplateAdViewModel
import unnamed.CategoryChecker
import unnamed.EventTracker3
import unnamed.StringDecoder
import unnamed.UserFaceManager
import unnamed.UserFaceRepository
import unnamed.hide
import unnamed.show

class TemplateDetailListFragment : AbstractFragment<FragmentTemplateDetailListBinding>() {
    private val aiViewModel by viewModels<AIFaceTemplateViewModel>()
    private val adViewModel by viewModels<TemplateAdViewModel>()
    private lateinit var pagerAdapter: TemplateDetailListAdapter
    private lateinit var topAdapter: FaceListAdapter
    private lateinit var bottomAdapter: FaceListAdapter
    /**
     * Counts page selections since the view was built, not the pager position, and is read only
     * for the ad cadence.
     */
    private var pageIndex = 0
    /**
     * The empty flags start true, so select-all stays hidden until a face table reports rows.
     */
    private var topEmpty = true
    private var bottomEmpty = true
    private var allEmpty = true
    /**
     * Set by the load-more listener and cleared by the template observer, this flag decides
     * whether the next emission appends or replaces.
     */
    private var isLoadingMore = false
    private var isRefreshing = false
    /**
     * Copied from categoryId in initView, so both refresh and load-more query the category this
     * view was opened with.
     */
    private var currentCategory = -1
    companion object {
        /**
         * Companion state is shared by every instance of the fragment and outlives any single
         * view.
         */
        val templates = arrayListOf<AIFaceTemplatePreview>()
        var initialPosition = -1
        var categoryId = -1
        var selectedTab = -1
        var currentTag = StringDecoder.decode("")
            private set
        val searchKey = StringDecoder.decode("")
        val refreshKey = StringDecoder.decode("")

        /**
         * Clears and then copies the list, so later changes to the caller's list do not reach the
         * pager; it must run before initView, which reads these values only once.
         */
        fun updateTemplates(list: List<AIFaceTemplatePreview>, index: Int, category: Int, tabIndex: Int) {
            templates.clear()
            templates.addAll(list)
            initialPosition = index
            categoryId = category
            selectedTab = tabIndex
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTemplateDetailListBinding {
        return FragmentTemplateDetailListBinding.inflate(inflater)
    }

    override fun initView() {
        aiViewModel.selectTab(selectedTab)
        currentCategory=categoryId
        updateLayoutVisibility()
        pagerAdapter = TemplateDetailListAdapter(childFragmentManager, lifecycle)
        binding.pager.orientation = ViewPager2.ORIENTATION_VERTICAL

        binding.pager.adapter = pagerAdapter
        pagerAdapter.setPreviews(templates)
        // A negative position means no start page; passing false jumps straight there instead of
        // animating through the earlier pages.
        if (initialPosition >= 0) {
            binding.pager.setCurrentItem(initialPosition, false)
        }
        // Refresh asks explicitly for page 0, while load-more passes no page and leaves the choice
        // of page to loadTemplates.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            isRefreshing = true
            aiViewModel.loadTemplates(currentCategory, 0)
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            isLoadingMore = true
            aiViewModel.loadTemplates(currentCategory)

        }
        // Both clear buttons act only while the select-all label matches the decoded text: they
        // reset currentTag and send an event carrying the current pager index.
        binding.topClearButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (binding.selectAllText.text == StringDecoder.decode("")) {
                    currentTag = StringDecoder.decode("")
                    EventTracker3.trackEvent(StringDecoder.decode(""), binding.pager.currentItem)
                }


            }
        })
        binding.bottomClearButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (binding.selectAllText.text == StringDecoder.decode("")) {
                    currentTag = StringDecoder.decode("")
                    EventTracker3.trackEvent(StringDecoder.decode(""), binding.pager.currentItem)
                }

            }
        })
        // The callback acts only on items that were not already selected; the top list hands them
        // to UserFaceManager, and the bottom list to UserFaceRepository.
        topAdapter = FaceListAdapter { isSelected, bean ->
            if (!isSelected) {

                UserFaceManager.selectAsync(requireContext(), bean)
            }
        }

        binding.topList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = topAdapter

        }
        // The label text doubles as the edit-mode state: its current text decides whether both
        // adapters enter or leave edit mode, then the text is swapped so the next tap reverses it.
        binding.selectAllText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.selectAllText.text == StringDecoder.decode("")) {

                    topAdapter.setEditMode(true)
                    bottomAdapter.setEditMode(true)
                    binding.selectAllText.text = StringDecoder.decode("")

                } else {

                    topAdapter.setEditMode(false)
                    bottomAdapter.setEditMode(false)
                    binding.selectAllText.text = StringDecoder.decode("")
                }


            }
        })
        // This is created after the select-all listener is set, which works because that listener
        // runs only on a tap, when this lateinit field is already assigned.
        bottomAdapter = FaceListAdapter(faceLabel = StringDecoder.decode("")) { isSelected, bean ->
            if (!isSelected) {

                UserFaceRepository.saveFaceAsync(requireContext(), bean)
            }

        }
        binding.bottomList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = bottomAdapter
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 每滑动 10 页请求一次广告
                pageIndex += 1
                // With 25 swipes, pageIndex reaches 10 and 20, so two ad requests are made.
                if (pageIndex % 10 == 0) {
                    adViewModel.loadRewardVideoAd(
                        requireActivity(),
                        StringDecoder.decode(""),
                        false,
                        "",
                        true,
                        StringDecoder.decode(""),
                        { }
                    )
                }

            }

        })
    }

    /**
     * The category is checked as a string, so category 5 is passed as "5", and the result decides
     * whether contentLayout is shown.
     */
    private fun updateLayoutVisibility() {
        // 根据分类切换整体布局
        val shouldShowFull =CategoryChecker.check(currentCategory.toString())

        if (shouldShowFull) binding.contentLayout.show() else binding.contentLayout.hide()
        val page = StringDecoder.decode("")
        val message = StringDecoder.decode("") + shouldShowFull + StringDecoder.decode("") + currentCategory
    }
    private fun clearSearch() {

        binding.searchView.text = ""
    }

    /**
     * While a search is shown, swiping and both refresh gestures are locked and the search text is
     * displayed; enableInteraction undoes all three and clears the text.
     */
    private fun disableInteraction(searchText: String) {
        binding.pager.isUserInputEnabled = false
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        setSearchText(searchText)

    }
    private fun setSearchText(text: String) {
        binding.searchView.setText(text)
    }

    private fun enableInteraction() {
        binding.pager.isUserInputEnabled = true
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        clearSearch()
    }

    override fun initData() {
        // An empty result leaves the adapter unchanged, but the spinner is still finished so the
        // refresh layout does not stay in its loading state.
        aiViewModel.templatesLiveData.observe(viewLifecycleOwner) { list: List<AIFaceTemplatePreview> ->
            if (isLoadingMore) {
                if (list.isNotEmpty()) {
                    pagerAdapter.addPreviews(list)
                }

                isLoadingMore = false
                binding.refreshLayout.finishLoadMore()
            } else {
                if (list.isNotEmpty()){
                    pagerAdapter.setPreviews(list)
                }

                isRefreshing = false
                binding.refreshLayout.finishRefresh()
            }


        }
        // If the database or its DAO is null, the chain yields null and no observer is added, so
        // that list's empty flag stays true.
        val top= UserFaceManager.getDatabase(requireContext())?.faceDao()?.getAllFaces()
        top?.observe(this){
            topAdapter.setFaces(it)
            topEmpty=it.isEmpty()
            updateClearButton()
        }
        val bottom=UserFaceRepository.getDatabase(requireContext())?.faceDao()?.getAllFaces()
        bottom?.observe(this){
            bottomAdapter.setFaces(it)
            bottomEmpty=it.isEmpty()
            updateClearButton()
        }
        // A load is started only when the shared list is empty, since a non-empty list was already
        // given to the pager in initView; isLoadingMore is false here, so the result replaces the
        // pager's previews.
        if (templates.size <= 0){
            aiViewModel.loadTemplates(categoryId)
        }
        // 监听搜索状态变化事件
        EventTracker3.observeEvent(
            searchKey,
            viewLifecycleOwner,
            Observer { searchText ->
                disableInteraction(searchText)
            })

        // The refresh event re-enables paging and refreshing; its payload is ignored.
        EventTracker3.observeEvent(
            refreshKey,
            viewLifecycleOwner,
            Observer { searchText ->

                enableInteraction()
            })

        // This event only triggers an ad preload, and its payload is unused.
        EventTracker3.observeEvent(
            StringDecoder.decode(""),
            viewLifecycleOwner,
            Observer { searchText ->
                adViewModel.preloadAd(
                    requireActivity(),
                    StringDecoder.decode("")
                )



            })
    }
    /**
     * Select-all is shown when either face list has rows; when both are empty it is hidden, after
     * leaving edit mode on the top list if the label shows that mode.
     */
    private fun updateClearButton() {
        allEmpty = topEmpty && bottomEmpty
        // 切换可见性
        if (!allEmpty) {

            binding.selectAllText.show()
        } else {


            // 如果还在编辑模式，应该退出
            if (binding.selectAllText.text == StringDecoder.decode("")) {

                topAdapter.setEditMode(false)
                binding.selectAllText.text = StringDecoder.decode("")
            }
            binding.selectAllText.hide()


        }

    }




}
