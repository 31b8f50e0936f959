package com.eltaria.callmodule.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.ui.view.VideoItemView

/** The full-screen theme pages: one VideoItemView per theme, all sharing one player. */
class ThemeDetailsAdapter(private val playerView: VideoPlayerView) : RecyclerView.Adapter<ThemeDetailsAdapter.Holder>() {

    val items = mutableListOf<ThemeData>()

    class Holder(val itemView: VideoItemView) : RecyclerView.ViewHolder(itemView)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(themes: List<ThemeData>) {
        items.clear()
        items.addAll(themes)
        notifyDataSetChanged()
    }

    /** An item opened or closed its details: the others follow (VideoItemView.sExpanded). */
    @SuppressLint("NotifyDataSetChanged")
    fun onExpandToggled() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = VideoItemView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setVideoAdapter(this)
        view.setPlayerView(playerView)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.bind(items[position], position)
        holder.itemView.updateViewVisibility()
    }
}
