/*
 * Hosts a row of category tabs over a ViewPager2, with one ThemeListFragment page per category.
 * Arguments arrive through the params delegates, which newInstance fills. Categories come from
 * LazyHomeViewModel: onFirstVisible subscribes to the list and then asks for it to load. Each
 * non-empty list rebuilds the pager adapter, binds the tabs and calls bindTabs. bindTabs sends
 * tracking events and can jump to a category named in the deepLink argument.
 */
package com.eltaria.callmodule.ui.fragment

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.eltaria.callmodule.data.model.WallPaperCategoryBean
import com.eltaria.callmodule.databinding.FragmentCommonClassifyBinding
import com.eltaria.callmodule.vm.LazyHomeViewModel
import unnamed.FragmentArgs
import unnamed.params
import unnamed.SensorsTrack
import unnamed.SensorsTracker
import unnamed.StringDecoder

/**
 * Generic classify host fragment (category tabs + ViewPager2).
 * Data comes from LazyHomeViewModel categories.
 */
class CommonClassifyFragment : SimpleFragment<FragmentCommonClassifyBinding>() {

    private val viewModel by viewModels<LazyHomeViewModel>()

    private lateinit var pagerAdapter: CategoryPagerAdapter
    /**
     * Holds the last non-empty category list; the tab listener reads names from it by tab
     * position.
     */
    private var categories: List<WallPaperCategoryBean> = ArrayList()

    private val source by params<String>(StringDecoder.decode(""))
    private val type by params<String>(StringDecoder.decode(""))
    private val pageIndex by params<Int>(StringDecoder.decode(""))
    private val startIndex by params<Int>(StringDecoder.decode(""))
    private val showTitle by params<Boolean>(StringDecoder.decode(""))
    private val autoPlay by params<Boolean>(StringDecoder.decode(""))
    private val showCompact by params<Boolean>(StringDecoder.decode(""))
    private var tabMode: Int = 2
    /**
     * Passed unchanged to every page fragment; stays empty unless a caller assigns it before the
     * pages are created.
     */
    var sourceTag: String = ""
    private val themeType by params<Int>(StringDecoder.decode(""))
    private val deepLink by params<String>(StringDecoder.decode(""))

    companion object {
        fun newInstance(
            source: String,
            themeType: Int,
            startIndex: Int,
            type : String,
            selectedTabIndex: Int = 1,
            showTitle: Boolean = false,
            showCompact: Boolean = false,
            autoPlay: Boolean = false
        ): CommonClassifyFragment {
            // Arguments are attached right after construction, so the params delegates can read
            // them once the fragment is running.
            return CommonClassifyFragment().apply {
                FragmentArgs.putArgs(
                    this,
                    StringDecoder.decode("") to source,
                    StringDecoder.decode("") to themeType,
                    StringDecoder.decode("") to startIndex,
                    StringDecoder.decode("") to type,
                    StringDecoder.decode("") to selectedTabIndex,
                    StringDecoder.decode("") to showTitle,
                    StringDecoder.decode("") to showCompact,
                    StringDecoder.decode("") to autoPlay,
                )
            }
        }
    }

    private fun updateTabMode() {
        tabMode = if (StringDecoder.decode("") == type) 1 else 2
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentCommonClassifyBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        updateTabMode()
        setupListeners()
        // Swiping is turned off, so pages change only through the tabs or by setting currentItem
        // in code.
        binding.viewPager.isUserInputEnabled = false
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // A null or empty list is ignored. Each later non-empty emission replaces the adapter, so
        // the pages are recreated for the new list.
        viewModel.getCategoryList()?.observe(this) { list ->
            if (list?.isNotEmpty() == true) {
                // categories must be assigned before bindTabs runs, because the tracking calls
                // there read categories rather than the list parameter.
                this.categories = list
                pagerAdapter = CategoryPagerAdapter(this, list)
                binding.viewPager.adapter = pagerAdapter
                binding.tabView.bindViewPager(binding.viewPager,list, 0)
                bindTabs(list)
            }
        }
        // Called after observe is registered, so the observer is already subscribed when the
        // loaded list is delivered.
        viewModel.loadCategoryList(startIndex)
    }

    private fun setupListeners() {

    }

    private inner class CategoryPagerAdapter(
        fragment: Fragment,
        private val fragmentList: List<WallPaperCategoryBean>,
    ) : androidx.viewpager2.adapter.FragmentStateAdapter(
        fragment
    ) {
        override fun getItemCount(): Int = fragmentList.size

        /**
         * Each page gets its own category id, name and position, plus the display flags shared by
         * this host.
         */
        override fun createFragment(position: Int): Fragment {
            return ThemeListFragment.newInstance(
                sourceTag,
                themeType,
                fragmentList[position].id,
                fragmentList[position].name,
                startIndex,
                showTitle,
                showCompact,
                autoPlay,
                position
            )
        }

    }

    private fun bindTabs(list:List<WallPaperCategoryBean>) {
        // Logs the first category once per list, since that tab is shown first.
        if (categories.isNotEmpty()) {
            SensorsTrack.track(StringDecoder.decode(""), categories[0].name)
        }

        if (!TextUtils.isEmpty(deepLink)){
            try {
                val uri = Uri.parse(deepLink)
                // Every matching category moves the pager, so if several categories share the id,
                // the last one in the list wins. An unparsable link or a missing value leaves the
                // pager on its current page, because the exception is caught here.
                for (param in uri.queryParameterNames) {
                    when (param) {
                        StringDecoder.decode("")->{
                            val cat = uri.getQueryParameter(param)?:continue
                            list.forEachIndexed { index, wallPaperCategoryBean ->
                                if (cat == wallPaperCategoryBean.categoryId){
                                    binding.viewPager.currentItem = index
                                }
                            }

                        }
                    }

                }
            }catch (e: Exception){

            }
        }

        binding.tabView.setOnTabSelectListener(object :
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // position indexes into categories, which holds the same list the tabs were bound
                // to.
                tab?.let { item ->
                    val position = item.position
                    // Sets a flag on ThemeListFragment just before the tracking calls for the tab
                    // that was chosen.
                    ThemeListFragment.isJump = true
                    SensorsTrack.track(
                        StringDecoder.decode(""),
                        categories[position].name
                    )
                    SensorsTracker.trackEvent(type, StringDecoder.decode(""), categories[position].name, "")
                }
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {

            }

        })
    }
}
