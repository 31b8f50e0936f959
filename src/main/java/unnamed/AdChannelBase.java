package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;

/** A load channel that lets a set number of loads run at once (one, until it is set). */
public abstract class AdChannelBase extends AdSource {
    private final Set<AdLoader> running = new HashSet<>();
    private int limit = 1;

    @Override
    public void onFailed(int limit) {
        this.limit = Math.max(1, limit);
    }

    public synchronized boolean shouldLoad(AdLoader loader) {
        if (running.contains(loader)) {
            return true;
        }
        if (running.size() >= limit) {
            return false;
        }
        running.add(loader);
        return true;
    }

    public synchronized void onLoadResult(AdLoader loader, boolean result) {
        running.remove(loader);
    }

    @Override
    public boolean matches(AdLoader loader) {
        return shouldLoad(loader);
    }

    @Override
    public void onLoaded(AdLoader loader, boolean fromReadyCallback) {
        onLoadResult(loader, true);
    }
}
