package com.calvevan.major.base.function.privacy.dialog

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calvevan.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConfigCenter2
import unnamed.DeviceInfo4
import unnamed.Options
import unnamed.PrivacyCallback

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

    @Test
    fun theAgreementLinkOpensItsPageForTheProductAndChannel() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ConfigCenter2.init(activity.application, Options.Builder().productId("p7").channel("store").build())
        val dialog = RallyPrivacyDialog()
        dialog.show(activity.supportFragmentManager, "privacy")
        shadowOf(Looper.getMainLooper()).idle()
        val text = dialog.requireView().findViewById<TextView>(R.id.privacy_text)
        val links = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        // (a phone's browser takes the whole address; with its hidden parts empty, a viewer of what is left stands in)
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("p7store")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.Page" } })
        links.forEach { it.onClick(text) }

        // The page addresses' hidden parts are empty: what is left is the product id and the channel.
        repeat(2) {
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("p7store", opened.dataString)
        }
        ConfigCenter2.init(activity.application, Options.Builder().build())
    }
}
