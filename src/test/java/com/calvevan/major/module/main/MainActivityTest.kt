package com.calvevan.major.module.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.calvevan.major.MajorApplication
import com.calvevan.major.R
import com.calvevan.major.base.function.privacy.dialog.BasePrivacyDialog
import com.calvevan.major.base.function.privacy.dialog.ZhenzhenPrivacyDialog
import com.calvevan.major.business.net.AppConfigProvider
import com.calvevan.major.business.shortcut.ShortcutManagerHelper
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.calvevan.major.business.web.fake.NewFakeFragment
import com.calvevan.major.module.mine.LoginActivity
import com.calvevan.major.module.mine.MineFrag
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.aiface.activity.ChangeFaceSavePhotoActivity
import com.eltaria.aiface.fragment.ChangeAgeFragment
import com.umeng.commonsdk.UMConfigure
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PatchConfig
import unnamed.PrivacyUtil
import unnamed.ShortcutIntentHelper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private var server: AppServer? = null

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    @Test
    fun theLauncherShowsTheTabsTheServerSends() {
        server = AppServer.start(0).also { System.setProperty(AppConfigProvider.HOST_PROPERTY, it.url()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabBar = activity.requireViewById<LinearLayout>(R.id.main_tab_bar)
        settleUntil { tabBar.childCount > 0 }

        assertEquals(listOf("Discover", "Tools", "Mine"), (0 until tabBar.childCount).map { (tabBar.getChildAt(it) as TextView).text })
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_tab_container) is NewFakeFragment)
        tabBar.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_tab_container) is MineFrag)
    }

    @Test
    fun withoutTheServerTheLauncherShowsTheTabsItKept() {
        server = AppServer.start(0).also { System.setProperty(AppConfigProvider.HOST_PROPERTY, it.url()) }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil { first.get().requireViewById<LinearLayout>(R.id.main_tab_bar).childCount > 0 }
        first.destroy()
        server!!.stop()
        server = null

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabBar = activity.requireViewById<LinearLayout>(R.id.main_tab_bar)
        settleUntil { tabBar.childCount > 0 }
        assertEquals(3, tabBar.childCount)
    }

    @Test
    fun aRouteOpensItsScreen() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ARouter.getInstance().build("/aiface/ChangeFaceSavePhotoActivity").navigation(launcher)

        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(ChangeFaceSavePhotoActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ChangeFaceSavePhotoActivity::class.java, intent).setup().get()
        screen.requireViewById<android.view.View>(com.eltaria.aiface.R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFragmentRouteReturnsItsFragmentWithTheExtras() {
        val fragment = ARouter.getInstance().build("/aiface/ChangeAgeFragment").withString("imageUrl", "face.jpg").navigation()
        assertTrue(fragment is ChangeAgeFragment)
        assertEquals("face.jpg", (fragment as ChangeAgeFragment).requireArguments().getString("imageUrl"))
    }

    @Test
    fun aSignInFromTheMineTabIsAnsweredByTheServer() {
        server = AppServer.start(0).also { System.setProperty(AppConfigProvider.HOST_PROPERTY, it.url()) }
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabBar = launcher.requireViewById<LinearLayout>(R.id.main_tab_bar)
        settleUntil { tabBar.childCount > 0 }
        tabBar.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        launcher.requireViewById<View>(R.id.mine_login).performClick()

        val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        screen.requireViewById<EditText>(R.id.login_user_name).setText("demo")
        screen.requireViewById<EditText>(R.id.login_password).setText("demo-password")
        screen.requireViewById<View>(R.id.login_submit).performClick()

        val message = screen.requireViewById<TextView>(R.id.login_message)
        settleUntil { message.text.isNotEmpty() }
        // the sign-in's field names are hidden (empty): the server reads no user name and refuses
        assertTrue(message.text.toString(), message.text.contains("userName and password are needed"))
    }

    @Test
    fun theShortcutClickThatOpensTheLauncherIsHandedOn() {
        val app = ApplicationProvider.getApplicationContext<MajorApplication>()
        val click = Intent(app, MainActivity::class.java)
            .putExtra(ShortcutIntentHelper.KEY_PARCEL, ShortcutParcel(ShortcutType.PIN_SHORT_WIFI, "wifi", "Wi-Fi", ""))

        Robolectric.buildActivity(MainActivity::class.java, click).setup()

        // a click on the pinned shortcut tells the app it is pinned (its click event goes to the analytics, which
        // collect nothing before the privacy terms are accepted)
        assertTrue(ShortcutManagerHelper.hasShortcut(app, "wifi"))
    }

    @Test
    fun agreeingToTheFirstStartsPrivacyDialogRunsTheStepsThatWaitForIt() {
        // the app's channel and the dialogs' channel keys are hidden (empty): they collide on the first, Zhenzhen's
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        privacyDialog(launcher).requireView().findViewById<View>(com.calvevan.base.R.id.btn_confirm).performClick()

        assertTrue(PatchConfig.isPrivacyAgreed())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // Umeng starts in full 3 s later
        settleUntil { UMConfigure.isInit() }
        assertTrue(UMConfigure.isInit())
    }

    @Test
    fun aRefusalIsKeptAndNotAskedAgain() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        privacyDialog(first).requireView().findViewById<View>(com.calvevan.base.R.id.btn_cancel).performClick()
        assertTrue(PrivacyUtil.isRejected())

        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.supportFragmentManager.fragments.none { it is BasePrivacyDialog<*> })
        assertFalse(PatchConfig.isPrivacyAgreed())
    }

    private fun privacyDialog(launcher: MainActivity) =
        launcher.supportFragmentManager.fragments.single { it is ZhenzhenPrivacyDialog } as ZhenzhenPrivacyDialog

    private fun settleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
