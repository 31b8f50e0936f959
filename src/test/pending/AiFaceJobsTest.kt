// Waits for unnamed.ReportParamsBuilder/StringConstants/DeviceInfo/StateChecks (services), AdLoader2 and
// AdDisplayController (adengine) and PermissionHelper2 (system) to compile: then move it to
// src/test/java/com/eltaria/aiface. It passed here with throwaway stand-ins of their missing pieces in place.
package com.eltaria.aiface

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.calvevan.major.business.net.AppConfigProvider
import com.eltaria.aiface.bean.AIFaceSwapState
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.oss.OssManager
import com.eltaria.aiface.repository.AIFaceRepository
import com.eltaria.aiface.vm.AIFaceTemplateViewModel
import com.eltaria.aiface.vm.ChangeAgeVM
import com.eltaria.aiface.vm.FaceRecordViewModel
import com.eltaria.aiface.vm.FaceSwapViewModel
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiFaceJobsTest {

    private lateinit var server: AppServer
    private val context = ApplicationProvider.getApplicationContext<Application>()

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

    private fun photo(size: Int) = File(context.cacheDir, "face$size.png").apply {
        ImageIO.write(BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", this)
    }

    /** Uploads through OssManager as the app does: the first upload only starts the client (and gives ""). */
    private fun upload(path: String): String {
        var url: String? = null
        OssManager.uploadImage(path) { url = it }
        val end = System.currentTimeMillis() + 20_000
        while ((url == null || url == "") && System.currentTimeMillis() < end) {
            if (url == "") {
                url = null
                OssManager.uploadImage(path) { url = it }
            }
            Thread.sleep(50)
        }
        return url!!
    }

    @Test
    fun templatesComePageByPageInTheCategoriesOrder() {
        val vm = AIFaceTemplateViewModel()
        vm.loadCategories()
        val categories = vm.categories.await()
        assertEquals(listOf("Portraits", "Couples", "Festival"), categories.map { it.name })
        vm.loadTemplates(categories[0].id, 0)
        val first = vm.previews.await()
        assertEquals(5, first.size)
        assertEquals(1, vm.totalPages())
        assertTrue(first.all { it.templateLink.startsWith(server.url()) && it.itemList.isNotEmpty() })
    }

    @Test
    fun anUploadedFaceIsCheckedAndSwappedUntilDoneThenListedInTheRecords() = runBlocking {
        val repository = AIFaceRepository()
        val small = repository.requestPicCheck(upload(photo(20).path))!!
        assertFalse(small.success)
        val face = upload(photo(200).path)
        assertTrue(repository.requestPicCheck(face)!!.success)

        val vm = FaceSwapViewModel()
        val template = AIFaceTemplatePreview(categoryId = "1", itemList = emptyList(), mainId = 101, templateName = "Studio light")
        // the day's first swap asks for the LTV, whose address is hidden: it is refused as low revenue
        vm.startSwap(context, template, arrayListOf(face))
        assertEquals(3, vm.state.await().status)
        vm.startSwap(context, template, arrayListOf(face))
        val done = vm.state.await { it.status == 2 }
        assertTrue(done.picComps!!.single().url.startsWith(server.url()))

        val records = FaceRecordViewModel()
        records.getRecord(0)
        val listed: List<AIFaceSwapState> = records.records.await()
        assertEquals(1, listed.size)
        assertEquals("Studio light", listed[0].templateName)
        assertEquals(2, listed[0].status)
    }

    @Test
    fun anAgeChangeWorksOnTheCheckedPicture() {
        val vm = ChangeAgeVM()
        OssManager.initOss()
        vm.compressFileToPath(photo(300).path)
        val compressed = vm.pathLiveData.await { !it.isNullOrEmpty() }!!
        vm.upload(compressed, 6)
        val check = vm.checkResult.await { it != null && it.imgOssUrl.isNotEmpty() }!!
        assertTrue(check.success)
        vm.requestAgeChangeWithIndex(check.imgOssUrl, 6)
        val result = vm.getResult().await()
        assertTrue(result!!.imageUrl.startsWith(server.url()))
    }
}
