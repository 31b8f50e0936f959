package unnamed;

import android.content.Context;

/**
 * An ad network as the engine knows it: its name (source type), its SDK's version, and whether its SDK is set
 * up. A network that registers with {@link AdSourceManager} is set up with the app's settings.
 */
public abstract class AdSourceInfo {
    private boolean ready;

    /** The network's name. */
    public abstract String getSourceType();

    /** The network's name as reported (the same unless a source stands for another). */
    public String getRealSourceType() {
        return getSourceType();
    }

    public String getVersionName() {
        return "";
    }

    /** Sets the network's SDK up with the app's settings. */
    public abstract void init(Context context, AdConfig config);

    public boolean isReady() {
        return ready;
    }

    /** Marks the network's SDK as set up. */
    public void initSucceed() {
        ready = true;
    }

    /** Whether the SDK reports its setup on its own later (so the engine does not set it up itself). */
    public boolean isSupportAsynCallback() {
        return false;
    }

    /** Whether an ad of the given position type may be kept in the cache. */
    public boolean canCache(int positionType) {
        return true;
    }

    public boolean isVideoAd(int positionType) {
        return false;
    }
}
