package com.dalvebex.effects167019.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AiPaiDialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fm = activity.supportFragmentManager

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun permissionDialogShowsItsTipAndConfirmRunsTheCallbackAfterClosing() {
        val dialog = AiPaiPermissionDialog.show(fm, "Camera and storage are needed")
        var confirmed = 0
        dialog.onConfirm = { confirmed++ }
        idle()
        assertEquals("Camera and storage are needed", dialog.binding.tvTip.text.toString())
        assertTrue(dialog.binding.root.clipToOutline)

        dialog.binding.tvConfirm.performClick()
        idle()
        assertEquals(1, confirmed)
        assertNull(fm.findFragmentByTag("AiPaiPermissionDialog"))
    }

    @Test
    fun permissionDialogCancelClosesWithoutConfirming() {
        val dialog = AiPaiPermissionDialog.show(fm, "tip")
        var confirmed = 0
        dialog.onConfirm = { confirmed++ }
        idle()
        dialog.binding.tvCancel.performClick()
        idle()
        assertEquals(0, confirmed)
        assertNull(fm.findFragmentByTag("AiPaiPermissionDialog"))
    }

    @Test
    fun selectDialogReportsTheChosenSourceAndCloseReportsNothing() {
        val chosen = mutableListOf<Int>()
        val first = AiPaiSelectDialog.show(fm).apply { onSelected = { chosen += it } }
        idle()
        first.binding.tvPictureSelect.performClick()
        idle()
        val second = AiPaiSelectDialog.show(fm).apply { onSelected = { chosen += it } }
        idle()
        second.binding.tvTakePicture.performClick()
        idle()
        val third = AiPaiSelectDialog.show(fm).apply { onSelected = { chosen += it } }
        idle()
        third.binding.ivClose.performClick()
        idle()
        assertEquals(listOf(1, 0), chosen)
        assertNull(fm.findFragmentByTag("AiPaiSelectDialog"))
    }
}
