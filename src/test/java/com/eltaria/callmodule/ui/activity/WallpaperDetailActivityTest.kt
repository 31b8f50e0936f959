package com.eltaria.callmodule.ui.activity

import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import com.eltaria.callmodule.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailActivityTest {

    private lateinit var server: AppServer

    @Before
    fun startServer() {
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    @Test
    fun theRoutedWallpaperShowsThePictureFromTheServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the @Autowired extras' names are hidden (empty): one extra fills the picture's url. ARouter's own start
        // of the activity needs the old support library, so the route is resolved and the intent started here.
        val postcard = ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
            .withString("", server.url() + "media/cover_21.png")
        LogisticsCenter.completion(postcard)
        val intent = Intent(app, postcard.destination).putExtras(postcard.extras)
        val activity = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()

        val picture = activity.findViewById<ImageView>(R.id.iv_wallpaper)
        settleUntil { picture.drawable is BitmapDrawable }
        // (setting it can't run here: Robolectric 4.18's WallpaperManager shadow needs an SDK 36 class)
    }

    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("not reached in time", done())
    }
}
