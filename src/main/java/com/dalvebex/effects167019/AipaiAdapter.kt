/*
 * Supplies a RecyclerView with six fixed template entries, each shown as a single image from a
 * view binding. onCreateViewHolder inflates a holder, and onBindViewHolder sets the image and a
 * click handler. The click handler passes the position and item to onItemClickListener, then
 * reports the click through the Sensors Data tracking helper.
 */
package com.dalvebex.effects167019

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.dalvebex.effects167019.databinding.AipaiRecycleItemTemplateBinding

class AipaiAdapter : RecyclerView.Adapter<AipaiAdapter.ItemViewHolder>() {
    /**
     * The list is fixed at six items, and each type equals its index, so position 3 gives type 3.
     */
    val mData: ArrayList<TemplateItem> = ArrayList<TemplateItem>().apply {
        // 创建不同样式的数据项
        add(TemplateItem(0, R.drawable.aipai_tempate_1))
        add(TemplateItem(1, R.drawable.aipai_tempate_2))
        add(TemplateItem(2, R.drawable.aipai_tempate_3))
        add(TemplateItem(3, R.drawable.aipai_tempate_4))
        add(TemplateItem(4, R.drawable.aipai_tempate_5))
        add(TemplateItem(5, R.drawable.aipai_tempate_6))
    }

    override fun getItemCount(): Int = mData.size

    /**
     * The handler reads this when a click happens, so it can be set after binding, and while it is
     * null clicks are only tracked.
     */
    var onItemClickListener: ((Int, TemplateItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = AipaiRecycleItemTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val bean = mData[position]
        holder.bindItem(bean)
        // 设置项的点击事件
        holder.itemView.setOnClickListener { view: View ->
            onItemClickListener?.invoke(position, bean)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    class ItemViewHolder(val binding: AipaiRecycleItemTemplateBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(bean: TemplateItem) {
            binding.ivTemplate.apply {
                setImageResource(bean.res)
            }
        }
    }

    class TemplateItem(val type: Int, val res: Int)
}
