/*
 * Fills its bounds with a bitmap resource tiled through a BitmapShader on one Paint, and the
 * bitmap is decoded once per instance. Alpha and colour filter are applied to that Paint.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

import com.image.scanner.R

class RepeatingBitmapDrawable(context: Context) : Drawable() {
    private val paint: Paint

    init {
        val img = BitmapFactory.decodeResource(
            context.resources, R.drawable.bg_shape_edit_transparent
        )
        // REPEAT on both axes tiles the bitmap however large the bounds are.
        val shader = BitmapShader(
            img, Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isDither = true
        paint.isAntiAlias = true
        paint.shader = shader
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.drawRect(this.bounds, paint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reports OPAQUE whatever alpha or filter has been set.
     */
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
