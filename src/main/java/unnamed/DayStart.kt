package unnamed

import java.util.Calendar

/** The time at which the day of the given time began (local midnight). */
fun startOfDayMillis(calendar: Calendar): Long {
    val day = calendar.clone() as Calendar
    day.set(Calendar.HOUR_OF_DAY, 0)
    day.set(Calendar.MINUTE, 0)
    day.set(Calendar.SECOND, 0)
    day.set(Calendar.MILLISECOND, 0)
    return day.timeInMillis
}
