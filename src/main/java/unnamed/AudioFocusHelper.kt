/*
 * Requests and releases audio focus on the application's AudioManager through one shared listener,
 * and checks whether a given stream's volume is zero.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import com.blankj.utilcode.util.Utils

object AudioFocusHelper {
    /**
     * Both requestFocus and abandonFocus pass this same instance, and abandonAudioFocus matches on
     * the listener, so using a different object would leave the focus request in place.
     */
    @JvmField
    val focusListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange -> onFocusChanged(focusChange) }
    /**
     * Focus changes are received here but have no effect.
     */
    @JvmStatic
    fun onFocusChanged(focusChange: Int) {}
    /**
     * Returns true when the stream's current volume is at or below zero.
     */
    fun isVolumeZero(context: Context, streamType: Int): Boolean {
        return (context.getSystemService(StringDecoder.decode("")) as AudioManager).getStreamVolume(streamType) <= 0
    }

    /**
     * 请求音频焦点
     */
    fun requestFocus() {
        (Utils.getApp().getSystemService(StringDecoder.decode("")) as AudioManager).requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * 释放音频焦点
     */
    fun abandonFocus() {
        (Utils.getApp().getSystemService(StringDecoder.decode("")) as AudioManager).abandonAudioFocus(focusListener)
    }
}
