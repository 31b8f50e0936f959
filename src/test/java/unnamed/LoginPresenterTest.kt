package unnamed

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in through LoginPresenter: the server opens a session, the account is kept and the bus hears of it. */
@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {

    private lateinit var server: AppServer
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<LoginEvent>()

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        ARouter.openDebug()
        ARouter.init(app)
        NetworkLayerTest.registerAppProvider()
        EventBus.getDefault().register(this)
    }

    @After
    fun stopServer() {
        EventBus.getDefault().unregister(this)
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        events.add(event)
    }

    @Test
    fun aThirdPartySignInIsKeptAndAPasswordSignInWithoutItsFieldsFails() {
        val view = View()
        LoginPresenter(app, view).thirdPartyLogin("wx-user-9", "wx-token")
        view.await()
        assertEquals("signed in", view.outcome)
        assertEquals("wx-user-9", DeviceInfo6.getSecond())
        assertEquals(3, events.single().type)

        // with the privacy terms agreed, a password sign-in goes to the server; its field names are hidden (empty):
        // the server can't read them and refuses
        DeviceInfo4.setPrivacyAccepted(true)
        val second = View()
        LoginPresenter(app, second).login("phone", "app-1", "demo", "demo-password", "")
        second.await()
        assertTrue(second.outcome, second.outcome!!.contains("userName and password are needed"))
    }

    private class View : LoginView {
        var outcome: String? = null

        override fun onLoginSuccess() {
            outcome = "signed in"
        }

        override fun onLoginFailed(message: String) {
            outcome = message
        }

        fun await() {
            val end = System.currentTimeMillis() + 20_000
            while (outcome == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
