/*
 * Binds an image row. It loads the item's URL through a circle-crop and a rounded-corner
 * transform, whose radius comes from a dimension resource, and hands the item to the caller on a
 * row tap.
 */
package com.eltaria.aiface.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.eltaria.aiface.R
import com.eltaria.aiface.databinding.RecycleItemImageBinding
import unnamed.CircleCropTransform2
import unnamed.ImageItem
import unnamed.ImageLoader
import unnamed.RoundedCornersTransform

class ImageItemViewHolder(val binding: RecycleItemImageBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(
        item: ImageItem,
        onItemClick: (ImageItem) -> Unit
    ) {
        ImageLoader.withView(itemView).load(item.url)
            .transforms(CircleCropTransform2(), RoundedCornersTransform(binding.root.context.resources.getDimensionPixelOffset(R.dimen.base_dp_12)))
            .into(binding.image)
        // The listener is replaced on every bind, so a tap always reports the item currently
        // bound.
        binding.root.setOnClickListener {
            onItemClick(item)
        }
    }

}
