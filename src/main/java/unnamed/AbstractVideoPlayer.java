/*
 * Defines the contract for a video player: the caller stores a source path, sets a render Surface
 * and drives prepare, start, pause, stop, reset and release, with video size changes delivered
 * through a registered VideoSizeListener. Only the path, the listener and the prepared flag live
 * here.
 */
package unnamed;

import android.view.Surface;

/**
 * 抽象的播放器定义
 */
public abstract class AbstractVideoPlayer {

    public String dataSource;
    public VideoSizeListener sizeListener;

    /**
     * Starts false, and nothing in this class sets it.
     */
    public boolean prepared = false;

    /**
     * 设置数据源
     */
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    /**
     * 渲染目标
     */
    abstract public void setSurface(Surface targetSurface);

    /**
     * 准备开始
     */
    abstract public void prepare();

    abstract public void start();

    abstract public void setVolume(float left, float right);

    abstract public void pause();
    abstract public void stop();
    abstract public void release();
    abstract public void reset();
    abstract public boolean isPlaying();
    abstract public boolean isLooping();

    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * 播放器尺寸变化
     */
    public void setSizeListener(VideoSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }
}
