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

/** The install day is kept once; the next days count from it. */
@RunWith(RobolectricTestRunner::class)
class DayCounterTest {

    private val day = 24L * 60 * 60 * 1000

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext())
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
}
