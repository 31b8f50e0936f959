package unnamed

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tool-launch provider asks the server whether this device's data may be collected, and keeps the answer. */
@RunWith(RobolectricTestRunner::class)
class ToolLaunchProviderTest {

    private lateinit var server: AppServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        ARouter.openDebug()
        ARouter.init(app)
        NetworkLayerTest.registerAppProvider()
        val meta = RouteMeta.build(RouteType.PROVIDER, ToolLaunchProvider::class.java, PATH, "toollaunch", null, -1, Int.MIN_VALUE)
        ARouter.getInstance().addRouteGroup { routes -> routes[PATH] = meta }
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    @Test
    fun aDeviceTheServerExcludesHasCollectionTurnedOff() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-collection-off")
        val provider = ARouter.getInstance().build(PATH).navigation() as NotificationPermissionProvider
        val answer = NetworkLayerTest.Result<Boolean>()
        provider.checkNotificationEnabled { answer.onSuccess(it) }
        assertFalse(answer.await())
        assertFalse(PrivacyUtil.isDataCollectEnabled())

        // asked again within 15 s: the kept answer, no new request
        server.stop()
        var again: Boolean? = null
        provider.checkNotificationEnabled { again = it }
        assertEquals(false, again)
    }

    private companion object {
        const val PATH = "/toollaunch/provider/ToolLaunchService"
    }
}
