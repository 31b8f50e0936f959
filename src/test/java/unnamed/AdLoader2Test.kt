package unnamed

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.calvevan.major.business.net.AppConfigProvider
import com.qq.e.comm.managers.GDTAdSdk
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdLoader2Test {
    private val events = mutableListOf<String>()

    private fun listener() = object : AdLoader2.AdListener() {
        override fun onAdLoaded() {
            events += "loaded"
            super.onAdLoaded()
        }

        override fun onAdShowed() {
            events += "shown"
        }

        override fun onAdShowFailed() {
            events += "show failed"
        }

        override fun onRewardVerify() {
            events += "reward"
        }

        override fun onAdClosed() {
            events += "closed"
        }
    }

    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        Utils.init(ApplicationProvider.getApplicationContext())
        ARouter.openDebug()
        ARouter.init(ApplicationProvider.getApplicationContext())
        NetworkLayerTest.registerAppProvider()
        DeviceInfo4.setRegion("test")
        GDTAdSdk.setUnitPrice("gdt-reward-02", 3000)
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
    fun aRewardVideoOfThePositionIsShownOnLoadRewardedAndClosed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = AdLoader2.loadAd(activity, POSITION, listener())
        await { "closed" in events }
        assertEquals(listOf("loaded", "shown", "reward", "closed"), events)
        assertTrue(handler != null && !handler.isReady)
    }

    @Test
    fun anAdWhoseActivityIsFinishingFailsToShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdLoader2.loadAd(activity, POSITION, listener())
        activity.finish()
        await { events.size >= 2 }
        assertEquals(listOf("loaded", "show failed"), events)
    }

    @Test
    fun noAdLoadsBeforeTheAppIsReady() {
        DeviceInfo4.setRegion("")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(null, AdLoader2.loadAd(activity, POSITION, listener()))
    }

    private companion object {
        /** A reward video position of the server's config (GDT and Kuaishou units). */
        const val POSITION = "1005"
    }
}
