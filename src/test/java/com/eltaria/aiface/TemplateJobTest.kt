package com.eltaria.aiface

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import com.eltaria.aiface.activity.FaceUploadActivity
import com.eltaria.aiface.activity.ImageSelectorActivity
import com.eltaria.aiface.activity.SwapSuccessDetailActivity
import com.eltaria.aiface.activity.TemplateDetailListActivity
import com.eltaria.aiface.adapter.TemplateDetailListAdapter
import com.eltaria.aiface.bean.AIFaceSwapState
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.fragment.SwapSuccessDetailFragment
import com.eltaria.aiface.guide.FaceNewUserDialog
import com.eltaria.aiface.fragment.TemplateDetailListFragment
import com.eltaria.aiface.oss.OssManager
import com.eltaria.aiface.vm.AIFaceTemplateViewModel
import com.eltaria.aiface.vm.FaceSwapViewModel
import com.eltaria.aiface.vm.FaceUploadViewModel
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AiFaceTemplateUtils
import unnamed.KeyValueStore2

/**
 * The template job as a person walks it: a category's templates, a template's detail, "make the same", a face picked
 * and uploaded, the swap, the result page. Where a screen stops on a hidden (empty) string, the walk notes the stop
 * and goes on from the next screen's route.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateJobTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppServer

    /**
     * What the main thread threw while the walk waited, or left to its uncaught-exception handler from a coroutine:
     * the screens' stops on hidden strings.
     */
    private val stops = ArrayList<Throwable>()

    @Before
    fun startServer() {
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> stops += e }
        server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        // the upload client, as the app's start makes it
        val oss = OssManager.initOss()
        settle { oss.isCompleted }
    }

    @After
    fun stopServer() {
        Thread.currentThread().uncaughtExceptionHandler = null
        server.stop()
        System.clearProperty(AppConfigProvider.HOST_PROPERTY)
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            } catch (e: RuntimeException) {
                stops += e
            }
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        var value: T? = null
        observeForever { if (accept(it)) value = it }
        settle { value != null }
        return value!!
    }

    /** Asserts the walk met a stop whose stack names [where], and forgets the stops. */
    private fun assertStoppedAt(where: String) {
        assertTrue("no stop at $where in $stops", stops.any { it.stackTraceToString().contains(where) })
        stops.clear()
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        val controller = Robolectric.buildActivity(type, intent)
        try {
            controller.setup()
        } catch (e: RuntimeException) {
            stops += e
        }
        return controller.get()
    }

    /** The device's gallery: the one [photo]. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)).apply { addRow(arrayOf<Any>(1L, photo!!.path)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            var photo: File? = null
        }
    }

    @Test
    fun aTemplateIsMadeWithAPickedFace() {
        // 1. a category's templates, as its page loads them. The page itself can't be drawn: the category tabs'
        // colours and the grid's refresh footer animation are hidden (Color.parseColor and Lottie throw), and the
        // grid's three argument keys collide.
        val templates = AIFaceTemplateViewModel()
        val categories = templates.apply { loadCategories() }.categories.await()
        assertEquals(listOf("Portraits", "Couples", "Festival"), categories.map { it.name })
        templates.loadTemplates(categories[0].id, 0)
        val page = templates.previews.await { it.isNotEmpty() }
        assertEquals(5, page.size)

        // 2. a template's detail, opened as a tap on the grid opens it: it stops at the saved faces' store, whose
        // database name is hidden (Room refuses an empty one)
        TemplateDetailListFragment.updateTemplates(page, 2, categories[0].id, templates.currentPage())
        val template = page[2]
        val details = start(TemplateDetailListActivity::class.java, Intent(app, TemplateDetailListActivity::class.java))
        settle { stops.isNotEmpty() }
        assertStoppedAt("UserFaceManager.getDatabase")
        // a pull to refresh loads the category's first page again; a new list that drops the shown template drops
        // its page too
        val list = details.supportFragmentManager.fragments.filterIsInstance<TemplateDetailListFragment>().single()
        val pager = list.binding.pager.adapter as TemplateDetailListAdapter
        // (the stop came before the pager's layout: its binding of the shown page asks the page's id, as here)
        pager.getItemId(2)
        assertTrue(pager.containsItem(template.mainId))
        list.binding.refreshLayout.autoRefresh()
        val listTemplates = ViewModelProvider(list)[AIFaceTemplateViewModel::class.java]
        listTemplates.templatesLiveData.await()
        assertEquals(1, listTemplates.currentPage())
        pager.setPreviews(page.take(2))
        assertFalse(pager.containsItem(template.mainId))

        // 3. "make the same" with no face kept asks for a photo: the tip's permission names are hidden, and the photo
        // it leads to goes to the upload page by a hidden route. The upload page opens from its route here, with the
        // template under the (hidden, empty) key the app hands it by.
        val uploadIntent = routeIntent("/aiface/FaceUploadActivity") { withSerializable("", template) }
        val upload = start(FaceUploadActivity::class.java, uploadIntent)
        // no photo yet: the check fails and the page offers to pick one; its animation's URL is hidden (Lottie throws)
        settle { upload.binding.resultLayout.visibility == View.VISIBLE && stops.isNotEmpty() }
        assertStoppedAt("Unable to parse composition")

        // 4. a face photo picked in the gallery, uploaded to the server and checked: the page hands it on and closes
        // (keeping it in the saved faces' store stops at the store's hidden name)
        Gallery.photo = File(app.cacheDir, "face.png").apply {
            ImageIO.write(BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", this)
        }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        upload.binding.pickButton.performClick()
        val pick = shadowOf(upload).nextStartedActivityForResult
        val picker = start(ImageSelectorActivity::class.java, pick.intent)
        val photos = picker.binding.recyclerView
        settle { photos.findViewHolderForAdapterPosition(3) != null }
        photos.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        shadowOf(upload).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle { upload.isFinishing }
        val check = ViewModelProvider(upload)[FaceUploadViewModel::class.java].checkResult.value!!
        assertTrue(check.success)
        val face = check.imgOssUrl
        assertTrue(face.startsWith(server.url()))

        // 5. the swap: the swap page's extras' keys are hidden and collide (the template stands where its list of
        // photos is read), so it is requested here as that page does. The first swap of the day checks the day's ad
        // revenue: building that request stops at the device's Android id, whose setting name is hidden (null where
        // text is wanted). The day's check is marked before that, so the next try goes on.
        val swap = FaceSwapViewModel()
        swap.startSwap(app, template, arrayListOf(face))
        settle { KeyValueStore2.getLong("", 0L) > 0 }
        swap.startSwap(app, template, arrayListOf(face))
        val done: AIFaceSwapState = swap.state.await { it.status == 2 }
        val result = done.picComps!![0].url

        // 6. the result page, from its route with the swapped template as the swap page hands it on: it shows the
        // picture the server made (starting its video stops at AudioFocusHelper: the audio service's name is hidden)
        val swapped: AIFaceTemplatePreview = AiFaceTemplateUtils.copyWithLink(template, result)
        val resultIntent = routeIntent("/aiface/SwapSuccessDetailActivity") {
            withSerializable("templatePreview", swapped).withInt("sourceType", 1)
        }
        val resultPage = start(SwapSuccessDetailActivity::class.java, resultIntent)
        val detail = resultPage.supportFragmentManager.fragments.filterIsInstance<SwapSuccessDetailFragment>().single()
        assertEquals(result, detail.preview!!.itemList[0].templateLink)
        settle { picture(detail.binding.previewImage.drawable) }
        assertStoppedAt("AudioFocusHelper")
        // its view rebuilt (as on a return from the back stack), the page puts its new player on screen again
        try {
            resultPage.supportFragmentManager.beginTransaction().detach(detail).commitNow()
            resultPage.supportFragmentManager.beginTransaction().attach(detail).commitNow()
        } catch (e: RuntimeException) {
            stops += e
        }
        assertStoppedAt("AudioFocusHelper")
        assertEquals(detail.videoPlayer, detail.container.getChildAt(0))
    }

    @Test
    fun theGuideShowsAFirstCategoryTemplate() {
        // the new-user guide from its route: it plays one of the first category's templates; its swap starts at once
        // (the A/B group that waits 5 s is hidden) and stops at its loading animation, whose asset name is hidden
        val guide = start(FaceNewUserDialog::class.java, routeIntent("/aiface/FaceNewUserDialog") { withInt("entryType", 3) })
        settle { guide.binding.videoContainer.childCount == 1 && stops.isNotEmpty() }
        assertStoppedAt("Unable to parse composition")
    }

    /** A picture loaded into a view (cross-faded in from its placeholder). */
    private fun picture(drawable: Drawable?): Boolean =
        drawable is BitmapDrawable || drawable is TransitionDrawable && picture(drawable.getDrawable(drawable.numberOfLayers - 1))

    private fun routeIntent(path: String, extras: Postcard.() -> Unit): Intent {
        ARouter.getInstance().build(path).apply(extras).navigation(app)
        return shadowOf(app).nextStartedActivity
    }
}
