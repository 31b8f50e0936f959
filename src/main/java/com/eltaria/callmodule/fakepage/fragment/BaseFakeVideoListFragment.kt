/*
 * Shows a vertically paged list of themes with pull-to-refresh and load-more, fed by
 * FakeCallShowListViewModel. initView creates the adapter, seeds it from the static cachedThemes,
 * optionally jumps to savedPagerIndex and wires the refresh listeners. initData then observes the
 * ViewModel's LiveData and fetches categories only when the cache is empty. A refresh reloads
 * categories, onCategoriesLoaded picks targetCategoryId and requests page 1, and load-more
 * requests getNextPage(). onListLoaded uses isLoadingMore to choose between appending and
 * replacing. The companion fields are shared by every instance and must be set before initView
 * runs to take effect.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.eltaria.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.eltaria.callmodule.fakepage.bean.CategoryBean
import com.eltaria.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import unnamed.EventTracker
import unnamed.RefreshTarget
import unnamed.StringDecoder

/**
 * 虚拟页面视频列表基类 Fragment
 * <p>
 * 使用 ViewPager2 + SmartRefreshLayout 实现上下滑动翻页和下拉刷新/上拉加载更多。
 * 订阅启用/禁用输入事件，切换滑动与刷新功能。
 * 子类提供自定义 Adapter 和分类类型。
 */
abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter> :
    AbstractFragment<FragmentBaseFakeVideoListBinding>() {

    companion object {

        /**
         * Event key subscribed in initData, and its handler calls disableInput.
         */
        @JvmField
        val disableInputKey = StringDecoder.decode("")
        /**
         * Event key subscribed in initData, and its handler calls enableInput.
         */
        @JvmField
        val enableInputKey = StringDecoder.decode("")

        /**
         * 已缓存的主题数据，初始化时先用它渲染；非空时不再主动拉取分类
         */
        @JvmField
        val cachedThemes = ArrayList<ThemeData>()

        /**
         * 初始显示的 ViewPager2 位置，小于 0 时不跳转
         */
        @JvmField
        var savedPagerIndex = -1

        /**
         * 初始启动时的目标分类 ID
         */
        @JvmField
        var targetCategoryId = -1

        /**
         * 初始化时传给 ViewModel 的分类 ID
         */
        @JvmField
        var initialCategoryId = -1
    }

    /**
     * 适配器实例
     */
    lateinit var adapter: A

    /**
     * 标记当前是否正在刷新
     */
    var isRefreshing = false

    /**
     * 标记当前是否正在加载更多
     */
    var isLoadingMore = false

    /**
     * 视频列表使用的 ViewModel
     */
    val viewModel: FakeCallShowListViewModel by viewModels()

    /**
     * 当前显示的分类 ID
     */
    var currentCategoryId = -1

    /**
     * 拉取数据时使用的分页大小，子类可重写
     */
    open fun getPageSize() = 11

    /**
     * 子类返回适配器实例
     */
    abstract fun createAdapter(): A

    /**
     * 子类返回该页面所属的分类类型
     */
    abstract fun getCategoryType(): Int

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBaseFakeVideoListBinding {
        return FragmentBaseFakeVideoListBinding.inflate(inflater)
    }


    override fun initView() {
        // 把初始分类 ID 交给 ViewModel
        viewModel.setInitialCategoryId(initialCategoryId)
        // Starting from the target ID means a load-more issued before categories arrive still
        // queries the intended category.
        currentCategoryId = targetCategoryId

        // 设置适配器
        val adapter = createAdapter()
        // This lateinit field must be assigned here, because the observers registered in initData
        // call onListLoaded, which uses it.
        this.adapter = adapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = adapter

        // 优先使用缓存渲染
        adapter.setItems(cachedThemes)

        // 若指定了初始页面位置，跳转到对应位置
        if (savedPagerIndex >= 0) {
            // The false argument jumps without scrolling. For example, 3 opens the fourth item,
            // while the default -1 skips the jump.
            binding.viewPager.setCurrentItem(savedPagerIndex, false)
        }

        // 配置 SmartRefreshLayout 下拉刷新 / 上拉加载更多
        val refreshLayout = binding.refreshLayout
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setRefreshHeader(CallShowRefreshHeader(requireActivity()))
        refreshLayout.setRefreshFooter(CallShowRefreshFooter(requireActivity()))
        refreshLayout.setOnRefreshListener { handleRefresh(it) }
        refreshLayout.setOnLoadMoreListener { handleLoadMore(it) }
    }

    override fun initData() {
        // 监听主题列表数据
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner, Observer { list -> onListLoaded(list) })

        // 监听分类列表
        viewModel.getCategoryListLiveData().observe(viewLifecycleOwner, Observer { list -> onCategoriesLoaded(list) })

        // 若缓存数据为空则主动拉取一次分类
        if (cachedThemes.size <= 0) {
            // When the cache is non-empty, no request is made, so the cached items stay until the
            // user refreshes or loads more.
            viewModel.loadCategories(getPageSize())
        }
        // 订阅禁用输入事件
        EventTracker.observe(
            disableInputKey,
            this@BaseFakeVideoListFragment.viewLifecycleOwner
        ) {
            disableInput()
        }
        // 订阅启用输入事件
        EventTracker.observe(
            enableInputKey,
            this@BaseFakeVideoListFragment.viewLifecycleOwner
        ) {
            enableInput()
        }
    }

    /**
     * 处理下拉刷新
     */
    private fun handleRefresh(refreshLayout: RefreshTarget) {
        // onListLoaded branches only on isLoadingMore, so a refresh result falls into its replace
        // branch.
        isRefreshing = true
        // 刷新时重新拉取分类，随后加载第一页
        viewModel.loadCategories(getPageSize())
    }

    /**
     * 处理上拉加载更多
     */
    private fun handleLoadMore(refreshLayout: RefreshTarget) {
        // Setting this flag before the request makes the next onListLoaded call append instead of
        // replace.
        isLoadingMore = true
        viewModel.loadThemes(
            currentCategoryId,
            viewModel.getNextPage(),
            getCategoryType(),
            pageSize = getPageSize()
        )
    }

    /**
     * 处理分类列表：找到目标分类后加载其第一页
     */
    private fun onCategoriesLoaded(list: List<CategoryBean>) {
        // If no category matches, for example a target of -1 with no such ID, no themes are
        // requested and only the refresh animation is stopped.
        if (list.any { it.id == targetCategoryId }) {
            for (categoryBean in list) {
                if (categoryBean.id == targetCategoryId) {
                    currentCategoryId = categoryBean.id
                    viewModel.loadThemes(
                        currentCategoryId,
                        1,
                        getCategoryType(),
                        pageSize = getPageSize()
                    )
                    // Stops at the first match, so duplicate IDs in the list trigger only one
                    // request.
                    break
                }
            }
        } else {
            // 分类列表中没有目标分类，结束刷新状态
            isRefreshing = false
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 处理主题列表数据
     * <p>
     * 有新数据时替换或追加适配器内容。
     * 空列表只关闭刷新/加载动画，保持当前内容不变。
     */
    private fun onListLoaded(list: List<ThemeData>) {
        // Any emission that arrives while this flag is set is treated as a load-more result, even
        // if it came from another request.
        if (this.isLoadingMore) {
            if (list.isNotEmpty()) {
                adapter.addItems(list)
            }
            // The flag is cleared here, so later emissions go to the replace branch.
            this.isLoadingMore = false
            binding.refreshLayout.finishLoadMore()
        } else {
            if (list.isNotEmpty()) {
                adapter.setItems(list)
            }
            isRefreshing = false
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 禁用 ViewPager2 滑动输入，并关闭刷新/加载更多功能
     */
    fun disableInput() {
        // This blocks swiping and turns off both refresh gestures until enableInput restores all
        // three.
        binding.viewPager.setUserInputEnabled(false)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * 恢复 ViewPager2 滑动输入，并开启刷新/加载更多功能
     */
    fun enableInput() {
        binding.viewPager.setUserInputEnabled(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
    }
}
