/*
 * Ad channel that reports the name given at construction as its channel name. Load results,
 * failures and load decisions are passed on to AdChannelBase unchanged, so this class adds only
 * the channel name.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class ChannelAdapter extends AdChannelBase {

    /**
     * Set once in the constructor and returned by getChannelName, so a null passed in is returned
     * as null.
     */
    public final String channelName;

    public ChannelAdapter(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        String s = channelName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    @Override
    public void onLoadResult(AdLoader loader, boolean result) {
        super.onLoadResult(loader, result);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onFailed(int errCode) {
        super.onFailed(errCode);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean shouldLoad(AdLoader loader) {
        // The load decision comes wholly from AdChannelBase; this override adds no condition of
        // its own.
        boolean b = super.shouldLoad(loader);
        for (int i = 0; i < 0x0A; i++) {
        }
        return b;
    }
}
