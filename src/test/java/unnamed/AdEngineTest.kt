package unnamed

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.calvevan.major.business.net.AppConfigProvider
import com.qq.e.comm.managers.GDTAdSdk
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The analytics events the app tracks from now on (the engine reports an ad's show there). */
internal fun trackedEvents(): MutableList<JSONObject> {
    val reports = mutableListOf<JSONObject>()
    SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
        override fun trackEvent(event: JSONObject) {
            reports += event
        }

        override fun login() = Unit
        override fun logout() = Unit
        override fun identify() = Unit
        override fun resetAnonymousId() = Unit
    })
    return reports
}

/** An ad position through the engine: its config from the server, a chain over two networks, the show. */
@RunWith(RobolectricTestRunner::class)
class AdEngineTest {

    private lateinit var server: AppServer
    private val events = mutableListOf<String>()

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
    fun aPositionOverTwoNetworksLoadsItsPricedAdWhichIsShownClosedAndReported() {
        GDTAdSdk.setUnitPrice("gdt-insert-02", 5000)
        val reports = trackedEvents()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = XYAdHandler(activity, XYAdRequest("1004"), null, object : AdEventListener() {
            override fun onAdLoaded() {
                events += "loaded"
            }

            override fun onAdFailed(msg: String?) {
                events += "failed $msg"
            }

            override fun onAdShowed() {
                events += "shown"
            }

            override fun onAdClosed() {
                events += "closed"
            }
        })
        handler.load()
        await { events.isNotEmpty() }
        assertEquals(listOf("loaded"), events)

        val reportsBefore = reports.size
        handler.show(activity)
        await { "closed" in events }
        assertEquals(listOf("loaded", "shown", "closed"), events)
        // Kuaishou's unit bids first, at the app server's (hidden) bid path, which answers no bid
        assertEquals("GDT", handler.shownLoader.source.sourceType)
        assertEquals(50.0, handler.shownLoader.ecpm, 0.0)
        assertTrue(reports.size > reportsBefore)
    }
}
