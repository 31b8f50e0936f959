package com.dalvebex.effects167019

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.dalvebex.effects167019.activity.AiPaiCombineActivity
import com.dalvebex.effects167019.dialog.AiPaiPermissionDialog
import com.dalvebex.effects167019.dialog.AiPaiSelectDialog
import com.dalvebex.effects167019.fragment.AiPaiHomeFragment
import unnamed.PermissionHelper2
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiPaiTemplatesTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun png(width: Int, height: Int): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /** Opens the home by its route in [activity]. */
    private fun openHome(activity: AppCompatActivity): AiPaiHomeFragment {
        val home = ARouter.getInstance().build("/167019/HomeFragment").navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return home as AiPaiHomeFragment
    }

    /** Taps a template on [home]: the choice of the photo's source comes up. */
    private fun chooseTemplate(home: AiPaiHomeFragment): AiPaiSelectDialog {
        val list = home.binding.rvTemplate
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home.childFragmentManager.findFragmentByTag("AiPaiSelectDialog") as AiPaiSelectDialog
    }

    @Test
    fun theHomeListsSixTemplatesAndAnAlbumChoiceAsksForStorageFirst() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = openHome(activity)
        assertEquals(6, home.binding.rvTemplate.adapter!!.itemCount)

        chooseTemplate(home).binding.tvPictureSelect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // no storage permission yet: the explainer comes before the system's request
        val explainer = home.childFragmentManager.findFragmentByTag("AiPaiPermissionDialog") as AiPaiPermissionDialog
        assertTrue(explainer.binding.tvTip.text.contains("存储权限"))
    }

    @Test
    fun theCameraGetsAFileOfTheAppsFileProviderAndItsPhotoReachesTheCombineScreenEvenIfTheAppWasKilledMeanwhile() {
        AiPaiCombineActivity.imageUri = null
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(activity.application).grantPermissions(*PermissionHelper2.PHONE_PERMISSIONS)
        chooseTemplate(openHome(activity)).binding.tvTakePicture.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        @Suppress("DEPRECATION")
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.calvevan.major.fileprovider", output.authority)

        // the system kills the app while the camera is in front, and brings it back from its saved state
        val saved = Bundle()
        controller.saveInstanceState(saved).pause().stop().destroy()
        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved).get()
        shadowOf(restored.application).clearNextStartedActivities()
        restored.activityResultRegistry.dispatchResult(camera.requestCode, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(output, AiPaiCombineActivity.imageUri)
        assertEquals(4, shadowOf(restored.application).nextStartedActivity.getIntExtra("type", -1))
    }

    @Test
    fun theCombineScreenPutsThePhotoOnTheChosenTemplate() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // the templates' host can't be reached from here: their pictures come from this test
        val template = png(300, 500)
        Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                    ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<InputStream> {
                        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) =
                            callback.onDataReady(ByteArrayInputStream(template))
                        override fun cleanup() {}
                        override fun cancel() {}
                        override fun getDataClass() = InputStream::class.java
                        override fun getDataSource() = DataSource.REMOTE
                    })
                override fun handles(model: GlideUrl) = model.toStringUrl().contains("aipai_tempate_")
            }
            override fun teardown() {}
        })
        val photo = File(context.cacheDir, "photo.png").apply { writeBytes(png(40, 40)) }
        AiPaiCombineActivity.imageUri = Uri.fromFile(photo)

        ARouter.getInstance().build("/167019/CombineActivity").withInt("type", 2).navigation(context)
        val combine = shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(AiPaiCombineActivity::class.java, combine).setup().get()
        assertEquals(2, activity.type)
        idleUntil { activity.binding.ivImg.drawable is BitmapDrawable }
        val shown: Bitmap = (activity.binding.ivImg.drawable as BitmapDrawable).bitmap
        assertEquals(300, shown.width)
        assertEquals(500, shown.height)
    }
}
