package com.eltaria.aiface

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import com.calvevan.major.module.main.MainActivity
import com.eltaria.aiface.activity.BeautyUploadActivity
import com.eltaria.aiface.activity.ChangeAgeUploadActivity
import com.eltaria.aiface.activity.FIxPictureUploadActivity
import com.eltaria.aiface.activity.ImageSelectorActivity
import com.eltaria.aiface.adapter.ChangeAgeAdapter
import com.eltaria.aiface.bean.ChangeAgeResultBean
import com.eltaria.aiface.vm.ChangeAgeVM
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AiFaceProvider

@RunWith(RobolectricTestRunner::class)
class AiFaceJobsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    companion object {
        // one server for the class, started before the app, whose start sets up the upload client (OssManager keeps
        // it, and its address, for the app's life)
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer.start(0)
            System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(AppConfigProvider.HOST_PROPERTY)
        }
    }

    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { if (accept(it)) value = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 20_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        removeObserver(observer)
        return value ?: throw AssertionError("no value")
    }

    @Test
    fun anUploadScreensFirstUploadReachesItsResult() {
        // the screen's @Autowired extra names are hidden (empty): the one extra is the photo
        val (screen, result) = uploadByRoute("/aiface/BeautyUploadActivity", BeautyUploadActivity::class.java, "", photo(300).path)
        assertTrue(result.imageUrl.startsWith(server.url()))
        assertTrue(savesTheAgedPicture(screen, R.id.iv_save))
    }

    @Test
    fun theFixScreensSaveKeepsItsFixedPicture() {
        val (screen, _) = uploadByRoute("/aiface/FIxPictureUploadActivity", FIxPictureUploadActivity::class.java, "", photo(300).path)
        assertTrue(savesTheAgedPicture(screen, R.id.tv_save))
    }

    @Test
    fun theUploadScreensAndThePhotoPickerOpenAsOnAPhone() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (route in listOf("/aiface/ChangeAgeFaceUploadActivity", "/aiface/ChangeHairUploadActivity", "/aiface/FIxPictureUploadActivity")) {
            ARouter.getInstance().build(route).navigation(launcher)
            assertNotNull(route, shadowOf(launcher).nextStartedActivity)
        }
        val upload = Robolectric.buildActivity(BeautyUploadActivity::class.java).setup().get()
        upload.findViewById<View>(R.id.fl_select).performClick()
        assertEquals(ImageSelectorActivity::class.java.name, shadowOf(upload).nextStartedActivity.component!!.className)
        // (the picker's camera tile asks PermissionHelper2 with a hidden, empty, permission name, which it refuses
        // with an exception: CameraActivity, declared, isn't reached)
    }

    /** Opens an upload screen by its route, as the app's navigation does, with the photo as its one extra, and waits
     * for the effect's result. */
    private fun <T : ComponentActivity> uploadByRoute(route: String, screen: Class<T>, extra: String, photo: String): Pair<T, ChangeAgeResultBean> {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        appStarted()
        ARouter.getInstance().build(route).withString(extra, photo).navigation(launcher)
        val activity = Robolectric.buildActivity(screen, shadowOf(launcher).nextStartedActivity).setup().get()
        return activity to ViewModelProvider(activity)[ChangeAgeVM::class.java].resultLiveData.await { it != null }!!
    }

    /** Waits for the app's start to set up the AI face module's upload client. */
    private fun appStarted() {
        val module = ARouter.getInstance().navigation(AiFaceProvider::class.java)
        val end = System.currentTimeMillis() + 20_000
        while (!module.isReady && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A blue photo (its sepia, the server's aged picture, is brownish: more red than blue). */
    private fun photo(size: Int) = File(context.cacheDir, "face$size.png").apply {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color.BLUE; fillRect(0, 0, size, size) }
        ImageIO.write(image, "png", this)
    }

    @Test
    fun theAgeScreenOpenedByItsRouteShowsTheAgedPhoto() {
        val photo = photo(300).path
        val (screen, _) = uploadByRoute("/aiface/ChangeAgeFaceUploadActivity", ChangeAgeUploadActivity::class.java, "imagePath", photo)
        shadowOf(Looper.getMainLooper()).idle()
        val ages = screen.findViewById<RecyclerView>(R.id.rv_age).adapter as ChangeAgeAdapter
        // the photo is the original's, and the age the screen asks first (6) is selected with the stand-in's aged
        // image, the loading layer gone
        assertEquals(photo, ages.getItem(0)!!.imgUrl)
        assertEquals(1, ages.getSelectedPosition())
        assertTrue(ages.getItem(1)!!.imgUrl.startsWith(server.url()))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.fl_loading).visibility)

        assertTrue(savesTheAgedPicture(screen, R.id.tv_save))
    }

    /** Whether the screen's save keeps the aged picture that it shows, not the photo shown before it (once the
     * picture has loaded): the saved picture is brownish, not blue. */
    private fun savesTheAgedPicture(screen: Activity, save: Int): Boolean {
        var brownish = false
        val end = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            screen.findViewById<View>(save).performClick()
            val file = screen.externalCacheDir!!.listFiles { f -> f.name.all(Char::isDigit) }!!.maxByOrNull { it.name }
            val saved = file?.let { ImageIO.read(it).getRGB(150, 150) } ?: 0
            brownish = (saved shr 16 and 0xff) > (saved and 0xff)
        } while (!brownish && System.currentTimeMillis() < end)
        return brownish
    }
}
