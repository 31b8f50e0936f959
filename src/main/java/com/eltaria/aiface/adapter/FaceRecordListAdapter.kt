/*
 * Shows a list of AIFaceSwapState records in a RecyclerView, and ListAdapter works out list
 * updates through the diff callback below. Each row is inflated from RecycleItemRecordBinding,
 * wrapped in a RecordItemViewHolder and given its state through bind.
 */
package com.eltaria.aiface.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.eltaria.aiface.adapter.holder.RecordItemViewHolder
import com.eltaria.aiface.bean.AIFaceSwapState
import com.eltaria.aiface.databinding.RecycleItemRecordBinding

class FaceRecordListAdapter :
    ListAdapter<AIFaceSwapState, RecordItemViewHolder>(RecordDiffCallback()) {

    override fun onBindViewHolder(holder: RecordItemViewHolder, position: Int) {
        val requestState = getItem(position)
        holder.bind(requestState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordItemViewHolder {
        val viewBinding =
            RecycleItemRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordItemViewHolder(viewBinding)
    }

    /**
     * Rows are matched by requestId. A matched row is rebound only when its status differs, so
     * changes to other fields under the same requestId do not trigger a rebind.
     */
    class RecordDiffCallback : DiffUtil.ItemCallback<AIFaceSwapState>() {
        override fun areItemsTheSame(
            oldItem: AIFaceSwapState,
            newItem: AIFaceSwapState
        ): Boolean {
            return oldItem.requestId == newItem.requestId
        }

        override fun areContentsTheSame(
            oldItem: AIFaceSwapState,
            newItem: AIFaceSwapState
        ): Boolean {
            return oldItem.status == newItem.status
        }
    }
}
