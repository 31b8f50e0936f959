package unnamed

import android.app.Activity
import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start options (PatchConfig.init) reach the SDK's settings, and the state checks the screens ask. */
@RunWith(RobolectricTestRunner::class)
class StartOptionsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        Utils.init(app)
        ARouter.openDebug()
        ARouter.init(app)
        registerToolConfig()
    }

    private fun start(debug: Boolean) = PatchConfig.init(
        app,
        PatchConfig.SingletonHolder(
            productId = "p-42", isDebugMode = debug, defaultChannel = "store", buglyAppId = "b", umengAppKey = "um-key",
            saServerUrl = "https://sa", saServerUrlTest = "https://sa-test", xmAppId = "", xmAppKey = "",
            appIconId = 0, wxAppId = "wx", wxAppSecret = "", oppoAppKey = "", oppoAppSecret = "", meizuAppId = "",
            meizuAppKey = "", debug = debug, hwAppId = "", originalLaunchCls = Activity::class.java,
            newLaunchCls = Activity::class.java
        ),
        object : PatchConfig.ExceptionHandlerProvider {}
    )

    @Test
    fun theStartOptionsAnswerTheSdksSettings() {
        start(debug = false)
        val settings = RouterServiceManager.getInstance().params
        assertEquals("p-42", settings.prdId)
        assertEquals(1, settings.netMode)
        assertEquals("um-key", RouterServiceManager.getInstance().config.appKey)
        assertTrue(NetworkGate.isNetworkMatched())
        // no channel is set: the default one stands
        assertEquals("store", settings.channel)
    }

    @Test
    fun aDebugStartTalksToTheTestServers() {
        start(debug = true)
        assertEquals(0, RouterServiceManager.getInstance().params.netMode)
        assertFalse(NetworkGate.isNetworkMatched())
        PatchConfig.setLogEnabled(true)
        assertTrue(NetworkGate.isEnabled())
        PatchConfig.setLogEnabled(false)
        assertFalse(NetworkGate.enabled)
    }

    @Test
    fun theAppIsReadyOnceARegionIsKnownAndPrivacyIsAccepted() {
        DeviceInfo4.setRegion("r1")
        assertFalse(StateChecks.isReady())
        DeviceInfo4.setPrivacyAccepted(true)
        assertTrue(StateChecks.isReady())
        assertTrue(StateChecks.isTrackingEnabled())
        DeviceInfo4.setRegion("")
        assertFalse(StateChecks.isReady())
        // no flavor flag is set
        assertFalse(StateChecks.isSpecialActive())
    }

    @Test
    fun theDeviceIdIsWithheldUntilPrivacyIsAccepted() {
        DeviceIdHelper.cachedDeviceId = ""
        // the id's setting name is hidden (empty)
        Settings.Secure.putString(app.contentResolver, "", "android-7")
        assertEquals("", DeviceIdHelper.getDeviceId(app))
        DeviceInfo4.setPrivacyAccepted(true)
        assertEquals("android-7", DeviceIdHelper.getDeviceId(app))
        DeviceIdHelper.cachedDeviceId = ""
    }

    companion object {
        /** What the route tables hold for the SDK's settings provider (its @Route). */
        fun registerToolConfig() {
            val meta = RouteMeta.build(
                RouteType.PROVIDER, ToolConfigServiceImpl::class.java, "/toolconfig/config", "toolconfig", null, -1,
                Int.MIN_VALUE
            )
            ARouter.getInstance().addRouteGroup { routes -> routes[meta.path] = meta }
            val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
            val index = warehouse.getDeclaredField("providersIndex").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (index.get(null) as MutableMap<String, RouteMeta>)[ToolConfigService::class.java.name] = meta
        }
    }
}
