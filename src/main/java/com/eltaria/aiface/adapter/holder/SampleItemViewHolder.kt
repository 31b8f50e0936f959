/*
 * Shows a sample picture in a recycler row and passes row taps to the adapter's callback. Each
 * bind call replaces both the image and the click listener, so a reused holder keeps nothing from
 * its previous item.
 */
package com.eltaria.aiface.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.aiface.R
import com.eltaria.aiface.databinding.RecycleItemSampleBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ImageItem
import unnamed.StringDecoder

class SampleItemViewHolder(val binding: RecycleItemSampleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(imageItem: ImageItem, callback: (ImageItem) -> Unit) {
        when (imageItem.getGender()) {
            // Only a gender equal to this decoded value gets the boy image; every other value gets
            // the girl image.
            StringDecoder.decode("") -> {
                binding.ivSample.setImageResource(R.drawable.img_sample_boy)
            }
            else -> {
                binding.ivSample.setImageResource(R.drawable.img_sample_girl)
            }
        }
        binding.root.setOnClickListener {
            onItemClick(callback, imageItem, it)
        }
    }

    @SensorsDataInstrumented
    private fun onItemClick(callback: (ImageItem) -> Unit, imageItem: ImageItem, view: View) {
        callback.invoke(imageItem)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
