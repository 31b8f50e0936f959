/*
 * Adds the style-1 layout to BaseFakeCategoryDetailFragment by supplying its binding and refresh
 * layout, and leaves the adapter type open to subclasses.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eltaria.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 样式 1 的虚拟页面分类详情 Fragment
 * <p>
 * 使用 FragmentFakeCategoryDetailStyle1Binding 布局。
 */
abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> :
    BaseFakeCategoryDetailFragment<FragmentFakeCategoryDetailStyle1Binding, A>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFakeCategoryDetailStyle1Binding {
        // Inflates without the container, so the view is not attached here.
        return FragmentFakeCategoryDetailStyle1Binding.inflate(inflater)
    }

    /**
     * The base class reaches the refresh layout through this override.
     */
    override fun getRefreshLayout(): SmartRefreshLayout = binding.refreshLayout
}
