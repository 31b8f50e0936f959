package unnamed

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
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

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext())
        DeviceInfo4.setRegion("test")
    }

    @Test
    fun aFullScreenAdIsShownOnLoadRewardedAndClosed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = AdLoader2.loadAd(activity, "position", listener())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "shown", "reward", "closed"), events)
        assertTrue(handler != null && !handler.isReady)
    }

    @Test
    fun anAdInAContainerStaysShownAndPutsNothingThere() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val handler = AdLoader2.loadAd(activity, "position", container, listener())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "shown"), events)
        assertTrue(handler!!.isReady)
        assertEquals(0, container.childCount)
    }

    @Test
    fun anAdWhoseActivityIsFinishingFailsToShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdLoader2.loadAd(activity, "position", listener())
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "show failed"), events)
    }

    @Test
    fun noAdLoadsBeforeTheAppIsReady() {
        DeviceInfo4.setRegion("")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(null, AdLoader2.loadAd(activity, "position", listener()))
    }
}
