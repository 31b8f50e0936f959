/*
 * Shows IndexFuncBean entries using recycle_item_index_func and sets only each row's image from
 * imgResId. funcList holds the same list object that was passed to the base adapter.
 */
package com.eltaria.aiface.adapter

import android.widget.ImageView
import com.eltaria.aiface.R
import com.eltaria.aiface.bean.IndexFuncBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IndexFuncAdapter(data: ArrayList<IndexFuncBean>) :
    BaseQuickAdapter<IndexFuncBean, BaseViewHolder>(R.layout.recycle_item_index_func, data) {

    var funcList = data

    override fun convert(holder: BaseViewHolder, item: IndexFuncBean) {
        val imgView = holder.getView<ImageView>(R.id.iv_img)
        imgView.setImageResource(item.imgResId)
    }
}
