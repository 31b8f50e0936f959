package unnamed

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.calvevan.major.business.net.AppConfigProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The properties of the analytics events the app tracks on its main thread from now on (the engine reports an ad's
 * show there; the device-state reports that the agreed terms let the start send come from background threads). */
internal fun trackedEvents(): List<String> {
    val reports = mutableListOf<String>()
    SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
        override fun trackEvent(event: JSONObject) {
            if (Looper.myLooper() == Looper.getMainLooper()) reports += "${event.optJSONObject("properties")}"
        }

        override fun login() = Unit
        override fun logout() = Unit
        override fun identify() = Unit
        override fun resetAnonymousId() = Unit
    })
    return reports
}

/**
 * One ad show as the engine reports it (its load and close report nothing): every field hidden but the last, the
 * engine's mark (true), sent to the analytics and again as the third-party copy (the hidden event names match).
 */
internal val SHOW_REPORT = List(2) { """{"":true}""" }

/** An ad position through the engine (AdLoader2): its config from the server, a chain over two networks, the show. */
@RunWith(RobolectricTestRunner::class)
class AdEngineTest {

    private lateinit var server: AppServer
    private val events = mutableListOf<String>()
    private val listener = object : AdLoader2.AdListener() {
        override fun onAdLoaded() {
            events += "loaded"
            super.onAdLoaded()
        }

        override fun onAdShowed() {
            events += "shown"
        }

        override fun onRewardVerify() {
            events += "reward"
        }

        override fun onAdClosed() {
            events += "closed"
        }
    }

    @Before
    fun setUp() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        Utils.init(ApplicationProvider.getApplicationContext())
        ARouter.openDebug()
        ARouter.init(ApplicationProvider.getApplicationContext())
        NetworkLayerTest.registerAppProvider()
        SensorsDataAPI.sharedInstance().enableDataCollect()
        DeviceInfo4.setRegion("test")
        DeviceInfo4.setPrivacyAccepted(true)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    @Test
    fun aRewardPositionOverTwoNetworksShowsItsAdOnLoadRewardsClosesAndReportsIt() {
        val reports = trackedEvents()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // a reward video position of the server's config (GDT and Kuaishou units)
        val handler = AdLoader2.loadAd(activity, "1005", listener)!!
        val end = System.currentTimeMillis() + 20_000
        while ("closed" !in events && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertEquals(listOf("loaded", "shown", "reward", "closed"), events)
        // Kuaishou's unit bids first, at the app server's (hidden) bid path, which answers no bid
        assertEquals("GDT", handler.shownLoader.source.sourceType)
        assertEquals(SHOW_REPORT, reports)
        assertFalse(handler.isReady)
    }

    @Test
    fun noAdLoadsBeforeTheAppIsReady() {
        DeviceInfo4.setRegion("")
        assertNull(AdLoader2.loadAd(Robolectric.buildActivity(Activity::class.java).setup().get(), "1005", listener))
    }
}
