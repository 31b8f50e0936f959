/*
 * Feeds a ViewPager2 with one detail fragment per template preview, keyed by each preview's mainId
 * rather than its position. The previews list drives the page count and fragment creation. itemIds
 * collects every id handed out by getItemId, and containsItem consults it when the framework
 * decides whether a stored fragment is still valid. setPreviews prunes that set to the new list's
 * ids, while addPreviews only appends.
 */
package com.eltaria.aiface.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.fragment.AbstractVideoDetailFragment
import com.eltaria.aiface.fragment.TemplateDetailFragment

class TemplateDetailListAdapter constructor(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val previews: MutableList<AIFaceTemplatePreview> = mutableListOf()
    private val itemIds: MutableList<Long> = mutableListOf()

    override fun getItemCount(): Int {
        return previews.size
    }

    /**
     * Returns the preview's mainId and records it for containsItem. An out-of-range position is
     * caught, and the page gets id 0.
     */
    override fun getItemId(position: Int): Long {
        return try {
            previews[position].mainId.also{
                itemIds.add(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return createDetailFragment(position, previews[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addPreviews(previews: List<AIFaceTemplatePreview>) {
        this.previews.addAll(previews)
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPreviews(previews: List<AIFaceTemplatePreview>) {
        this.previews.clear()
        this.previews.addAll(previews)
        // Dropping ids that are no longer present makes containsItem report their fragments as
        // gone, so stale pages are not restored for replaced previews.
        this.itemIds.retainAll(previews.map { it.mainId })
        this.notifyDataSetChanged()
    }

    fun createDetailFragment(position: Int, preview: AIFaceTemplatePreview): Fragment {
        val detailFragment = TemplateDetailFragment()
        AbstractVideoDetailFragment.launch(
            detailFragment,
            preview,
            position
        )
        return detailFragment
    }
}
