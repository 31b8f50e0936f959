/*
 * Base RecyclerView adapter over a list of ThemeData. Subclasses create and bind the view holders,
 * while the base counts rows, attaches a row click listener on every bind and reports taps with
 * the position and item.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.eltaria.callmodule.data.model.ThemeData

/**
 * 假电话类目列表的基类
 */
abstract class BaseFakeCategoryDetailListAdapter : RecyclerView.Adapter<ViewHolder>() {

    var itemClickListener: ((position: Int, data: ThemeData) -> Unit)? = null

    val items: ArrayList<ThemeData> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // Looks up items[position] at tap time, so it reports whatever the list holds at that
            // index when the row is tapped.
            itemClickListener?.invoke(position, items[position])
        }
        bindItem(holder, position)
    }

    abstract fun bindItem(holder: ViewHolder, position: Int)

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createItemViewHolder(parent, viewType)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<ThemeData>) {
        this.items.addAll(items)
        // Refreshes the whole list rather than notifying an inserted range, so every visible row
        // is rebound.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun replaceItems(items: List<ThemeData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }


}
