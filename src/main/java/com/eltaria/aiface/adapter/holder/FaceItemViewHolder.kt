/*
 * Binds one saved face entry into a list row. It loads the entry's image, shows a selected label
 * and a check control, and wires two taps. Tapping the check removes the entry through one of two
 * asynchronous calls, chosen by the tag string. Tapping the row passes the current edit flag and
 * item back to the caller.
 */
package com.eltaria.aiface.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.eltaria.aiface.R
import com.eltaria.aiface.database.UserFaceDataBean
import com.eltaria.aiface.databinding.RecycleItemUserFaceBinding
import unnamed.CacheStrategy
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.UserFaceManager
import unnamed.UserFaceRepository
import unnamed.hide
import unnamed.show

class FaceItemViewHolder(val binding: RecycleItemUserFaceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        position: Int,
        isEdit: Boolean,
        item: UserFaceDataBean,
        faceTag: String,
        onSelectCallback: (Boolean, UserFaceDataBean) -> Unit
    ) {
        ImageLoader.with(itemView.context)
            .load(item.sourceUrl)
            .centerCrop()
            .placeholder(R.drawable.icon_template_item_loading)
            .diskCacheStrategy(CacheStrategy.DEFAULT)
            .into(binding.image)

        // Both branches set visibility on every bind, so a reused row never keeps the label state
        // of the item it showed before.
        if (item.isSelect) {
            binding.label.show()
        } else {
            binding.label.hide()
        }

        if (isEdit) {
            binding.check.show()
        } else {
            binding.check.hide()
        }
        binding.check.setOnClickListener {
            // The remover is chosen only by comparing faceTag to the decoded string. The holder
            // does not touch the adapter's list after either call.
            if (faceTag == StringDecoder.decode("")) {
                UserFaceManager.deleteAsync(itemView.context, item)
            } else {
                UserFaceRepository.removeFaceAsync(itemView.context, item)
            }
        }
        binding.root.setOnClickListener {
            onSelectCallback(isEdit, item)
        }
    }
}
