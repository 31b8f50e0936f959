/*
 * Plays a video through a VideoPlayer into a TextureView, with a loading layer and a list of state
 * listeners. play, setThemeData and setVideoUrl resolve the URL on a background coroutine, then
 * reset the player, attach the current Surface, apply the shared mute flag, set the source and
 * prepare; a failure runs the load-complete runnable. The texture callbacks create or detach the
 * Surface, and player events go to every VideoStateListener with the stored position. The paused
 * and started flags decide what resume, pausePlayback and the completion callback do. init must
 * run before any other call, because player and fadeAnimator are lateinit.
 */
package com.eltaria.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.animation.AccelerateInterpolator
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ViewVideoPlayerBinding
import com.eltaria.callmodule.ui.view.BaseConstraintLayout
import com.eltaria.callmodule.ui.view.VideoItemView
import unnamed.AppDispatchers
import unnamed.AudioFocusHelper
import unnamed.EmptyScope
import unnamed.ImageCacheManager
import unnamed.IjkVideoPlayer
import unnamed.StringDecoder
import unnamed.VideoPlayer
import kotlinx.coroutines.launch

class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {
    /**
     * When true, resume and pausePlayback return without acting; setPaused and setFrozen set it.
     */
    private var paused = false
    /**
     * isPlaying and isCurrentData check isInitialized, so both return false until play or
     * setThemeData has run.
     */
    private lateinit var themeData: ThemeData
    private lateinit var player: VideoPlayer
    /**
     * Null until the texture is first available; reset and the loaders pass whatever it holds at
     * that moment, null included.
     */
    private var surface: Surface? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface VideoPreparedListener {
    }

    private var preparedListener: VideoPreparedListener? = null

    /**
     * Only play sets this, so setThemeData and setVideoUrl keep the last value, 0 at first, in the
     * onStart, onProgress and onStop callbacks.
     */
    private var position = 0
    /**
     * setPaused, pausePlayback and pause set this to true, and resume clears it; the completion
     * callback pauses only while it is true.
     */
    private var started = false
    private lateinit var fadeAnimator: ObjectAnimator

    private var loadCompleteListener: Runnable? = null

    /**
     * The getter builds a new listener object on every read; init reads it once.
     */
    private val surfaceTextureListener: TextureView.SurfaceTextureListener
        get() = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                try {
                    // The Surface is stored so that later reset and load calls can reattach it to
                    // the player.
                    this@VideoPlayerView.surface = Surface(surface)
                    player.setSurface(this@VideoPlayerView.surface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            // The player is detached before returning true, which lets TextureView release the
            // texture; the surface field keeps its old value.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.setSurface(null)
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

    fun getDuration(): Long {
        return player.duration
    }

    override fun getLayoutId(): Int {
        return R.layout.view_video_player
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        player = IjkVideoPlayer(context)
        initAnimator()
        player.setVideoSizeListener(object : VideoPlayer.VideoSizeListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                binding.textureView.setVideoSize(width, height)
            }
        })
        binding.textureView.surfaceTextureListener = surfaceTextureListener
        player.setCompletionListener(object : VideoPlayer.CompletionListener {
            override fun onCompletion() {
                // The load-complete runnable runs first, then the player pauses if started is set.
                runLoadComplete()
                if (started) pausePlayback()
            }
        })
        player.setPlayerEventListener(object : VideoPlayer.PlayerEventListener {
            override fun onRenderingStart() {
                for (l in listeners) {
                    l.onStart(position)
                }
            }

            override fun onPlayProgress() {
                for (l in listeners) {
                    l.onProgress(position)
                }
            }

            override fun onPlaybackStopped() {
                for (l in listeners) {
                    l.onStop(position)
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun reset() {
        player.reset()
        player.setSurface(surface)
    }

    fun setIsMute(isMute: Boolean) {
        if (isMute) player.setVolume(0f, 0f) else player.setVolume(1f, 1f)
    }

    fun setLoadCompleteListener(preparedListener: Runnable) {
        loadCompleteListener = preparedListener
    }

    fun setOnVideoPrepared(listener: VideoPreparedListener) {
        preparedListener = listener
    }

    /**
     * Unlike pausePlayback, this pauses without notifying listeners, and it shows the loading
     * layer with the fade animation.
     */
    fun setPaused(paused: Boolean) {
        this.paused = paused
        started = true
        if (player.isPlaying) {
            player.pause()
            binding.loadingView.visibility = VISIBLE
            fadeAnimator.start()
        }
    }

    fun notifyPause() {
        for (l in listeners) l.onPause()
    }

    fun setVideoUrl(element: String) {
        // An empty URL leaves the player and loading layer unchanged.
        if (element.isEmpty()) return
        hideLoading()
        // Player calls run on the Default dispatcher; the visibility change is posted back to the
        // view's thread.
        EmptyScope.instance.launch(AppDispatchers.Default) {
            val url = ImageCacheManager.resolveUrl(element)
            player.reset()
            player.setSurface(surface)
            setIsMute(VideoItemView.sMuted)
            try {
                player.setDataSource(url)
                player.prepare()
                // The loading layer is hidden only after prepare returns without throwing.
                binding.loadingView.post { binding.loadingView.visibility = GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure still runs the load-complete runnable, here on the background thread.
                runLoadComplete()
            }
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Listeners hear onResume before start is called, and mute is applied again after starting,
     * from the shared VideoItemView.sMuted flag.
     */
    fun resume() {
        if (paused) return
        started = false
        if (!player.isPlaying) {
            notifyResume()
            player.start()
            setIsMute(VideoItemView.sMuted)
            hideLoading()
            binding.loadingView.visibility = GONE
        }
    }

    /**
     * This only requests audio focus; the loading view is not changed.
     */
    fun hideLoading() {
        AudioFocusHelper.requestFocus()
    }

    /** Shows the loading layer, with the tip, until the video plays. */
    fun setTip(tip: String) {
        binding.loadingView.contentDescription = tip
        binding.loadingView.visibility = VISIBLE
    }

    fun notifyResume() {
        for (l in listeners) l.onResume()
    }

    /**
     * Gives up the audio focus that hideLoading requests.
     */
    fun release() {
        player.release()
        AudioFocusHelper.abandonFocus()
    }

    override fun beforeSetup() {
        super.beforeSetup()
        binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context),
                null, false)
    }

    fun initAnimator() {
        // Three value holders play together: two run 4 to 0.8 to 1, the third runs 0 to 1, over
        // 150 ms with an accelerating curve.
        fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.loadingView, PropertyValuesHolder.ofFloat(
                StringDecoder.decrypt(""), 4f, 0.8f, 1f), PropertyValuesHolder.ofFloat(StringDecoder.decrypt(""), 4f, 0.8f, 1f), PropertyValuesHolder.ofFloat(
                StringDecoder.decrypt(""), 0f, 1f))
        fadeAnimator.duration = 150
        fadeAnimator.interpolator = AccelerateInterpolator()
    }

    /**
     * The player callbacks walk this list in order; addListener does not check for duplicates, and
     * clearListeners empties it.
     */
    private val listeners = ArrayList<VideoStateListener>()

    /**
     * Same loading path as setThemeData, but this one also stores the position reported to
     * listeners.
     */
    fun play(data: ThemeData, position: Int) {
        themeData = data
        this.position = position
        val url = data.videoUrl
        if (url.isEmpty()) return
        hideLoading()
        EmptyScope.instance.launch(AppDispatchers.Default) {
            val videoUrl = ImageCacheManager.resolveUrl(url)
            player.reset()
            player.setSurface(surface)
            setIsMute(VideoItemView.sMuted)
            try {
                player.setDataSource(videoUrl)
                player.prepare()
                binding.loadingView.post { binding.loadingView.visibility = GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                runLoadComplete()
            }
        }
    }

    /**
     * Does nothing when no runnable has been set.
     */
    fun runLoadComplete() {
        if (loadCompleteListener != null) {
            loadCompleteListener?.run()
        }
    }

    fun isPlaying(): Boolean {
        return if (!::themeData.isInitialized) false else player.isPlaying
    }

    /**
     * Respects paused and notifies listeners only when the player was actually playing, so calling
     * it twice sends just one onPause.
     */
    fun pausePlayback() {
        if (paused) return
        started = true
        if (player.isPlaying) {
            notifyPause()
            player.pause()
        }
    }

    fun addListener(listener: VideoStateListener) {
        listeners.add(listener)
    }

    interface VideoStateListener {
        fun onPause()
        fun onResume()
        fun onStop(position: Int)
        fun onProgress(position: Int)
        fun onStart(position: Int)
    }

    /**
     * Same loading path as play but keeps the previous position; TextUtils.isEmpty returns early
     * on an empty URL.
     */
    fun setThemeData(data: ThemeData) {
        themeData = data
        val url = data.videoUrl
        if (TextUtils.isEmpty(url)) return
        hideLoading()
        EmptyScope.instance.launch(AppDispatchers.Default) {
            val videoUrl = ImageCacheManager.resolveUrl(url)
            player.reset()
            player.setSurface(surface)
            setIsMute(VideoItemView.sMuted)
            try {
                player.setDataSource(videoUrl)
                player.prepare()
                binding.loadingView.post { binding.loadingView.visibility = GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                runLoadComplete()
            }
        }
    }

    /**
     * setFrozen(true) clears paused so resume can start playback; setFrozen(false) sets paused, so
     * resume returns at once.
     */
    fun setFrozen(resumed: Boolean) {
        paused = !resumed
        resume()
    }

    fun isCurrentData(data: ThemeData): Boolean {
        // True only when data equals the stored theme by equals and the player is playing at that
        // moment.
        return if (!::themeData.isInitialized) false else if (data == themeData) player.isPlaying else false
    }

    /**
     * Ignores the paused flag and always notifies listeners before pausing, even when nothing is
     * playing.
     */
    fun pause() {
        started = true
        notifyPause()
        player.pause()
    }
}
