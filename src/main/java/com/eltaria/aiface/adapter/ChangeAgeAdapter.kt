/*
 * Backs a single-choice grid of age images and shows the selection overlay and check icon only on
 * the item at selectedPosition. The first item starts selected. Tapping an item moves the
 * selection, rebinds the old and new rows, and then passes the tap to the base adapter's item
 * click listener. Callers can read the selection or set it, and setting it redraws every row.
 */
package com.eltaria.aiface.adapter

import android.widget.ImageView
import com.eltaria.aiface.R
import com.eltaria.aiface.bean.AgeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList

class ChangeAgeAdapter(private var dataList: ArrayList<AgeBean>)
    : BaseQuickAdapter<AgeBean, BaseViewHolder>(R.layout.recycle_item_change_age, dataList) {

    private var selectedPosition: Int = 0

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * This runs again for each notifyItemChanged or notifyDataSetChanged, so visibility is always
     * recomputed from selectedPosition.
     */
    override fun convert(holder: BaseViewHolder, item: AgeBean) {

        val ivImg = holder.getView<ImageView>(R.id.iv_img)
        ivImg.setImageResource(item.imgResId) // 设置图片

        // 根据条目位置来设置对应布局的可见性
        if (holder.adapterPosition == selectedPosition) {
            // 选中状态下的可见性
            holder.setVisible(R.id.v_selected, true)
            holder.setVisible(R.id.iv_select, true)
        } else {
            // 未选中状态下的可见性
            holder.setVisible(R.id.v_selected, false)
            holder.setVisible(R.id.iv_select, false)
        }

        holder.itemView.setOnClickListener {
            // The old position is saved before it is overwritten so both rows get rebound. For
            // example, moving from 2 to 5 rebinds rows 2 and 5 only.
            val previousPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
            // The listener receives the position after the selection has already moved.
            onItemClickListener?.onItemClick(
                this@ChangeAgeAdapter,
                holder.itemView,
                holder.adapterPosition
            )
        }
    }
}
