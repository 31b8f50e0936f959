package com.blizzard.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Builds an image load for an ImageView: the image's address (or resource), loaded by Glide. */
class ImageApiBuilder {
    var url: Any? = null

    fun build(): ImageApi = ImageApi(url)

    class ImageApi(private val source: Any?) {
        fun into(view: ImageView) {
            Glide.with(view).load(source).into(view)
        }
    }
}
