/*
 * Renders a mixed list of ImageItem rows, where each item's viewType picks one of three layouts
 * and holder classes. getItemViewType passes viewType to onCreateViewHolder, which inflates the
 * matching binding. onBindViewHolder then dispatches on the holder's class, so each holder gets
 * its item plus the itemClickListener given to the constructor. Diffing keys items by id.
 */
package com.eltaria.aiface.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.aiface.adapter.holder.ImageItemViewHolder
import com.eltaria.aiface.adapter.holder.SampleItemViewHolder
import com.eltaria.aiface.adapter.holder.TakePhotoItemViewHolder
import com.eltaria.aiface.databinding.RecycleItemImageBinding
import com.eltaria.aiface.databinding.RecycleItemSampleBinding
import com.eltaria.aiface.databinding.RecycleItemTakePhotoBinding
import unnamed.ImageItem

/**
 * itemClickListener is passed unchanged to every holder's bind, and each holder decides when to
 * call it.
 */
class ImageListAdapter(val itemClickListener: (ImageItem) -> Unit) :
    ListAdapter<ImageItem, RecyclerView.ViewHolder>(RecordDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the three holder types created in onCreateViewHolder can arrive here, so the when
        // needs no else branch.
        when (holder) {
            is ImageItemViewHolder -> {
                holder.bind(getItem(position), itemClickListener)
            }

            is TakePhotoItemViewHolder -> {
                holder.bind(getItem(position), itemClickListener)
            }

            is SampleItemViewHolder -> {
                holder.bind(getItem(position), itemClickListener)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType 1 gives an image row and 2 a take-photo row. Any other value, for example 0 or
        // 3, falls through to the sample row.
        return when (viewType) {
            1 -> {
                val viewBinding =
                    RecycleItemImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ImageItemViewHolder(viewBinding)
            }

            2 -> {
                val viewBinding =
                    RecycleItemTakePhotoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                TakePhotoItemViewHolder(viewBinding)
            }

            else -> {
                val viewBinding =
                    RecycleItemSampleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                SampleItemViewHolder(viewBinding)
            }
        }
    }

    class RecordDiffCallback : DiffUtil.ItemCallback<ImageItem>() {
        override fun areItemsTheSame(
            oldItem: ImageItem,
            newItem: ImageItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents are compared by id as well, so two items that share an id always count as
         * identical and the diff never rebinds that row.
         */
        override fun areContentsTheSame(
            oldItem: ImageItem,
            newItem: ImageItem
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
