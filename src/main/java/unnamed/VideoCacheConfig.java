/*
 * Ad source that reports a decoded source type, allows caching at every position and reports no
 * position as video. It marks itself initialized in its constructor, and its init method does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class VideoCacheConfig extends AdSourceInfo {

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, AdConfig adConfig) {

    }

    /**
     * 是否允许缓存这个广告
     */
    @Override
    public boolean canCache(int position) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns true for any position, including negative or out-of-range ones.
        return true;
    }

    /**
     * 判断广告是否是视频
     */
    @Override
    public boolean isVideoAd(int position) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    public VideoCacheConfig() {
        super();
        // initSucceed is called during construction, before any call to init.
        initSucceed();
    }
}
