/*
 * Lists PictureBean entries with a single selected item. convert draws each row's image, name and
 * selection marks, and a row click moves the selection and refreshes only the old and new rows.
 * selectedPosition starts at 0, so the first item shows as selected until it is changed.
 */
package com.eltaria.aiface.adapter

import android.widget.ImageView
import com.eltaria.aiface.R
import com.eltaria.aiface.bean.PictureBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FixPictureAdapter(data: ArrayList<PictureBean>) :
    BaseQuickAdapter<PictureBean, BaseViewHolder>(R.layout.recycle_item_fix_picture, data) {

    var pictureList = data
    private var selectedPosition = 0

    /**
     * Sets the selection from outside and redraws every row instead of only the two rows affected.
     */
    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: PictureBean) {
        val imgView = holder.getView<ImageView>(R.id.iv_img)
        imgView.setImageResource(item.imgResId)

        holder.setText(R.id.tv_name, item.name)
        // Show the selection marks only on the selected item
        if (holder.adapterPosition == selectedPosition) {
            holder.setVisible(R.id.v_selected, true)
            holder.setVisible(R.id.iv_select, true)
        } else {
            holder.setVisible(R.id.v_selected, false)
            holder.setVisible(R.id.iv_select, false)
        }

        holder.itemView.setOnClickListener { view ->
            val old = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
            onItemClickListener?.onItemClick(this, holder.itemView, holder.adapterPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
