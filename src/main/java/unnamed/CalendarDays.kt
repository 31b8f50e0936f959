package unnamed

import java.util.Calendar

/** The time of this calendar's day's start (00:00:00.000), in milliseconds. */
fun Calendar.startOfDayMillis(): Long = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis
