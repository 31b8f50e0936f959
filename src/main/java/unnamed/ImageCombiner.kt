package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** Puts one picture onto another. */
object ImageCombiner {

    /**
     * A copy of [background] with [foreground] drawn over it, scaled to [width] x [height] pixels with its top-left
     * corner at ([offsetX], [offsetY]). With [recycle] the two inputs are recycled afterwards.
     */
    fun combine(
        background: Bitmap,
        foreground: Bitmap,
        width: Int,
        height: Int,
        offsetX: Float,
        offsetY: Float,
        recycle: Boolean
    ): Bitmap {
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(foreground, null, RectF(offsetX, offsetY, offsetX + width, offsetY + height), paint)
        if (recycle) {
            background.recycle()
            foreground.recycle()
        }
        return result
    }
}
