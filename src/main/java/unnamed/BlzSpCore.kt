package unnamed

import java.util.Calendar

/** Once-a-day checks kept in the app's settings. */
object BlzSpCore {

    private const val KEY_LAST_DAILY_CHECK = "blz_last_daily_check"

    /** True the first time it is asked on a day; it remembers the asking. */
    fun isDailyCheckDue(): Boolean {
        val due = KeyValueStore2.getLong(KEY_LAST_DAILY_CHECK) < Calendar.getInstance().startOfDayMillis()
        KeyValueStore2.putLong(KEY_LAST_DAILY_CHECK, System.currentTimeMillis())
        return due
    }
}
