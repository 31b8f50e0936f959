package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The cache of ads of the high-price pools, with the lookups the selectors call it by (handed to the written ones). */
public interface StringHelper2 extends AdCache {
    AdLoader[] loadAds(String adId, @Nullable AdLoader loader, boolean isBackground);

    Set<AdEntry> getCachedSet(String adId, boolean isSuccess);

    void putCache(String adId, AdCache cache);

    void saveLoader(String adId, AdLoader adLoader);

    AdLoader loadOne(String adId, @Nullable AdLoader adLoader, boolean isBackground, boolean isCache);

    Collection<? extends SortedSet<AdEntry>> getAllSets2();

    AdLoader createLoader(String adId, String pre, int index);

    AdLoader fetchLoader(String adId, boolean isClear);

    boolean hasCache(String adId);

    void reloadLoader(String adId, AdLoader loader);

    default AdLoader findLoader(String adId, @Nullable AdLoader loader, boolean isBackground, boolean isCache) {
        return loadOne(adId, loader, isBackground, isCache);
    }

    default AdLoader[] findLoaders(String adId, @Nullable AdLoader loader, boolean isBackground) {
        return loadAds(adId, loader, isBackground);
    }

    default Set<AdEntry> getEntries(String adId, boolean isSuccess) {
        return getCachedSet(adId, isSuccess);
    }

    default Collection<? extends SortedSet<AdEntry>> getPools() {
        return getAllSets2();
    }

    /** A pool that already holds ads loads no more. */
    default boolean isBlocked(String adId) {
        return hasCache(adId);
    }
}
