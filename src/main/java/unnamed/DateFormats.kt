/*
 * Holds two string tables and formats a Date into text with one fixed pattern, building a new
 * formatter on every call.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date

object DateFormats {
    private val SHORT_DATE_FORMAT_NAMES = arrayOf(
        "",
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    private val LONG_DATE_FORMAT_NAMES = arrayOf(
        "",
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    @JvmStatic
    fun formatDate(date: Date): String {
        val format: String
        // A fresh SimpleDateFormat per call means callers never share one formatter's mutable
        // state, at the cost of parsing the pattern each time.
        val dateFormat = SimpleDateFormat(StringDecoder.decode(""))
        format = dateFormat.format(date)
        return format
    }
}
