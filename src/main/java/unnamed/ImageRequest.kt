/*
 * Describes a chainable image-load request: each setter returns an ImageRequest, and into ends the
 * chain with a target ImageView.
 */
package unnamed

import android.widget.ImageView

interface ImageRequest {
    fun setSize(width: Int, height: Int): ImageRequest
    fun setPlaceholder(obj: Any?): ImageRequest
    fun setScaleType(type: AbstractPushStyle): ImageRequest
    fun setRadius(radius: Int): ImageRequest
    fun setUrl(url: Any?): ImageRequest
    fun into(target: ImageView)
    fun setFallback(fallbackObj: Any?): ImageRequest
}
