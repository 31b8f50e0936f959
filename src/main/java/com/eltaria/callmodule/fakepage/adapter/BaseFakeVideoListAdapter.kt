/*
 * Base ViewPager2 fragment adapter with one video page per ThemeData, whose fragment subclasses
 * build. Page identity comes from each item's id as a Long, and every id handed out is recorded so
 * containsItem can answer FragmentStateAdapter's stable-id checks.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eltaria.callmodule.data.model.ThemeData

abstract class BaseFakeVideoListAdapter protected constructor(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    // 内部数据集合，存放当前页面所需的 ThemeData 对象
    var items = ArrayList<ThemeData>()
    /**
     * Grows on every successful getItemId call, keeps duplicates, and is not cleared by setItems.
     */
    var itemIds = ArrayList<Long>()


    /**
     * 设置初始数据
     */

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ThemeData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<ThemeData>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val themeData = items[position]
        return createVideoFragment(position, themeData)
    }



    /**
     * 子类为对应位置的数据创建 Fragment
     */
    abstract fun createVideoFragment(position: Int, data: ThemeData): Fragment

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        try {
            var id = items[position].id.toLong()
            itemIds.add(id)
            return id
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Fallback id when the lookup or the Long conversion throws.
        return 0
    }

    override fun containsItem(itemId: Long): Boolean {
        // True for any id that getItemId has returned from a successful lookup; the 0 fallback is
        // never recorded.
        return itemIds.contains(itemId)
    }

}
