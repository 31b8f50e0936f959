package com.calvevan.major.business.ad

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import appserver.AppServer
import com.calvevan.major.business.net.AppConfigProvider
import com.calvevan.major.module.main.MainActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceInfo4
import unnamed.EventTracker3
import unnamed.FeatureSwitches
import unnamed.SHOW_REPORT
import unnamed.StringDecoder
import unnamed.trackedEvents

/** The app's scene ads (their position id is hidden, now empty): the back-to-app splash and the cash red-packet insert. */
@RunWith(RobolectricTestRunner::class)
class SceneAdsTest {

    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        DeviceInfo4.setRegion("test")
        DeviceInfo4.setPrivacyAccepted(true)
        // the switch both ads wait for: its key is hidden (empty), and nothing the app runs turns it on
        FeatureSwitches.isFlagSet = true
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun theSplashAdShowsWhenTheAppComesBackFromTheBackground() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        val seen = mutableListOf<String>()
        launcher.get().findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(
            object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    seen += "added"
                }

                override fun onChildViewRemoved(parent: View, child: View) {
                    seen += if (child.visibility == View.VISIBLE) "closed after showing" else "removed unseen"
                }
            })

        launcher.pause().stop()
        FeatureSwitches.isFlagSet = true // (on again, as at the insert ad's event)
        launcher.restart().resume()
        await { seen.size >= 2 }
        assertEquals(listOf("added", "closed after showing"), seen)
    }

    @Test
    fun theCashRedPacketInsertAdShowsOnTheLauncherAtItsEvent() {
        SensorsDataAPI.sharedInstance().enableDataCollect()
        val reports = trackedEvents()
        CashRedPacketInsertAd.enable() // one insert ad a start of the app
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // (a day's first tracked event keeps the day under the switch's hidden key, which turns it off: on again)
        FeatureSwitches.isFlagSet = true
        // the event the launcher's insert ad waits for (its key is hidden)
        EventTracker3.trackEvent(StringDecoder.decode(""), "")
        await { reports.size >= 2 }
        assertEquals(SHOW_REPORT, reports) // the insert ad's show; one a launch
        assertFalse(CashRedPacketInsertAd.insertAdEnabled)
    }
}
