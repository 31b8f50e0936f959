package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Set;

/** The cache of ads by placement, with the lookups the selectors call it by (handed to the written ones). */
public interface AdLoaderApi extends AdCache {
    Set<AdEntry> queryAdSet(String adKey, boolean isMin);

    AdLoader loadAd(String adKey);

    void prefetchAds(String adKey, AdCache adCache);

    AdLoader createLoader(String adKey, boolean preload);

    void registerLoader(String adKey, AdLoader adLoader);

    boolean containsAd(String adKey);

    AdLoader[] loadAll(String placementId, @Nullable AdLoader returnExclude, boolean ignoreCache);

    AdLoader loadAdForPosition(String placementId, String displayPosition, int preConsumePrice);

    AdLoader loadAdWithOptions(String placementId, @Nullable AdLoader loader, boolean force, boolean preload);

    void playAd(String adKey, AdLoader adLoader);

    void showAd(String adKey, AdLoader adLoader);

    default AdLoader findCachedLoader(String key, @Nullable AdLoader loader, boolean force, boolean preload) {
        return loadAdWithOptions(key, loader, force, preload);
    }

    default AdLoader[] findCachedLoaders(String key, @Nullable AdLoader exclude, boolean ignoreCache) {
        return loadAll(key, exclude, ignoreCache);
    }

    default Set<AdEntry> getEntries(String key, boolean isMin) {
        return queryAdSet(key, isMin);
    }

    default boolean isCached(String key) {
        return containsAd(key);
    }

    default AdLoader getLoader(String key) {
        return loadAd(key);
    }
}
