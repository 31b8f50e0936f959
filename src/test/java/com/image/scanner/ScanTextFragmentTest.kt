package com.image.scanner

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.image.scanner.activity.ScanCameraNewActivity
import com.image.scanner.dialog.ScanPermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScanTextFragmentTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun tapScan() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/scanner/ScanTextFragment").navigation(app) as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        (fragment as ScanTextFragment).binding.scanImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withItsPermissionsTheTextScanOpensTheCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        tapScan()
        val camera = shadowOf(app).nextStartedActivity
        assertEquals(ScanCameraNewActivity::class.java.name, camera.component!!.className)
        assertEquals("text", camera.getStringExtra(ScanCameraNewActivity.EXTRA_TYPE))
    }

    @Test
    fun withoutThemItExplainsFirst() {
        tapScan()
        assertTrue(ShadowDialog.getLatestDialog() is ScanPermissionDialog)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
