package unnamed

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.blizzard.tool.network.response.IResponse
import com.calvevan.major.business.net.AppConfigProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private lateinit var server: AppServer

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        ARouter.openDebug() // the manifest has no versionName, which ARouter's release-mode start reads
        ARouter.init(ApplicationProvider.getApplicationContext<Application>())
        registerAppProvider()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    @Test
    fun aRegisteredPushIdIsKeptAndReported() {
        val host = RouterServiceManager.getInstance().getService().prodHost
        val posted = Result<Any?>()
        DataMapUtils.buildJson(host + "push-service-api/api/pushId/post", mapOf("pushId" to "token-7", "type" to 3))
            .execute(posted)
        assertEquals("token-7", (posted.await() as org.json.JSONObject).getString("pushId"))

        val registered = Result<String>()
        DataMapUtils.buildJson(host + "push-service-api/api/pushId/checkCS", mapOf("type" to 3)).execute(registered)
        assertEquals("1", registered.await())
        val other = Result<String>()
        DataMapUtils.buildJson(host + "push-service-api/api/pushId/checkCS", mapOf("type" to 4)).execute(other)
        assertEquals("0", other.await())
    }

    @Test
    fun aTypedResponseIsParsedIntoItsBean() {
        val host = RouterServiceManager.getInstance().getService().prodHost
        val posted = Result<PushRecord>()
        DataMapUtils.buildJson(host + "push-service-api/api/pushId/post", mapOf("pushId" to "token-8", "type" to 5))
            .execute(object : IResponse<PushRecord> {
                override fun onSuccess(t: PushRecord) = posted.onSuccess(t)
                override fun onFailure(code: String?, msg: String?) = posted.onFailure(code, msg)
            })
        val record = posted.await()
        assertEquals(5, record.type)
        assertEquals("token-8", record.pushId)
    }

    @Test
    fun theServersRefusalReachesOnFailure() {
        val host = RouterServiceManager.getInstance().getService().prodHost
        val refused = Result<Any?>()
        DataMapUtils.buildJson(host + "push-service-api/api/pushId/post", mapOf("type" to 3)).execute(refused)
        refused.await(expectFailure = true)
        assertEquals(AppServer.CODE_BAD_REQUEST.toString(), refused.failureCode)

        val unknown = Result<Any?>()
        DataMapUtils.buildJson(host + "no/such/service", null).execute(unknown)
        unknown.await(expectFailure = true)
        assertEquals(AppServer.CODE_NO_ROUTE.toString(), unknown.failureCode)
    }

    @Test
    fun anUnreachableHostReachesOnFailure() {
        val host = RouterServiceManager.getInstance().getService().prodHost
        server.stop()
        val lost = Result<Any?>()
        DataMapUtils.buildJson(host + "push-service-api/api/pushId/checkCS", mapOf("type" to 1)).execute(lost)
        lost.await(expectFailure = true)
        assertEquals("-1", lost.failureCode)
    }

    class PushRecord {
        var type: Int = 0
        var pushId: String? = null
    }

    /** Collects one callback; await() runs the main looper (where Volley delivers) until it comes. */
    open class Result<T> : IResponse<T> {
        private var done = false
        private var value: T? = null
        var failureCode: String? = null

        override fun onSuccess(t: T) {
            value = t
            done = true
        }

        override fun onFailure(code: String?, msg: String?) {
            failureCode = code
            done = true
        }

        fun await(expectFailure: Boolean = false): T {
            val end = System.currentTimeMillis() + 20_000
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue("no answer", done)
            assertEquals("failure code $failureCode", expectFailure, failureCode != null)
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
    }

    companion object {
        /** What the ARouter route tables will hold for the app's provider (its @Route). */
        fun registerAppProvider() {
            val meta = RouteMeta.build(
                RouteType.PROVIDER, AppConfigProvider::class.java, "/app/config", "app", null, -1, Int.MIN_VALUE
            )
            ARouter.getInstance().addRouteGroup { routes -> routes[meta.path] = meta }
            val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
            val index = warehouse.getDeclaredField("providersIndex").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (index.get(null) as MutableMap<String, RouteMeta>)[AppProvider::class.java.name] = meta
        }
    }
}
