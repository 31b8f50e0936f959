/*
 * A RecyclerView adapter that shows a list of ThemeData entries, where each entry is either a
 * theme with a cover image or an ad slot. getItemViewType picks the row kind from the entry's
 * advertisement field, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * either loads the cover image or hands the entry's ad worker to AdLoader2 through an AdContainer.
 * The backing list changes only through setItems, appendItems, addItem and removeAd, and each of
 * them sends the matching notify call. Theme row clicks go to the listener stored by
 * setOnItemClickListener.
 */
package com.eltaria.callmodule.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ItemThemeListBinding
import com.eltaria.callmodule.databinding.RecycleItemThemeAdBinding
import com.eltaria.callmodule.databinding.RecycleItemThemeBigFlowAdBinding
import com.xiang.yun.component.views.style.INativeAdRender
import com.xiang.yun.major.adcore.core.XYAdHandler

import unnamed.AdContainer
import unnamed.AdLoader2
import unnamed.AdManagerProvider
import unnamed.CircleCropTransform
import unnamed.ClickHandlers
import unnamed.CrossFadeFactory
import unnamed.FlashFlowAdRender
import unnamed.KeyValueStore2
import unnamed.NativeAdItem
import unnamed.RandomColorDrawable
import unnamed.StringDecoder
import unnamed.ThemeListFeedRender
import unnamed.hide
import unnamed.show


class ThemeListAdapter constructor(val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list for every row. Callers get a copy from getDataList, so they cannot change
     * this list without the adapter sending notify calls.
     */
    private val items = mutableListOf<ThemeData>()

    /**
     * Both flags are set together by setDisplayFlags and cannot be written from outside the class.
     */
    var isAdEnabled: Boolean = false
        private set
    var isBigAdEnabled: Boolean = false
        private set

    private var itemClickListener: ((model: ThemeData, position: Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    // 5: theme item, 6: ad item, 7: big flow ad item
    override fun getItemViewType(position: Int): Int {
        return when {
            // Any entry with a non-null advertisement is an ad row. A pageType of 3 gives 6, and
            // every other pageType gives 7. For example, pageType 1 gives the big flow ad row.
            items[position].advertisement != null -> {
                if (items[position].advertisement?.pageType == 3) {
                    6
                } else {
                    7
                }
            }
            else -> {
                5
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        when (holder) {
            is ThemeViewHolder -> {
                // The animation shows only on the first row, and only while the stored flag is
                // true. The flag defaults to true when it has no value.
                if (position == 0 && KeyValueStore2.getBoolean(StringDecoder.decode(""), true)) {
                    holder.binding.lottieView.show()
                } else {
                    holder.binding.lottieView.hide()
                }
                // Recycled holders may keep an earlier state, so the content layout and cover
                // image are reset on every bind.
                holder.binding.contentLayout.hide()
                holder.binding.coverImage.show()
                holder.adWorker?.揌褼浰誋緿鮬倉()
                model.detailCoverUrl.let {
                    // The image request uses a random colour placeholder and sizes itself to the
                    // root's current width and height. It cross-fades in and is circle-cropped
                    // with override(80).
                    AdManagerProvider.getInstance(holder.itemView.context)
                            .load(it)
                            .placeholder(RandomColorDrawable.createDrawable())
                            .override(holder.binding.root.width, holder.binding.root.height)
                            .transition(CrossFadeFactory.create())
                            .listener(ClickHandlers.listener)
                            .apply(CircleCropTransform().apply {
                                override(80)
                            })
                            .into(holder.binding.coverImage)
                }
                // The listener captures the position at bind time. addItem and removeAd send
                // range-changed notifications, which rebind the later rows so that this value
                // stays current.
                holder.binding.root.setOnClickListener {
                    itemClickListener?.invoke(model, position)
                }
            }
            is ThemeAdViewHolder -> {
                // The render factory ignores the index and item, so every ad in this row is drawn
                // with ThemeListFeedRender.
                val adContainer = AdContainer().apply {
                    setContainer(holder.binding.adContainer)
                    setRenderFactory { index, context, parent, item ->
                        createAdRender(
                            index,
                            context,
                            parent,
                            item
                        )
                    }
                }
                // Nothing is drawn unless the ad worker exists and reports isReady.
                model.adWorker?.let { it ->
                    if (it.isReady) {
                        AdLoader2.showWithListener(it, activity, adContainer)
                    }
                }
            }
            is ThemeBigAdViewHolder -> {
                // The container is cleared first so that a recycled big ad holder does not keep
                // the previous ad's views.
                holder.binding.adContainer.removeAllViews()
                val adContainer = AdContainer().apply {
                    setContainer(holder.binding.adContainer)
                    setRenderFactory { index, context, parent, item ->
                        createBigAdRender(
                            index,
                            context,
                            parent,
                            item
                        )
                    }
                }
                model.adWorker?.let { it ->
                    if (it.isReady) {
                        AdLoader2.showWithListener(it, activity, adContainer)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than 5 or 6 falls through to the big flow ad holder.
            5 -> ThemeViewHolder(ItemThemeListBinding.inflate(LayoutInflater.from(parent.context)))
            6 -> ThemeAdViewHolder(RecycleItemThemeAdBinding.inflate(LayoutInflater.from(parent.context)))
            else -> ThemeBigAdViewHolder(
                RecycleItemThemeBigFlowAdBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        }
    }

    fun addItem(data: ThemeData, position: Int) {
        // A position equal to the size appends, and a larger one is ignored. With 3 items,
        // position 3 inserts at the end, but position 4 does nothing.
        if (items.size < position) {
            return
        }
        this.items.add(position, data)
        notifyItemInserted(position)
        // Rows from the insertion point to the end are rebound so their captured click positions
        // shift by one.
        notifyItemRangeChanged(position, items.size - position)
    }

    fun removeAd(position: Int) {
        // Out-of-range positions are ignored. Theme rows are never removed here, only entries that
        // carry an advertisement.
        if (items.size <= position) {
            return
        }
        if (items[position].advertisement != null) {
            this.items.removeAt(position)
            this.notifyItemRemoved(position)
            this.notifyItemRangeChanged(position, items.size - position)
        }
    }

    fun setOnItemClickListener(listener: (model: ThemeData, position: Int) -> Unit) {
        this.itemClickListener = listener
    }

    fun setDisplayFlags(adEnabled: Boolean, bigAdEnabled: Boolean) {
        this.isAdEnabled = adEnabled
        this.isBigAdEnabled = bigAdEnabled
    }

    /**
     * Returns a copy of the backing list, so later changes to the adapter do not show up in the
     * returned list.
     */
    fun getDataList(): List<ThemeData> {
        return mutableListOf<ThemeData>().also {
            it.addAll(items)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(dataSet: List<ThemeData>) {
        // Replacing the whole list gives no fine-grained diff, so the adapter notifies that the
        // full data set changed.
        this.items.clear()
        this.items.addAll(dataSet)
        this.notifyDataSetChanged()
    }

    fun appendItems(dataSet: List<ThemeData>) {
        // The start is read before addAll. With 10 items and 5 new ones, the notification covers
        // positions 10 through 14.
        val positionStart = items.size
        this.items.addAll(dataSet)
        this.notifyItemRangeInserted(positionStart, dataSet.size)
    }

    /**
     * adWorker starts as null unless a worker is passed in at construction.
     */
    inner class ThemeViewHolder(
        val binding: ItemThemeListBinding,
        var adWorker: XYAdHandler? = null
    ) : RecyclerView.ViewHolder(binding.root)

    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) : RecyclerView.ViewHolder(binding.root)

    class ThemeBigAdViewHolder(val binding: RecycleItemThemeBigFlowAdBinding) : RecyclerView.ViewHolder(binding.root)


    companion object {
        /**
         * Builds the render for standard ad rows from the context and parent alone.
         */
        private fun createAdRender(
            type: Int,
            context: Context,
            parent: ViewGroup,
            item: NativeAdItem<*>
        ): INativeAdRender {
            return  ThemeListFeedRender(context, parent)
        }

        /**
         * Builds the render for big flow ad rows from the context and parent alone.
         */
        private fun createBigAdRender(
            type: Int,
            context: Context,
            parent: ViewGroup,
            item: NativeAdItem<*>
        ): INativeAdRender {
            return FlashFlowAdRender(context, parent)
        }
    }
}
