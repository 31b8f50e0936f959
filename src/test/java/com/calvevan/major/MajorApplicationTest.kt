package com.calvevan.major

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RouterServiceManager

/** The app's start hands its own settings (/app/config) to the SDK as the start options. */
@RunWith(RobolectricTestRunner::class)
class MajorApplicationTest {

    @Test
    fun theStartGivesTheSdkTheAppsSettings() {
        val settings = RouterServiceManager.getInstance().params
        assertEquals("major", settings.prdId)
        assertEquals("official", settings.channel)
        assertEquals(1, settings.netMode)
    }
}
