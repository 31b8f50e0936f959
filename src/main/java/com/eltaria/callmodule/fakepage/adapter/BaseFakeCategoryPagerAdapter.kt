/*
 * Base ViewPager2 fragment adapter with one page per CategoryBean. setCategories replaces the list
 * and refreshes it, and subclasses build each page's fragment from its position and category.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eltaria.callmodule.fakepage.bean.CategoryBean

/**
 * 假电话分类的基类
 */
abstract class BaseFakeCategoryPagerAdapter protected constructor(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    var categories = ArrayList<CategoryBean>()

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun createFragment(position: Int): Fragment {
        return createCategoryFragment(position, categories[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCategories(categories: List<CategoryBean>) {
        this.categories.clear()
        this.categories.addAll(categories)
        // Clearing before adding makes this a full replacement, so an empty list leaves zero
        // pages.
        notifyDataSetChanged()
    }


    abstract fun createCategoryFragment(position: Int, category: CategoryBean): Fragment
}
