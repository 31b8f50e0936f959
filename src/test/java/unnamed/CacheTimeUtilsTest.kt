package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheTimeUtilsTest {

    @Test
    fun aSavedTimestampLastsTwoDays() {
        assertTrue(CacheTimeUtils.isExpired("config"))
        CacheTimeUtils.saveTimestamp("config")
        assertFalse(CacheTimeUtils.isExpired("config"))
        KeyValueStore2.putLong("config", System.currentTimeMillis() - 2 * 24 * 3600_000L - 1000)
        assertTrue(CacheTimeUtils.isExpired("config"))
    }
}
