/*
 * Keeps a first-day timestamp in PermissionPrefs, where 0 means none is recorded, and counts
 * calendar days from it.
 */
package unnamed

import java.util.Calendar

internal object DayCounter {
    @JvmField
    val KEY = StringDecoder.decode("")

    @JvmStatic
    fun recordFirstDay() {
        // Only the first call writes, so the original time is kept.
        if (getStoredDay() == 0L) {
            PermissionPrefs.putLong(KEY, System.currentTimeMillis())
        }
    }

    fun getDaysSince(): Int {
        val firstDay = getStoredDay()
        val currentDay = Calendar.getInstance()

        // Example: recorded yesterday at 15:00, today's midnight minus it is 9 hours, which
        // divides to 0, giving 2.
        return if (firstDay != 0L && firstDay < getStartOfDay(currentDay)) {
            ((getStartOfDay(currentDay) - firstDay) / (1000 * 60 * 60 * 24)).toInt() + 1 + 1
        } else {
            1
        }
    }

    @JvmStatic
    fun isExpired(): Boolean {
        val firstDay = getStoredDay()
        val currentDay = Calendar.getInstance()

        // True when nothing is stored or the stored time is on or after today's midnight.
        return if (firstDay != 0L && firstDay < getStartOfDay(currentDay)) {
            false
        } else {
            true
        }
    }

    fun getStoredDay(): Long {
        return PermissionPrefs.getLong(KEY, 0L)
    }

    /**
     * Mutates the given calendar to midnight.
     */
    fun getStartOfDay(calendar: Calendar): Long {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
