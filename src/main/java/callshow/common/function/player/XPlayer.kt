/*
 * Plays one raw audio resource at a time through a single shared MediaPlayer that is created
 * lazily on first use. Each call points that player at the resource and prepares it
 * asynchronously, and playback starts from the prepared callback.
 */
package callshow.common.function.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.annotation.RawRes

object XPlayer {
    private val mediaPlayer by lazy { MediaPlayer() }
    private fun onPrepared(player: MediaPlayer) {
        mediaPlayer.start()
    }

     fun playRawResource(context: Context, @RawRes resId: Int) {
        // Stop followed by reset returns the shared player to its idle state, so setDataSource can
        // be called again even during playback.
        mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        context.resources.openRawResourceFd(resId).also {
            mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.declaredLength)
        }
        mediaPlayer.isLooping = false
        mediaPlayer.setOnPreparedListener(MediaPlayer.OnPreparedListener { player ->
            onPrepared(
                player
            )
        })
        mediaPlayer.prepareAsync()
    }
}
