package com.eltaria.callmodule.call

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.InCallAdapter
import android.telecom.Phone
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.data.model.ThemeData
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import unnamed.ThemeRepository

@RunWith(RobolectricTestRunner::class)
class CallShowInCallServiceTest {

    @After
    fun forgetTheRom() {
        // RomUtils keeps the ROM it found for the process
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
    }

    @Test
    fun aRingingCallShowsTheSetThemeWithTheCallersNumberUntilItEnds() {
        // the call show that was set: the current theme, its video downloaded
        val video = File(ApplicationProvider.getApplicationContext<Application>().filesDir, "101.mp4")
        video.writeBytes(byteArrayOf(0))
        ThemeRepository.themeBox.removeAll()
        ThemeRepository.saveTheme(ThemeData(id = "101", path = video.path, isTheme = true, isCurrentTheme = true))
        // a vivo phone: CallView's answer buttons ask Lottie for animations by hidden (empty) asset names, and
        // Lottie throws on the main thread when such a load fails, so only VivoCallView, without them, can show
        ShadowBuild.setBrand("vivo")
        ShadowBuild.setManufacturer("vivo")
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)

        val call = ReflectionHelpers.callConstructor(
            Call::class.java,
            ClassParameter.from(Phone::class.java, null),
            ClassParameter.from(String::class.java, "call-1"),
            ClassParameter.from(InCallAdapter::class.java, null),
            ClassParameter.from(String::class.java, "com.calvevan.major"),
            ClassParameter.from(Int::class.javaPrimitiveType, 35)
        )
        shadowOf(call).setState(Call.STATE_RINGING)
        shadowOf(call).setDetails(
            CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:13800138000")).setState(Call.STATE_RINGING).build()
        )
        val service = Robolectric.buildService(CallShowInCallService::class.java).create().get()
        service.onCallAdded(call)
        shadowOf(Looper.getMainLooper()).idle()

        val view = service.callView as VivoCallView
        assertEquals("13800138000", view.phoneNumberText.text.toString())
        // once its surface is there, the screen plays the theme's video
        view.surfaceChanged(view.surfaceView.holder, 0, 720, 1280)
        assertEquals(video.path, view.videoView.dataSource)

        shadowOf(call).triggerStateChanged(Call.STATE_DISCONNECTED)
        assertNull(service.callView)
    }
}
