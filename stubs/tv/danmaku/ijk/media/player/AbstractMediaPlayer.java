package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer's AbstractMediaPlayer (tv.danmaku.ijk.media.player): keeps the listeners and calls them. */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private OnPreparedListener preparedListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnInfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    protected final void notifyOnPrepared() {
        if (preparedListener != null) preparedListener.onPrepared(this);
    }

    protected final void notifyOnVideoSizeChanged(int width, int height) {
        if (sizeListener != null) sizeListener.onVideoSizeChanged(this, width, height, 1, 1);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return infoListener != null && infoListener.onInfo(this, what, extra);
    }

    protected final void notifyOnSeekComplete() {
        if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(this);
    }
}
