package com.eltaria.callmodule.call

import android.graphics.PixelFormat
import android.os.Build
import android.telecom.Call
import android.telecom.InCallService
import android.telecom.VideoProfile
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.RomUtils
import unnamed.ThemeRepository

/**
 * The app's in-call service, which the system binds once the app is the default dialer (SystemUtil). On a ringing
 * call it lays the call show over the screen: [CallView] ([VivoCallView] on vivo) with the caller's number and the
 * theme set for that number, else the current one (the default wallpaper where none is set). The call is answered
 * or rejected as the user chooses on it; the view goes once the call stops ringing.
 */
class CallShowInCallService : InCallService() {

    var callView: View? = null

    private val callback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            if (state != Call.STATE_RINGING) removeCallView()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCallAdded(call: Call) {
        call.registerCallback(callback)
        if (call.state == Call.STATE_RINGING) showCallView(call)
    }

    override fun onCallRemoved(call: Call) {
        call.unregisterCallback(callback)
        removeCallView()
    }

    private fun showCallView(call: Call) {
        removeCallView()
        val number = call.details.handle?.schemeSpecificPart.orEmpty()
        val theme = ThemeRepository.getThemes().firstOrNull { it.phoneNumber == number } ?: ThemeRepository.getCurrentTheme()
        val source = theme?.path?.ifEmpty { theme.videoUrl }.orEmpty()
        val type = if (source.isEmpty()) 1 else 0
        val view = if (RomUtils.isVivo()) {
            VivoCallView(this).apply { setType(type); setVideoSource(source); setPhoneNumber(number) }
        } else {
            CallView(this).apply {
                setType(type)
                setVideoSource(source)
                setPhoneNumber(number)
                setOnUserActionListener(object : CallView.OnUserActionListener {
                    override fun onAccept() = call.answer(VideoProfile.STATE_AUDIO_ONLY)

                    override fun onReject() = call.reject(false, null)
                })
            }
        }
        @Suppress("DEPRECATION")
        val windowType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        getSystemService(WindowManager::class.java).addView(
            view,
            WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                windowType, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, PixelFormat.TRANSLUCENT
            )
        )
        callView = view
    }

    private fun removeCallView() {
        callView?.let { getSystemService(WindowManager::class.java).removeView(it) }
        callView = null
    }
}
