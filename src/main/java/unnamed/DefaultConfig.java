package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The cache of ads that loaded for a position and were not shown; a later request of the position takes them. */
public final class DefaultConfig extends AdCacheManager implements Config2 {

    public DefaultConfig() {
        prefix += StringDecoder.decode("");
    }

    @Override
    public AdLoader peekLoader(int adType, String position, int adStyle, boolean preload) {
        return takeAd(AdRequest.AdRequestBuilder.of(position).setPreload(true).setLoader(null)
                .setRemove(false).setNeedLoad(!preload).build());
    }

    @Override
    public AdLoader pollLoader(int adType, String position, int adStyle) {
        AdLoader loader = takeAd(AdRequest.AdRequestBuilder.of(position).setPreload(false).setRemove(true).build());
        if (loader != null) {
            removeLoader(position, loader);
        }
        return loader;
    }

    @Override
    public AdLoader fetchAd(String cacheKey, String position, int sceneType, @Nullable AdLoader loader,
                            boolean preferBid, boolean preload) {
        String key = cacheKey != null ? cacheKey : position;
        return takeAd(AdRequest.AdRequestBuilder.of(key).setLoader(loader).setPreload(preload).build());
    }

    @Override
    public AdLoader[] fetchAds(String cacheKey, String position, int sceneType, @Nullable AdLoader loader,
                               boolean preferBid) {
        String key = cacheKey != null ? cacheKey : position;
        return pickLoaders(AdRequest.AdRequestBuilder.of(key).setLoader(loader).setPreload(true).build());
    }

    @Override
    public AdLoader findLoader(String slotId, String position, String sceneId, boolean preload) {
        String key = slotId != null ? slotId : position;
        return takeAd(AdRequest.AdRequestBuilder.of(key).setPreload(preload).build());
    }

    @Override
    public void playAd(String key, AdLoader loader) {
        addLoader(key, loader);
    }

    @Override
    public Set<AdEntry> getEntries(String key, boolean checkExpired) {
        return getAds(key, checkExpired);
    }

    @Override
    public Set<AdEntry> getCachedSet(String key) {
        return getCachedAds(key);
    }

    @Override
    public Collection<? extends SortedSet<AdEntry>> getPools() {
        return getAllSets();
    }
}
