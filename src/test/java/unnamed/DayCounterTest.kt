package unnamed

import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The install day is kept once; the next days count from it; the first-day window closes after 24 hours. */
@RunWith(RobolectricTestRunner::class)
class DayCounterTest {

    private val day = 24L * 60 * 60 * 1000

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext())
        // the app's start keeps values of other types under the same (hidden, now empty) key
        PreferenceUtils.getPrefs().edit().clear().commit()
    }

    @Test
    fun theFirstDayIsKeptOnceAndLaterDaysCountFromIt() {
        DayCounter.recordFirstDay()
        val first = DayCounter.getStoredDay()
        assertTrue(first > 0)
        assertTrue(DayCounter.isExpired())
        assertEquals(1, DayCounter.getDaysSince())
        DayCounter.recordFirstDay()
        assertEquals(first, DayCounter.getStoredDay())

        PermissionPrefs.putLong(DayCounter.KEY, first - 3 * day)
        assertFalse(DayCounter.isExpired())
        assertTrue(DayCounter.getDaysSince() >= 4)
    }

    @Test
    fun theFirstDayWindowClosesADayAfterTheFirstStart() {
        DailyCounter.enabled = true
        DailyCounter.refresh()
        val started = PreferenceUtils.getLong3(DailyCounter.timeKey)
        assertTrue(started > 0)
        assertTrue(DailyCounter.isWithinDay())
        DailyCounter.refresh()
        assertEquals(started, PreferenceUtils.getLong3(DailyCounter.timeKey))

        PreferenceUtils.putLong2(DailyCounter.timeKey, System.currentTimeMillis() - day - 1000)
        assertFalse(DailyCounter.isWithinDay())
        // once closed it stays closed, even if the time is set again
        PreferenceUtils.putLong2(DailyCounter.timeKey, System.currentTimeMillis())
        assertFalse(DailyCounter.isWithinDay())
    }
}
