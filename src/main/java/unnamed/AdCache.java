package unnamed;

import java.util.Set;

/** Ads kept by key. The caches know the one lookup under different names; each hands on to the next. */
public interface AdCache {
    default Set<AdEntry> getCachedSet(String key) {
        return getSet(key);
    }

    default Set<AdEntry> getSet(String key) {
        return getLoadersByKey(key);
    }

    default Set<AdEntry> getLoadersByKey(String key) {
        return null;
    }
}
