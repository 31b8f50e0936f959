/*
 * Supplies banner pages from a list of BannerBean, inflating banner_item for each page and binding
 * it through BannerViewHolder. Each page sets a static image from imgResId on one ImageView and
 * starts an asGif load of bannerGifRawId into a second ImageView.
 */
package com.eltaria.aiface.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.aiface.R
import com.eltaria.aiface.bean.BannerBean
import com.youth.banner.adapter.BannerAdapter
import unnamed.ImageLoader

class IndexBannerAdapter(bannerList: List<BannerBean>) :
    BannerAdapter<BannerBean, RecyclerView.ViewHolder>(bannerList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.banner_item, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: BannerBean,
        position: Int,
        size: Int
    ) {
        // The type check also skips a null holder, which the signature allows.
        if (holder is BannerViewHolder) {
            holder.bind(data)
        }
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both lookups use !!, so a banner_item layout without iv_img or video_view throws when
         * the holder is created.
         */
        val imageView: ImageView = itemView.findViewById(R.id.iv_img)!!
        val videoView: ImageView = itemView.findViewById(R.id.video_view)!!

        fun bind(data: BannerBean) {
            imageView.setImageResource(data.imgResId)
            ImageLoader.with(imageView.context)
                .asGif()
                .load(data.bannerGifRawId)
                .into(videoView) // 设置要显示到的 ImageView。
        }
    }
}
