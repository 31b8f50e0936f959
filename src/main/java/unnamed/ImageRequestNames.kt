package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

// Glide's classes under the names the app's code calls them by.

typealias RequestOptions = com.bumptech.glide.request.RequestOptions

typealias ImageTransition<R> = Transition<R>

typealias ResourceTransition<R> = Transition<R>

typealias Continuation2<R> = Transition<R>

typealias CircleCropTransform2 = CircleCrop

typealias RoundedCornersTransform = RoundedCorners

/** A target for a loaded resource that isn't a view: only [onResourceReady] is needed. */
abstract class BitmapTarget<T : Any> : CustomTarget<T>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

/** Request options that crop the image to a circle. */
class CircleCropTransform : com.bumptech.glide.request.RequestOptions() {
    init {
        circleCrop()
    }
}

object CacheStrategy {
    @JvmField
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}

object CrossFadeFactory {
    @JvmStatic
    fun create(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

    @JvmStatic
    fun withCrossFade(): DrawableTransitionOptions = create()
}

/** Shared request settings: a listener that leaves each result to Glide, plain options, the disk cache for all. */
object ClickHandlers : RequestListener<Drawable> {
    @JvmField
    val CACHE_ALL: DiskCacheStrategy = DiskCacheStrategy.ALL

    @JvmField
    val ALL: DiskCacheStrategy = DiskCacheStrategy.ALL

    @JvmField
    val options = com.bumptech.glide.request.RequestOptions()

    @JvmField
    val listener: RequestListener<Drawable> = this

    @JvmField
    val defaultListener: RequestListener<Drawable> = this

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
    ) = false
}
