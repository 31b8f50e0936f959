package unnamed

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import com.xiang.yun.common.base.beans.wx.WxLoginResult
import com.xiang.yun.common.base.services.IUserService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's user: a WeChat sign-in result reaches UserSessionManager and the user is kept; the device's sign-in lets
 * AppLaunchManager fetch and keep the user's launch profile.
 */
@RunWith(RobolectricTestRunner::class)
class SdkSignInTest {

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
        assertEquals(200, manager.currentConfig.statusCode)
        assertTrue(manager.cacheValid)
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
