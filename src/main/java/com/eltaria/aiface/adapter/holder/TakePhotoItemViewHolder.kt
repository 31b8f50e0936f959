/*
 * Represents the take-photo entry row: bind changes no views and only attaches a tap listener that
 * hands the bound item to the callback.
 */
package com.eltaria.aiface.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.aiface.databinding.RecycleItemTakePhotoBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ImageItem

class TakePhotoItemViewHolder(val binding: RecycleItemTakePhotoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(imageItem: ImageItem, callback: (ImageItem) -> Unit) {
        binding.root.setOnClickListener {
            onItemClick(callback, imageItem, it)
        }
    }

    @SensorsDataInstrumented
    private fun onItemClick(callback: (ImageItem) -> Unit, imageItem: ImageItem, view: View) {
        // The callback runs before the click is reported, so if the callback throws, the tracking
        // call is skipped.
        callback.invoke(imageItem)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
