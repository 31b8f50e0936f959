package com.calvevan.major.business.ab

import android.os.Looper
import appserver.AppServer
import com.calvevan.major.business.net.AppConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonABTestManagerTest {

    @Test
    fun aTestsGroupComesFromTheServerAndStays() {
        val server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        try {
            // no group until the server has answered
            assertNull(CommonABTestManager.getGroup(750))
            val end = System.currentTimeMillis() + 20_000
            var group: String? = null
            while (group == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                group = CommonABTestManager.getGroup(750)
            }
            assertTrue(group in listOf("control", "no-prompt"))
            assertEquals(group, CommonABTestManager.getGroup(750))
        } finally {
            server.stop()
            System.clearProperty(AppConfigProvider.HOST_PROPERTY)
        }
    }
}
