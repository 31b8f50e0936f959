package com.calvevan.major

import com.calvevan.major.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ActivityStackManager
import unnamed.RouterServiceManager

/** The app's start hands its own settings (/app/config) to the SDK, and its activities to the activity manager. */
@RunWith(RobolectricTestRunner::class)
class MajorApplicationTest {

    @Test
    fun theStartGivesTheSdkTheAppsSettings() {
        val settings = RouterServiceManager.getInstance().params
        assertEquals("major", settings.prdId)
        assertEquals("", settings.channel) // read through a hidden string: empty
        assertEquals(1, settings.netMode)
    }

    @Test
    fun theActivityManagerIsToldOfTheLauncher() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().pause().get()
        // its (hidden, now empty) names match every screen: it keeps each paused one on its stack
        assertTrue(launcher in ActivityStackManager.getInstance().activityStack)
    }
}
