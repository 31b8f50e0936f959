/*
 * A base fragment for a category pager that fills its adapter from the view model's category list.
 * On view creation it builds the subclass adapter, observes the category LiveData for the view's
 * lifetime, then asks for categories with PAGESIZE. Each list it gets goes first to
 * adapter.setCategories and then to bindCategories, so the subclass hook runs after the adapter
 * has the new categories.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import com.blizzard.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.eltaria.callmodule.fakepage.bean.CategoryBean
import com.eltaria.callmodule.fakepage.vm.FakeCallShowListViewModel

abstract class BaseFakeCategoryFragment<VB : ViewBinding, A : BaseFakeCategoryPagerAdapter> : AbstractFragment<VB>() {
    val viewModelLazy = createViewModelLazy(FakeCallShowListViewModel::class, {
        viewModelStore
    })
    lateinit var adapter: A

    val viewModel: FakeCallShowListViewModel by viewModelLazy

    /**
     * Passed to loadCategories; subclasses can override the default of 11.
     */
    open val PAGESIZE: Int get() = 11

    abstract fun createAdapter(): A

    abstract fun bindCategories(categories: List<CategoryBean>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.getCategoryListLiveData().observe(viewLifecycleOwner) {
            adapter.setCategories(it)
            bindCategories(it)

        }
        viewModel.loadCategories(PAGESIZE)

    }
}
