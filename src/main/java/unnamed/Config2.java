package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The cache of ads loaded for a position and not shown, looked up by position. */
public interface Config2 extends AdCache {
    AdLoader peekLoader(int adType, String position, int adStyle, boolean preload);

    AdLoader pollLoader(int adType, String position, int adStyle);

    AdLoader fetchAd(String cacheKey, String position, int sceneType, @Nullable AdLoader loader, boolean preferBid, boolean preload);

    AdLoader[] fetchAds(String cacheKey, String position, int sceneType, @Nullable AdLoader loader, boolean preferBid);

    AdLoader findLoader(String slotId, String position, String sceneId, boolean preload);

    Set<AdEntry> getEntries(String key, boolean checkExpired);

    Collection<? extends SortedSet<AdEntry>> getPools();

    /** Keeps a loaded ad under the key (a position). */
    void playAd(String key, AdLoader loader);
}
