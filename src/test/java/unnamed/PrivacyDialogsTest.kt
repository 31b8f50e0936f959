package com.calvevan.major.base.function.privacy.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.calvevan.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceInfo4
import unnamed.PrivacyCallback

// Pending: comes into src/test/java once BasePrivacyDialog compiles (PrivacyPageLauncher waits for
// DeviceInfoHelper and IModuleSceneAdService's page-url members).
@RunWith(RobolectricTestRunner::class)
class PrivacyDialogsTest {

    private fun answer(dialog: BasePrivacyDialog<*>, buttonId: Int): List<Boolean> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        dialog.setCallback(PrivacyCallback { agreed -> answers += agreed; DeviceInfo4.setPrivacyAccepted(agreed) })
        dialog.show(activity.supportFragmentManager, "privacy")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<android.view.View>(buttonId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("privacy"))
        return answers
    }

    @Test
    fun agreeingRecordsConsentThroughTheCallback() {
        assertEquals(listOf(true), answer(RallyPrivacyDialog(), R.id.agree_button))
        assertEquals(true, DeviceInfo4.isPrivacyAccepted())
    }

    @Test
    fun eachDialogAnswersWithItsOwnButtons() {
        assertEquals(listOf(false), answer(ZhenzhenPrivacyDialog(), R.id.btn_cancel))
        assertEquals(listOf(true), answer(IndignantPrivacyDialog(), R.id.tv_agreement))
        assertEquals(listOf(false), answer(HaiyuanyuPrivacyDialog(), R.id.btn_disagree))
    }
}
