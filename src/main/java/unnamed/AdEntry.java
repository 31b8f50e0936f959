package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * A loaded ad kept in a cache: its loader and when it loaded. Entries sort by price, best first; one loader
 * makes one entry. A kept ad goes stale after a while and can then no longer be shown.
 */
public final class AdEntry implements Comparable<AdEntry> {
    /** How long a loaded ad may wait in a cache to be shown. */
    public static final long VALID_MILLIS = 30 * 60 * 1000L;

    public final AdLoader loader;
    public final AdInfo adInfo;
    private final long timestamp;
    private boolean handled;

    private AdEntry(AdLoader loader) {
        this.loader = loader;
        this.adInfo = new AdInfo(loader);
        this.timestamp = loader.loadedAt > 0 ? loader.loadedAt : SystemClock.elapsedRealtime();
    }

    public static AdEntry of(AdLoader loader) {
        return new AdEntry(loader);
    }

    /** Whether the loader's ad has gone stale (too old to show). */
    public static boolean isValid(AdLoader loader) {
        return loader != null && loader.loadedAt > 0 && SystemClock.elapsedRealtime() - loader.loadedAt > VALID_MILLIS;
    }

    /** Whether the loader holds a loaded ad that may still be shown. */
    public static boolean matches(AdLoader loader) {
        return loader != null && loader.isLoaded() && !isValid(loader);
    }

    /** The app's key at the ad server (0 before the ad config came). */
    public long getAppKey() {
        AdConfigResponse config = AdPositionCache.loadPositionCache();
        try {
            return config != null && config.appKey != null ? Long.parseLong(config.appKey) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Set once the entry's revenue went to the stats listeners. */
    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getLoadTime() {
        return timestamp;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - timestamp > VALID_MILLIS;
    }

    public boolean isStale() {
        return isExpired();
    }

    private volatile boolean pinned;

    /** An entry of an ad being shown, or pinned, stays in place. */
    public boolean isPinned() {
        return pinned || loader.isShowing();
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public int compareTo(@NonNull AdEntry other) {
        if (loader == other.loader) {
            return 0;
        }
        int byPrice = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        return byPrice != 0 ? byPrice : Integer.compare(loader.getLoadOrder(), other.loader.getLoadOrder());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdEntry && ((AdEntry) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(loader);
    }

    @NonNull
    @Override
    public String toString() {
        return loader.getName() + ":" + loader.getAdId() + "@" + loader.getEcpm();
    }

    /** What the stats tell of a kept ad: its position type, source, price and report. */
    public static final class AdInfo {
        private final AdLoader loader;

        AdInfo(AdLoader loader) {
            this.loader = loader;
        }

        public int getPositionId() {
            return loader.getPositionType();
        }

        public String getSourceId() {
            return loader.getSourceName();
        }

        public double getProfit() {
            return loader.getEcpm();
        }

        public AdPositionConfig getStatisticsAdBean() {
            return loader.getStatisticsAdBean();
        }
    }
}
