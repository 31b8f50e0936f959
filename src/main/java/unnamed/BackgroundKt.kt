/*
 * View helpers: null-tolerant visibility toggles, click binding, and background builders that turn
 * colour and corner strings into DrawableCreator drawables. Each builder parses four corner radii,
 * sometimes a stroke width, and one or two colours, then assigns the result. Any exception from
 * parsing or building is caught, so the view keeps its previous background.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator

fun View?.hideView() {
    if (this == null) return
    // Writes only when the value differs, which skips redundant visibility updates on repeated
    // calls.
    if (this.visibility != View.GONE) this.visibility = View.GONE
}

fun View?.showView() {
    if (this == null) return
    if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
}

/**
 * Color.parseColor accepts forms such as #RRGGBB; an unparseable colour throws
 * IllegalArgumentException, which the catch below absorbs.
 */
fun View.setSolidBackground(@Size(min = 1) solidColor: String, solidRadiusTopStart: String, solidRadiusTopEnd: String, solidRadiusBottomStart: String, solidRadiusBottomEnd: String) {
    try {
        val builderSolid = DrawableCreator.Builder()
            .setCornersRadius(parse(solidRadiusTopStart),
                parse(solidRadiusTopEnd),
                parse(solidRadiusBottomStart),
                parse(solidRadiusBottomEnd))
            .setSolidColor(Color.parseColor(solidColor))
            .build()

        // Reached only if every parse succeeded, so a bad input never yields a half-built
        // background.
        this.background = builderSolid
    } catch (e: Exception) { StringDecoder.decode("") + e.message }
}

/**
 * Fills with a gradient from the start to the end colour and sets a stroke width, but no stroke
 * colour is set here.
 */
fun View.setGradientStrokeBackground(
    @Size(min = 1) gradientStartColor: String,
    @Size(min = 1) gradientEndColor: String,
    solidRadiusTopStart: String,
    solidRadiusTopEnd: String,
    solidRadiusBottomStart: String,
    solidRadiusBottomEnd: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val builderSolid = DrawableCreator.Builder()
            .setCornersRadius(parse(solidRadiusTopStart),
                parse(solidRadiusTopEnd),
                parse(solidRadiusBottomStart),
                parse(solidRadiusBottomEnd))
            .setStrokeWidth(parse(strokeWidth))
            .setGradientColor(Color.parseColor(gradientStartColor), Color.parseColor(gradientEndColor))
            .build()

        this.background = builderSolid
    } catch (e: Exception) { StringDecoder.decode("") + e.message }
}

/**
 * Sets a stroke width and colour and no fill colour.
 */
fun View.setStrokeBackground(
    @Size(min = 1) strokeColor: String,
    solidRadiusTopStart: String,
    solidRadiusTopEnd: String,
    solidRadiusBottomStart: String,
    solidRadiusBottomEnd: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val builderSolid = DrawableCreator.Builder()
            .setCornersRadius(parse(solidRadiusTopStart),
                parse(solidRadiusTopEnd),
                parse(solidRadiusBottomStart),
                parse(solidRadiusBottomEnd))
            .setStrokeWidth(parse(strokeWidth))
            .setStrokeColor(Color.parseColor(strokeColor))
            .build()

        this.background = builderSolid
    } catch (e: Exception) { StringDecoder.decode("") + e.message }
}

/**
 * The action is crossinline because it runs inside the listener lambda rather than at the call
 * site; a null receiver means no listener is attached.
 */
inline fun <T : View> T?.setOnClick(crossinline action: () -> Unit) {
    this?.setOnClickListener { action() }
}
