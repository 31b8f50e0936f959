package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.TrafficStats
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.Calendar

/** Time ranges of the traffic figures, and the device's byte counters. */
object TimeRangeUtils {
    @JvmStatic
    fun getDayStart(calendar: Calendar): Long = calendar.startOfDayMillis()

    @JvmStatic
    fun getDayEnd(calendar: Calendar): Long = getDayStart(calendar) + DAY_MILLIS - 1

    @JvmStatic
    fun getMonthStart(calendar: Calendar): Long =
        (calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.startOfDayMillis()

    @JvmStatic
    fun getMonthEnd(calendar: Calendar): Long =
        (calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }.startOfDayMillis() - 1

    /** Bytes received and sent over mobile networks since the device started. */
    @JvmStatic
    fun getMobileTotalBytes(): Long = TrafficStats.getMobileRxBytes().coerceAtLeast(0) + TrafficStats.getMobileTxBytes().coerceAtLeast(0)

    /** Bytes received and sent over all networks since the device started. */
    @JvmStatic
    fun getTotalBytes(): Long = TrafficStats.getTotalRxBytes().coerceAtLeast(0) + TrafficStats.getTotalTxBytes().coerceAtLeast(0)

    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
}

fun Calendar.dayStart(): Long = TimeRangeUtils.getDayStart(this)

fun Calendar.dayEnd(): Long = TimeRangeUtils.getDayEnd(this)

/** The drawable as a PNG in Base64 (for a web page's image). */
fun Drawable.iconToString(): String {
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}
