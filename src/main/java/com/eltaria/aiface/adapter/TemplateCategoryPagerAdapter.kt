/*
 * Pages a ViewPager2 through template categories, creating one TemplateListFragment for each
 * AIFaceCategoryBean and handing it the category and its page position. The page count follows
 * categories, which updateCategories replaces as a whole.
 */
package com.eltaria.aiface.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eltaria.aiface.bean.AIFaceCategoryBean
import com.eltaria.aiface.fragment.TemplateListFragment

class TemplateCategoryPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    val categories = ArrayList<AIFaceCategoryBean>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateCategories(newCategories: List<AIFaceCategoryBean>) {
        categories.clear()
        categories.addAll(newCategories)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment {
        return newTemplateFragment(position, categories[position])
    }

    private fun newTemplateFragment(position: Int, item: AIFaceCategoryBean): TemplateListFragment {
        val fragment = TemplateListFragment()
        TemplateListFragment.bindArguments(fragment, item, position)
        return fragment
    }
}
