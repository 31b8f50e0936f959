/*
 * Renders one face-swap record row whose look is chosen by item.status. Each of 1, 2 and 3 sets
 * the status text and colours, the info line and the action button. Status 1 shows the queue rank
 * highlighted inside a spannable line. Status 2 shows the date and a button that logs taps. Status
 * 3 hides the button. Any other status updates only the image and name, leaving text, colours and
 * listeners from the view's previous binding.
 */
package com.eltaria.aiface.adapter.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.aiface.R
import com.eltaria.aiface.bean.AIFaceSwapState
import com.eltaria.aiface.databinding.RecycleItemRecordBinding
import unnamed.CacheStrategy
import unnamed.CircleCropTransform2
import unnamed.CompsParamsMapper
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show
import unnamed.trackClickEvent

class RecordItemViewHolder(val binding: RecycleItemRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: AIFaceSwapState
    ) {

        ImageLoader.with(itemView.context).load(item.templateUrl)
            .transform(CircleCropTransform2())
            .placeholder(R.drawable.icon_template_item_loading)
            .diskCacheStrategy(CacheStrategy.DEFAULT)
            .into(binding.image)
        binding.name.text = item.templateName
        when (item.status) {
            1 -> {
                binding.statusText.text = StringDecoder.decode("")
                binding.statusText.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.statusText.setBackgroundResource(R.drawable.shape_corn100_33fffa98)

                binding.info.text = SpannableStringBuilder().apply {
                    // The rank falls back to 1 when queueStatus or its rank is null. It is turned
                    // into a String so its length can bound the span.
                    val rank = (item.queueStatus?.rank ?: 1).toString()
                    append(StringDecoder.decode(""))
                    append(rank)
                    // The span covers exactly the rank just appended. For example, with a
                    // 6-character prefix and rank "12", the length is 8 and the span runs from 6
                    // to 8. Because the span is exclusive at its end, the suffix appended next
                    // stays uncoloured.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                        this.length - rank.length,
                        this.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append(StringDecoder.decode(""))
                }
                binding.actionButton.text = StringDecoder.decode("")
                binding.actionButton.show()
                binding.actionButton.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.actionButton.setBackgroundResource(R.drawable.shape_corn100_1affffff)
                // Clickable, but no action while queued
                binding.actionButton.setOnClickListener {
                }
            }

            2 -> {
                binding.statusText.text = StringDecoder.decode("")
                binding.statusText.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.statusText.setBackgroundResource(R.drawable.shape_corn100_3398ff9a)

                binding.info.text = item.compsDate
                binding.actionButton.text = StringDecoder.decode("")
                // 0xff000000 is opaque black. As a literal it is a Long above Int.MAX_VALUE, so
                // toInt() wraps it to the Int colour value.
                binding.actionButton.setTextColor(0xff000000.toInt())
                binding.actionButton.setBackgroundResource(R.drawable.shape_corn100_fffccf_ffc1dd_9aeaf3)
                binding.actionButton.show()
                binding.actionButton.setOnClickListener {
                    trackClickEvent(StringDecoder.decode(""), elementName = StringDecoder.decode(""))
                    // The click event is logged on every tap. The second event, built from the
                    // whole item by CompsParamsMapper, is sent only when picComps is non-null.
                    if (item.picComps != null) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            StringDecoder.decode("") to CompsParamsMapper.map(item),
                            StringDecoder.decode("") to 5
                        )
                    }
                }
            }

            3 -> {
                binding.statusText.text = StringDecoder.decode("")
                binding.statusText.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.statusText.setBackgroundResource(R.drawable.shape_corn100_33fc7968)

                binding.info.text = StringDecoder.decode("")
                binding.actionButton.text = StringDecoder.decode("")
                binding.actionButton.setTextColor(0xff000000.toInt())
                binding.actionButton.setBackgroundResource(R.drawable.shape_corn100_fffccf_ffc1dd_9aeaf3)
                binding.actionButton.setOnClickListener {
                }
                // The button is hidden after its text and colours are set. A later bind with
                // status 1 or 2 calls show() again, so the button becomes visible once more.
                binding.actionButton.hide()
            }
        }
    }
}
