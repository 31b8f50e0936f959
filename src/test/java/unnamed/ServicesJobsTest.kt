package unnamed

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.ReportService
import appserver.SdkService
import com.alibaba.android.arouter.launcher.ARouter
import com.android.volley.Response
import com.android.volley.VolleyError
import com.blankj.utilcode.util.RomUtils
import com.calvevan.major.business.net.AppConfigProvider
import com.calvevan.major.business.web.fake.FakeCommonWebActivity
import com.xiang.yun.common.base.beans.wx.WxLoginResult
import com.xiang.yun.common.base.services.IUserService
import com.xiang.yun.common.base.services.function.FunctionInnerBuy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWebView
import wendu.dsbridge.DWebView
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's services against the server stand-in: the SDK's start, a purchase, a download, the traffic page's figures,
 * and the SDK's user (a WeChat sign-in kept by UserSessionManager; the device's sign-in bringing AppLaunchManager's
 * launch profile).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesJobsTest {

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
    fun theSdkStartAfterTheTermsReportsTheDeviceToTheServer() {
        DeviceInfo4.setPrivacyAccepted(true)
        val before = SdkService.reports().size
        // as MajorApplication starts it, once the terms are agreed
        AppInitializer.initAfterConsent(app, SdkInitializer.getAppSettings(), ConsentChecker { PatchConfig.isPrivacyAgreed() }, null)
        awaitUntil { SdkService.reports().drop(before).any { it.getBooleanValue("firstStart") } }
        val first = SdkService.reports().drop(before).first { it.getBooleanValue("firstStart") }
        assertEquals("start-report", first.getString("path"))
        assertEquals(SdkInitializer.getDeviceId(app), first.getString("deviceId"))
        assertTrue(AppInitializer.isEnabled())
        // the device's OAID (OaidManager) is kept for the SDK
        awaitUntil { SdkInitializer.getCache().getOaid().isNotEmpty() }
    }

    @Test
    fun withoutTheTermsTheSdkDoesNotStart() {
        val before = SdkService.reports().size
        AppInitializer.initAfterConsent(app, SdkInitializer.getAppSettings(), ConsentChecker { false }, null)
        idle(2_000)
        assertFalse(AppInitializer.isEnabled())
        assertEquals(before, SdkService.reports().size)
    }

    @Test
    fun aPurchaseEndsAtTheServersAnswerBeforeAnyPayment() {
        val before = ReportService.reports().size
        var error: AdErrorInfo? = null
        var answer: VolleyError? = null
        val shop = CommerceManager(app)
        shop.api = object : ApiClient(app) { // the order's request, its failure seen on its way to the order
            override fun bookSeats(a: String?, b: String?, c: Int, d: Int, ok: Response.Listener<JSONObject>, no: Response.ErrorListener) =
                super.bookSeats(a, b, c, d, ok) { answer = it; no.onErrorResponse(it) }
        }
        shop.orderWithCommodity(null, 1, FunctionInnerBuy.OrderConfig("vip-month", 1), { fail("paid") }, { error = it })
        awaitUntil { error != null }
        // the order reached the server (its hidden, now empty, field names collapse into one: the pay type)
        assertTrue(ReportService.reports().drop(before).any { it[""] == 1 })
        // the answer's status and data are read under hidden (empty) keys: the status passes as a success, the data
        // it lacks is handed on as an empty text, which is no JSON, so the order ends there, before WeChat Pay
        assertEquals("End of input at character 0 of ", answer!!.cause!!.message)
    }

    @Test
    fun aStrategyFileIsDownloadedFromTheServer() {
        var path: String? = null
        FileDownloader(AdStrategyManager.getInstance()).fetchIfStale("strategy-test", server.url() + "media/cover_11.png",
            object : AdLoadCallback<String> {
                override fun onSuccess(result: String) {
                    path = result
                }
            })
        awaitUntil { path != null }
        assertArrayEquals(File(AppServer.dataDir(), "media/cover_11.png").readBytes(), File(path!!).readBytes())

        // a file the server doesn't have is a failed download, not a strategy file
        var answer: String? = null
        val downloader = FileDownloader(AdStrategyManager.getInstance())
        downloader.fetchIfStale("strategy-missing", server.url() + "media/none.png",
            object : AdLoadCallback<String> {
                override fun onSuccess(result: String) {
                    answer = "saved as $result"
                }

                override fun onError(msg: String) {
                    answer = msg
                }
            })
        // asked for again while it is on its way, the second caller is answered at once
        var again: String? = null
        downloader.fetchIfStale("strategy-missing", server.url() + "media/none.png",
            object : AdLoadCallback<String> {
                override fun onError(msg: String) {
                    again = msg
                }
            })
        assertNotNull(again)
        awaitUntil { answer != null }
        assertEquals("HTTP 404", answer)
    }

    @Test
    fun theWebPageReadsTheNetSpeedThroughTheTrafficBridge() {
        val page = Robolectric.buildActivity(FakeCommonWebActivity::class.java).setup().get()
        idle(0)
        val web = findWeb(page.window.decorView)
        val shadow = shadowOf(web) as ShadowWebView
        ShadowTrafficStats.setTotalRxBytes(1_000)
        ShadowTrafficStats.setTotalTxBytes(500)
        assertEquals("", web.call("getCurrentNetSpeed", """{"data":{},"_dscbstub":"speed"}"""))
        awaitUntil { shadow.lastEvaluatedJavascript?.startsWith("speed(") == true }

        ShadowTrafficStats.setTotalRxBytes(9_000)
        ShadowTrafficStats.setTotalTxBytes(2_500)
        idle(2_000)
        web.call("getCurrentNetSpeed", """{"data":{},"_dscbstub":"speed2"}""")
        awaitUntil { shadow.lastEvaluatedJavascript?.startsWith("speed2(") == true }
        // the answer's keys are hidden (now empty): the second one, the received bytes a second, is what stays
        assertTrue(shadow.lastEvaluatedJavascript, shadow.lastEvaluatedJavascript!!.contains("\\\"\\\":4000"))
    }

    @Test
    fun theFlowNotificationIsPostedOnVivo() {
        ShadowBuild.setManufacturer("vivo")
        ShadowBuild.setBrand("vivo")
        RomUtils::class.java.getDeclaredField("bean").apply { isAccessible = true }.set(null, null)
        KeyValueStore2.putString("device_info.token", "token-1")
        FlowNotifier.showFlowNotification(app)
        idle(1_500)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // its content intent names the launcher by a hidden (now empty) class name: it has none
        val posted = shadowOf(manager).getNotification(40)
        assertEquals(com.elravo.flownotify.R.layout.layout_default_flow_notify, posted.contentView.layoutId)
    }

    @Test
    fun aWeChatSignInIsBoundToTheDevicesUserAndKept() {
        val users = ServiceLocator.get(IUserService::class.java) as UserService
        // as WeChat's answer hands the account over
        users.wxLogin.onLoginResult(WxLoginResult("open-7", "union-7", WxLoginResult.UserInfo("Lin", "https://img/7.png")))
        awaitUntil { users.wxUserInfo != null }
        assertTrue(users.wxUserInfo.isBindWeixinFlag)
        assertEquals("Lin", users.wxUserInfo.nickName)
    }

    @Test
    fun theDevicesSignInBringsTheLaunchProfileWhichIsKept() {
        val manager = AppLaunchManager.getInstance()
        manager.postStateChange(1) // the phone permission (PermissionManager)
        manager.postStateChange(3) // the OAID (OaidManager)
        ServiceLocator.get(IUserService::class.java).loginByAdHead({ }, { }) // the device's sign-in
        awaitUntil { AppStorage.getInstance().profile != null }
        // the server answers the device's user id; the profile reads its fields under hidden (empty) keys, so it
        // brings the parser's defaults: no channel, and the channel's ads on
        assertEquals("", AppStorage.getInstance().profile.name)
        assertTrue(AppStorage.getInstance().profile.shuffle && manager.isChannelReady() && manager.cacheValid)

        // a first launch's config, kept once the terms are agreed, refreshes the ads' config at once, not later
        DeviceInfo4.setPrivacyAccepted(true)
        manager.storeConfig("", true, 0, false, false, null)
        manager.storeConfig("", true, 0, true, false, null)
        assertFalse(manager.pendingPermission)
    }

    private fun findWeb(view: android.view.View): DWebView = when (view) {
        is DWebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull {
            runCatching { findWeb(view.getChildAt(it)) }.getOrNull()
        }.first()
        else -> throw NoSuchElementException()
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
    }

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("not reached in time", done())
    }
}
