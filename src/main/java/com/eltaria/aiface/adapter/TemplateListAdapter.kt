/*
 * Shows template previews mixed with native ad slots in a RecyclerView, choosing each row type
 * from the preview's isAd flag: 1 for ads, 2 for templates. Template rows load a circle-cropped
 * image, the name and a randomly generated rating, and report clicks with their adapter position.
 * Ad rows hand the preview's adWorker to AdLoader2 with a container whose render factory is
 * createAdRender. Callers fill the list with setPreviews or addPreviews, and can insert or remove
 * single items, which renotifies the shifted tail so captured positions stay current.
 */
package com.eltaria.aiface.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eltaria.aiface.R
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.databinding.RecycleItemTemplatePreviewBinding
import com.eltaria.callmodule.databinding.RecycleItemThemeAdBinding
import com.xiang.yun.component.views.style.INativeAdRender
import com.xiang.yun.major.adcore.core.XYAdHandler

import java.util.Random

import unnamed.AdContainer
import unnamed.AdLoader2
import unnamed.CircleCropTransform2
import unnamed.ClickHandlers
import unnamed.ImageLoader
import unnamed.NativeAdItem
import unnamed.StringDecoder
import unnamed.ThemeListFeedRender

class TemplateListAdapter constructor(private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val previews = mutableListOf<AIFaceTemplatePreview>()
    private var onItemClickListener: ((Int, AIFaceTemplatePreview) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return if (previews[position].isAd) 1 else 2
    }

    override fun getItemCount(): Int {
        return previews.size
    }

    /**
     * Example: with the first ad at index 3, position 5 maps to 4, while positions 0 to 3 are
     * returned unchanged.
     */
    fun getRealPosition(position: Int): Int {
        // positions after the first ad item are shifted back by one
        val index = previews.indexOfFirst { it.isAd }
        return if (index == -1 || position <= index) position else position - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 2 is inflated as an ad row.
        return if (viewType == 2) {
            TemplatePreviewViewHolder(
                RecycleItemTemplatePreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            AdViewHolder(
                RecycleItemThemeAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is TemplatePreviewViewHolder) {
            val preview = previews[position]
            // The click lambda captures this bind's position, which is why inserts and removals
            // rebind every item after them.
            holder.itemView.setOnClickListener {
                onItemClickListener?.invoke(position, preview)
            }
            holder.bind(position, preview)
        } else if (holder is AdViewHolder) {
            // A fresh container is built on every bind. If the ad worker is missing or not ready,
            // the row is left empty.
            val adContainer = AdContainer()
            adContainer.setContainer(holder.binding.adContainer)
            adContainer.setRenderFactory(::createAdRender)
            val adWorker = previews[position].adWorker
            if (adWorker == null || !adWorker.isReady) {
                return
            }
            AdLoader2.showWithListener(adWorker, activity, adContainer)
        }
    }

    fun insertPreview(preview: AIFaceTemplatePreview, index: Int) {
        // An index equal to the size appends at the end, and larger indexes are ignored.
        if (previews.size < index) {
            return
        }
        previews.add(index, preview)
        notifyItemInserted(index)
        // Rebinding from the index to the end refreshes the positions captured by the click
        // listeners of shifted rows.
        notifyItemRangeChanged(index, previews.size - index)
    }

    fun removeAd(index: Int) {
        if (previews.size <= index) {
            return
        }
        // Only an ad item is removed; a template at that index is left in place.
        if (previews[index].isAd) {
            previews.removeAt(index)
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, previews.size - index)
        }
    }

    fun setOnItemClickListener(listener: ((Int, AIFaceTemplatePreview) -> Unit)?) {
        this.onItemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPreviews(previews: List<AIFaceTemplatePreview>) {
        this.previews.clear()
        this.previews.addAll(previews)
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addPreviews(previews: List<AIFaceTemplatePreview>) {
        this.previews.addAll(previews)
        this.notifyDataSetChanged()
    }

    /**
     * Returns a new list of the templates in their original order, without the ad slots.
     */
    fun getNonAdPreviews(): List<AIFaceTemplatePreview> {
        return previews.filter { !it.isAd }
    }

    fun getActivity(): Activity {
        return activity
    }

    class TemplatePreviewViewHolder constructor(val binding: RecycleItemTemplatePreviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, preview: AIFaceTemplatePreview) {

            ImageLoader.with(itemView.context)
                .load(preview.templateLink)
                .transform(CircleCropTransform2())
                .placeholder(R.drawable.icon_template_item_loading)
                .diskCacheStrategy(ClickHandlers.CACHE_ALL)
                .into(binding.imageView)
            binding.titleText.setText(preview.templateName)
            val random = Random()
            // The rating is a random whole part from 0 to 10 and a tenths digit from 1 to 9, such
            // as 7.3, followed by the decoded suffix. It changes on every rebind.
            val offset = random.nextInt(11)
            val point = "$offset.${random.nextInt(9) + 1}" + StringDecoder.decode("")
            binding.ratingText.setText(point)
        }
    }

    class AdViewHolder constructor(val binding: RecycleItemThemeAdBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {

        @JvmStatic
        fun createAdRender(type: Int, context: Context, block: ViewGroup, ad: NativeAdItem<*>): INativeAdRender {
            return ThemeListFeedRender(context, block)
        }

    }
}
