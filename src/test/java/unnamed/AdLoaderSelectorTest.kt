package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import com.xiang.yun.major.adcore.ad.loader.AdLoader
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pick between a kept ad and a new load of a position whose server config keeps ads. */
@RunWith(RobolectricTestRunner::class)
class AdLoaderSelectorTest {

    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        ARouter.openDebug()
        ARouter.init(ApplicationProvider.getApplicationContext())
        NetworkLayerTest.registerAppProvider()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    /** The reward position's config as the server sends it (it keeps loaded ads). */
    private fun fetchRewardPosition(): PositionConfigBean {
        var config: PositionConfigBean? = null
        val slot = AdSlot4.newBuilder().setLabel(POSITION).setName("major").setTarget(object : AdCallback {
            override fun onAdLoaded(bean: PositionConfigBean?) {
                config = bean
            }

            override fun onError(code: Int, msg: String?) = Unit
        }).build()
        PositionConfigManager.getInstance(ApplicationProvider.getApplicationContext()).requestPosition(slot)
        val end = System.currentTimeMillis() + 20_000
        while (config == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return config!!
    }

    /** A loader of the unit at the given price (each on its own copy of the unit). */
    private fun rewardLoader(unit: PositionConfigBean.PositionConfigItem, ecpm: Double): AdLoader {
        val item = JSON.parseObject(JSON.toJSONString(unit), PositionConfigBean.PositionConfigItem::class.java)
        item.thirdEcpm = ecpm
        return RewardVideoAdAdapter(
            ApplicationProvider.getApplicationContext(), PlaceholderAdSource("BAIDU"), item, null, null, POSITION
        )
    }

    @Test
    fun aKeptAdIsPickedOverALowerPricedLoadAndLeftForAHigherOne() {
        val unit = fetchRewardPosition().adConfig.single()
        val kept = rewardLoader(unit, 85.5)
        kept.reportAndLoad()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(kept.isLoaded)
        AdCacheManager.getDebugLogger().registerLoader(POSITION, kept)
        val handler = XYAdHandler(ApplicationProvider.getApplicationContext(), XYAdRequest(POSITION), null)

        assertNull(AdLoaderSelector.selectBestLoader(POSITION, handler, rewardLoader(unit, 120.0), false, true))
        assertSame(kept, AdLoaderSelector.selectBestLoader(POSITION, handler, rewardLoader(unit, 20.0), false, false))
        assertTrue(kept.isUsed)
    }

    private companion object {
        const val POSITION = "1003"
    }
}
