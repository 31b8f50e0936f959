/*
 * Plays video through an IjkMediaPlayer behind the VideoPlayer base class. Construction applies
 * the option set and registers listeners, and prepare loads dataSource and starts asynchronous
 * preparation. The prepared callback then marks the player prepared and starts it unless pause was
 * called. start plays only once the player is prepared, and pause records isPaused so that
 * preparation finishing later does not start playback. reset returns the player to idle with its
 * options set again, and release clears the prepared flag.
 */
package unnamed

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer(context: Context) : VideoPlayer() {
    @JvmField
    var player: AbstractMediaPlayer = IjkMediaPlayer()

    /**
     * Runs when prepareAsync finishes. It notifies completionListener2, sets the prepared flag
     * that shouldStart reads, and starts playback only if isPaused is false, so a pause issued
     * during preparation holds playback.
     */
    @JvmField
    val preparedListener: IMediaPlayer.OnPreparedListener =
        IMediaPlayer.OnPreparedListener { mp: IMediaPlayer? ->
            if (completionListener2 != null) {
                completionListener2!!.onPrepared()
            }
            setPrepared(true)
            if (!isPaused) {
                player.start()
            }
        }

    override fun setVolume(left: Float, right: Float) {
        player.setVolume(left, right)
    }

    override fun isPlaying(): Boolean = player.isPlaying

    override fun isLooping(): Boolean = player.isLooping

    // Applies the fixed option set; also re-applied after every reset
    fun initPlayer(player: AbstractMediaPlayer) {
        // The parameter shadows the field, and the is-check smart-casts it for setOption; any
        // other AbstractMediaPlayer receives no options.
        if (player is IjkMediaPlayer) {
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1L
            )
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 10240L)
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1L
            )
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 5L)
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                (500 * 1024).toLong()
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                60L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                7L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                842225234L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                0L
            )
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 0L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, StringDecoder.decode(""), 8L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 100L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0L)
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1L
            )
        }
    }

    override fun prepare() {
        // A blank source returns before setDataSource, so no preparation starts and the prepared
        // callback never fires.
        if (dataSource.isBlank()) {
            return
        }
        try {
            player.setDataSource(dataSource)
            player.setLooping(true)
            // Returns at once, and preparedListener continues the flow when preparation completes.
            // Only IOException is caught, which resets the player; other exceptions reach the
            // caller.
            player.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            reset()
        }
    }

    override fun reset() {
        try {
            // stop is called only while the player is playing. Any exception from these steps is
            // printed and swallowed, so the caller is not told.
            if (player.isPlaying) {
                player.stop()
            }
            player.reset()
            initPlayer(player)
        } catch (e: Exception) {
            e.printStackTrace()
            StringDecoder.decode("")
        }
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder) {
        player.setDisplay(surfaceHolder)
    }

    override fun start() {
        // isPaused is cleared even before the player is prepared, so the prepared callback will
        // start playback once preparation finishes.
        isPaused = false
        if (shouldStart()) {
            try {
                player.start()
            } catch (e: Exception) {
            }
        }
    }

    override fun setSurface(surface: Surface?) {
        player.setSurface(surface)
    }

    override fun stop() {
        player.stop()
    }

    override fun shouldStart(): Boolean {
        return isPrepared
    }

    override fun getDuration(): Long {
        return player.duration
    }

    override fun pause() {
        // Set before pausing so a pending prepared callback sees it and does not start playback.
        isPaused = true
        player.pause()
    }

    override fun release() {
        player.release()
        // Clearing the prepared flag makes shouldStart return false, so start does nothing after
        // release.
        setPrepared(false)
    }

    /**
     * Runs after player and preparedListener are initialized, since Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        initPlayer(player)
        player.setOnPreparedListener(preparedListener)
        // Size changes are forwarded as width and height only; the sample aspect ratio values are
        // ignored.
        player.setOnVideoSizeChangedListener { iMediaPlayer: IMediaPlayer?, width: Int, height: Int, sarNum: Int, sarDen: Int ->
            if (videoSizeListener != null) {
                videoSizeListener!!.onVideoSizeChanged(width, height)
            }
        }
        // Only buffering start, buffering end and rendering start are forwarded to
        // playerEventListener. Other codes are ignored, and the listener returns false for every
        // code.
        player.setOnInfoListener { iMediaPlayer: IMediaPlayer?, what: Int, extra: Int ->
            when (what) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> if (playerEventListener != null) {
                    playerEventListener!!.onBufferingStart()
                }

                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> if (playerEventListener != null) {
                    playerEventListener!!.onBufferingEnd()
                }

                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> if (playerEventListener != null) {
                    playerEventListener!!.onRenderingStart()
                }
            }
            false
        }
        player.setOnSeekCompleteListener {
            if (completionListener != null) {
                completionListener!!.onCompletion()
            }
        }
    }
}
