package com.calvevan.major.module.main

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import appserver.AppServer
import com.calvevan.major.R
import com.calvevan.major.business.net.AppConfigProvider
import com.calvevan.major.business.web.fake.NewFakeFragment
import com.calvevan.major.module.mine.MineFrag
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.aiface.activity.ChangeFaceSavePhotoActivity
import com.eltaria.aiface.fragment.ChangeAgeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    private fun settleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
