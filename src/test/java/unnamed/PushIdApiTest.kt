package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A push id is reported to the server through the app's host, and the server then knows the channel. */
@RunWith(RobolectricTestRunner::class)
class PushIdApiTest {

    private lateinit var server: AppServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        ARouter.openDebug()
        ARouter.init(app)
        NetworkLayerTest.registerAppProvider()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    @Test
    fun aReportedPushIdMarksItsChannel() {
        val api = PushIdApi.getInstance(app)
        val before = NetworkLayerTest.Result<String>()
        api.checkChannelStatus(6, before)
        assertEquals("0", before.await())

        val posted = NetworkLayerTest.Result<Any>()
        api.postPushId(6, "push-token-1", posted)
        assertEquals("push-token-1", (posted.await() as JSONObject).getString("pushId"))

        val after = NetworkLayerTest.Result<String>()
        api.checkChannelStatus(6, after)
        assertEquals("1", after.await())
    }

    @Test
    fun requestsGoToTheConfiguredHost() {
        assertEquals(server.url() + "a/b", ReportParamsBuilder.withHost("a/b"))
        // a debug build without a host file goes to the host of its net mode (the same one here)
        assertEquals(server.url(), ReportParamsBuilder.resolveHost(true))
    }

    @Test
    fun aPushIdWithoutATokenIsRefused() {
        val refused = NetworkLayerTest.Result<Any>()
        PushIdApi.getInstance(app).postPushId(7, "", refused)
        refused.await(expectFailure = true)
        assertEquals(AppServer.CODE_BAD_REQUEST.toString(), refused.failureCode)
    }
}
