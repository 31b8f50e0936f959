package com.eltaria.aiface.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.eltaria.aiface.R
import com.eltaria.aiface.databinding.RecycleItemImageBinding
import unnamed.CircleCropTransform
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
            .transforms(CircleCropTransform(), RoundedCornersTransform(binding.root.context.resources.getDimensionPixelOffset(R.dimen.base_dp_12)))
            .into(binding.image)
        binding.root.setOnClickListener {
            onItemClick(item)
        }
    }

}
