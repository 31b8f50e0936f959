package unnamed;

import android.view.SurfaceHolder;

/**
 * A video player of the app: {@link AbstractVideoPlayer} (data source, surface, size listener) with the pause and
 * prepared state, a display, the duration and the completion, prepared and playback-event listeners.
 */
public abstract class VideoPlayer extends AbstractVideoPlayer {

    public interface VideoSizeListener extends AbstractVideoPlayer.VideoSizeListener {
    }

    public interface CompletionListener {
        void onCompletion();
    }

    public interface PreparedListener {
        void onPrepared();
    }

    public interface PlayerEventListener {
        default void onRenderingStart() {
        }

        default void onPlayProgress() {
        }

        default void onPlaybackStopped() {
        }

        default void onBufferingStart() {
        }

        default void onBufferingEnd() {
        }
    }

    public CompletionListener completionListener;
    public PreparedListener completionListener2;
    public PlayerEventListener playerEventListener;
    private boolean paused;

    public abstract void setDisplay(SurfaceHolder surfaceHolder);

    public abstract boolean shouldStart();

    public abstract long getDuration();

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public AbstractVideoPlayer.VideoSizeListener getVideoSizeListener() {
        return sizeListener;
    }

    public void setVideoSizeListener(AbstractVideoPlayer.VideoSizeListener listener) {
        setSizeListener(listener);
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void setPreparedListener(PreparedListener listener) {
        completionListener2 = listener;
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        playerEventListener = listener;
    }
}
