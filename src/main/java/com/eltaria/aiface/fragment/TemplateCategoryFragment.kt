/*
 * Shows template categories as pages of a pager, with pages from TemplateCategoryPagerAdapter and
 * tabs bound by tabView. initView reads the requested category name from the arguments and creates
 * the adapter. It then observes the view model's category list and asks the view model to load it.
 * Each emitted list updates the adapter and then selects the page whose name matches. The back
 * button tracks an event and finishes the host activity.
 */
package com.eltaria.aiface.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.aiface.adapter.TemplateCategoryPagerAdapter
import com.eltaria.aiface.bean.AIFaceCategoryBean
import com.eltaria.aiface.databinding.FragmentTemplateCategoryBinding
import com.eltaria.aiface.vm.AIFaceTemplateViewModel
import unnamed.EventTracker
import unnamed.StringDecoder

@Route(path = "/aiface/TemplateCategoryFragment")
class TemplateCategoryFragment : AbstractFragment<FragmentTemplateCategoryBinding>() {

    private val viewModel: AIFaceTemplateViewModel by viewModels()
    private var categoryName: String = ""

    lateinit var adapter: TemplateCategoryPagerAdapter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTemplateCategoryBinding {
        return FragmentTemplateCategoryBinding.inflate(inflater)
    }

    fun onReleaseResources() = Unit

    // the JVM name getViewModel is taken by the delegated property's getter
    @JvmName("templateViewModel")
    fun getViewModel(): AIFaceTemplateViewModel = viewModel

    override fun initView() {
        // A missing arguments bundle or key gives an empty name, so selectCategory then falls back
        // to the first page unless some category's name is also empty.
        categoryName = arguments?.getString(StringDecoder.decode("")).orEmpty()
        adapter = TemplateCategoryPagerAdapter(
            childFragmentManager, lifecycle
        )
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            adapter.updateCategories(categories)
            selectCategory(categories)
        }
        viewModel.loadCategories()
        // With swiping off, pages change through setCurrentItem calls such as the one in
        // selectCategory.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = adapter
        binding.backButton.setOnClickListener {
            EventTracker.trackEventOnly(StringDecoder.decode(""))
            requireActivity().finish()
        }
    }

    fun getCategoryName(): String = categoryName

    fun selectCategory(list: List<AIFaceCategoryBean>) {
        // Example: for names [All, Hot, New] and categoryName Hot, position is 1; for a name not
        // in the list, indexOfFirst returns -1 and the first page is used. An empty list also ends
        // at 0.
        var position = list.indexOfFirst { bean ->
            bean.name.equals(getCategoryName())
        }
        if (position == -1) {
            position = 0
        }
        binding.tabView.bindViewPager(binding.pager, list, position)
        // Scrolls the pager smoothly to the same index the tabs were just bound to, so tab and
        // page agree.
        binding.pager.setCurrentItem(position, true)
    }
}
