package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation as ImageTransform
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as DrawableTransition
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.image.scanner.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object ImageLoader3 {

    /**
     * Loads an image URL with a rounded-rectangle corner
     * transformation applied.
     *
     * @param context             Android context
     * @param url                 Image URL
     * @param imageView           Target ImageView
     * @param radius              Corner radius
     * @param margin              Corner margin
     */
    fun loadRoundedImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int,
        margin: Int
    ) {
        loadInto(
            context, url,
            buildRequestOptions(
                R.color.color_9e9e9e,
                R.color.color_9e9e9e,
                false,
                RoundedCornersTransformation(
                    radius,
                    margin,
                    RoundedCornersTransformation.CornerType.ALL
                )
            ),
            imageView
        )
    }

    /**
     * Builds the request options with the given configuration.
     *
     * @param placeholderRes  Placeholder drawable resource ID
     * @param errorRes        Error drawable resource ID
     * @param noAnimation     If true, calls [CircleCropTransform.dontAnimate]
     * @param transformation  Optional bitmap transformation to apply
     * @param strategy        Disk cache strategy (default: [ClickHandlers.ALL])
     */
    fun buildRequestOptions(
        @DrawableRes placeholderRes: Int,
        @DrawableRes errorRes: Int,
        noAnimation: Boolean,
        transformation: ImageTransform<Bitmap>?,
        strategy: DiskCacheStrategy = ClickHandlers.ALL
    ): CircleCropTransform {
        val options = CircleCropTransform()
            .placeholder(placeholderRes)
            .error(errorRes)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(strategy) as CircleCropTransform

        if (noAnimation) {
            options.dontAnimate()
        }

        if (transformation != null) {
            options
                .transform(CircleCropTransform2(), transformation)
        }

        return options
    }

    /**
     * Loads an image into an ImageView with a cross-fade transition.
     *
     * @param context       Android context (activity-aware for destroyed check)
     * @param url           Image URL
     * @param options       Request options (from [buildRequestOptions])
     * @param view          Target ImageView
     */
    fun loadInto(
        context: Context,
        url: String?,
        options: CircleCropTransform,
        view: ImageView
    ) {
        // Prevent loading into destroyed activity
        if (context is Activity && context.isDestroyed) return

        val defaultFadeFactory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        ImageLoader.with(context)
            .load(url)
            .transition(DrawableTransition().crossFade())
            .transition(
                DrawableTransition.withCrossFade(
                    defaultFadeFactory
                )
            )
            .apply(options)
            .into(view)
    }
}
