/*
 * Styles substrings of a SpannableStringBuilder. createSpannable copies text with its spans
 * removed, then applyAbsoluteSize and applyForegroundColor each mark the first occurrence of a
 * target string and return the same builder for chaining.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Falls back to a decoded default colour when the text is not a valid colour; if the fallback also
 * fails to parse, that exception propagates.
 */
fun parseColorOrDefault(text: String) = try {
    Color.parseColor(text)
} catch (e: Exception) {
    Color.parseColor(StringDecoder.decode(""))
}

@Throws(Exception::class)
fun SpannableStringBuilder.applyAbsoluteSize(size: String, @ColorInt textSize: Int): SpannableStringBuilder {
    // Only the first match is styled: in "12 of 12", size "12" spans indexes 0 to 2.
    if (!this.contains(size) || size.isEmpty()) return this
    this.setSpan(
        AbsoluteSizeSpan(textSize, true),
        this.indexOf(size),
        this.indexOf(size) + size.length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

    return this
}

fun SpannableStringBuilder.applyForegroundColor(text: String, color: String): SpannableStringBuilder {
    if (!this.contains(text) || color.isEmpty() || text.isEmpty()) return this
    this.setSpan(
        ForegroundColorSpan(parseColorOrDefault(color)),
        this.indexOf(text),
        this.indexOf(text) + text.length,
        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

    return this
}

fun CharSequence.createSpannable(): SpannableStringBuilder {
    return SpannableStringBuilder(this).apply {
        // SpannableStringBuilder copies spans from a Spanned source, and clearing them leaves only
        // spans added afterwards.
        clearSpans()
    }
}
