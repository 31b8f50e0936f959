/*
 * Builds ColorDrawables filled with one of six fixed ARGB colors chosen at random.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import kotlin.random.Random

object RandomColorDrawable {
    @JvmField
    val COLORS = intArrayOf(
        0xFFECB3FF.toInt(),
        0xFFFFDE8C.toInt(),
        0xFFA4E3EA.toInt(),
        0xFFFFB2EA.toInt(),
        0xFFFFADBB.toInt(),
        0xFF98CEFE.toInt()
    )

    @JvmStatic
    fun createDrawable(): Drawable {
        return ColorDrawable(randomColor())
    }

    fun getColor(index: Int): Int {
        // The modulo wraps larger indexes, e.g. 7 maps to index 1.
        return COLORS[index % COLORS.size]
    }

    fun randomColor(): Int {
        return getColor(Random.nextInt(COLORS.size))
    }
}
