package com.eltaria.aiface

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import appserver.AppServer
import com.calvevan.major.business.net.AppConfigProvider
import com.eltaria.aiface.activity.ChangeFaceSavePhotoActivity
import com.eltaria.aiface.activity.SwapRecordActivity
import com.eltaria.aiface.fragment.BeautyFragment
import com.eltaria.aiface.fragment.ChangeHairFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The aiface screens open from their routes, as the app's navigation opens them. */
@RunWith(RobolectricTestRunner::class)
class AiFaceRoutesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun <T : Activity> open(path: String, type: Class<T>): T {
        ARouter.getInstance().build(path).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theSwapHistoryAsksTheServerAndShowsItsEmptyState() {
        val server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        try {
            val history = open("/aiface/SwapRecordActivity", SwapRecordActivity::class.java)
            val end = System.currentTimeMillis() + 20_000
            while (history.binding.emptyLayout.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(View.VISIBLE, history.binding.emptyLayout.visibility)
            assertEquals(View.GONE, history.binding.recyclerView.visibility)
        } finally {
            server.stop()
            System.clearProperty(AppConfigProvider.HOST_PROPERTY)
        }
    }

    @Test
    fun theSavedPhotoAdPageKeepsBackAndClosesByItsButton() {
        val page = open("/aiface/ChangeFaceSavePhotoActivity", ChangeFaceSavePhotoActivity::class.java)
        page.onBackPressed()
        assertFalse(page.isFinishing)
        page.binding.backButton.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theBeautyAndHairPagesPutANewPlayerOnScreenAfterTheirViewsAreRebuilt() {
        val beauty = ARouter.getInstance().build("/aiface/BeautyFragment").navigation() as BeautyFragment
        val hair = ARouter.getInstance().build("/aiface/ChangeHairFragment").navigation() as ChangeHairFragment
        for (page in listOf(beauty, hair)) {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // its view rebuilt, as on a return from the back stack
            host.supportFragmentManager.beginTransaction().detach(page).commitNow()
            host.supportFragmentManager.beginTransaction().attach(page).commitNow()
        }
        assertEquals(1, beauty.binding.videoContainer.childCount)
        assertEquals(1, hair.binding.previewContainer.childCount)
    }
}
