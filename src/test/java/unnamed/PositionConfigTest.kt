package unnamed

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A position's config through PositionConfigManager from the server stand-in, and its fallbacks. */
@RunWith(RobolectricTestRunner::class)
class PositionConfigTest {

    private lateinit var server: AppServer

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        ARouter.openDebug()
        ARouter.init(ApplicationProvider.getApplicationContext<Application>())
        NetworkLayerTest.registerAppProvider()
    }

    @After
    fun stopServer() {
        runCatching { server.stop() }
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    private class Answer : AdCallback {
        var config: PositionConfigBean? = null
        var errorCode: Int? = null

        override fun onAdLoaded(config: PositionConfigBean?) {
            this.config = config
        }

        override fun onError(code: Int, msg: String?) {
            errorCode = code
        }

        fun await(): Answer {
            val end = System.currentTimeMillis() + 20_000
            while (config == null && errorCode == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return this
        }
    }

    private fun request(positionId: String): Answer {
        val answer = Answer()
        val slot = AdSlot4.newBuilder().setLabel(positionId).setName("major").setTarget(answer).build()
        PositionConfigManager.getInstance(ApplicationProvider.getApplicationContext()).requestPosition(slot)
        return answer.await()
    }

    @Test
    fun aPositionsConfigComesFromTheServerWithItsUnitsInLoadOrder() {
        val config = request("1001").config!!
        assertEquals(listOf("gdt-splash-01", "csj-splash-01"), config.adConfig.map { it.adId })
        config.adConfig.forEach {
            assertEquals("1001", it.adPositionID)
            assertEquals("stg-splash", it.stgId)
        }
        assertFalse(config.isLocalCacheConfig)
        assertEquals("stg-splash", AdPositionCache.loadPositionConfig("1001")!!.stgId)
    }

    @Test
    fun whenTheServerFailsTheKeptConfigIsUsedElseTheErrorReachesTheListener() {
        request("1002")
        assertEquals(AD_CODE_NO_POSITION, request("9999").errorCode)

        server.stop()
        val kept = request("1002").config!!
        assertTrue(kept.isLocalCacheConfig)
        assertEquals(listOf("ks-insert-01", "bd-insert-01"), kept.adConfig.map { it.adId })
    }

    private companion object {
        const val AD_CODE_NO_POSITION = 1404
    }
}
