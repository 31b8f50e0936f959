/*
 * Serves the AdLoaderApi calls by passing them to the AdCacheManager methods it inherits. The load
 * calls wrap their arguments in a cacheable AdRequest and hand it to takeAd or pickLoaders.
 * prefetchAds filters a cached ad set by a configured minimum price. It passes each qualifying
 * loader to the shared config's playAd and then stores what remains through putAds.
 * registerLoader, playAd and showAd all end in addLoader.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;

public final class AdLoaderImpl extends AdCacheManager implements AdLoaderApi {


    /**
     * The key goes to AdCacheManager and the flag is stored in the inherited disabled field.
     */
    public AdLoaderImpl(String adKey, boolean disabled) {
        super(adKey);
        this.disabled = disabled;
    }

    public AdLoaderImpl() {
        // The no-argument form instead appends StringDecoder output to the inherited prefix.
        prefix += StringDecoder.decode("");
    }

    @Override
    public Set<AdEntry> queryAdSet(String adKey, boolean isMin) {
        Set<AdEntry> ads;
        ads = getAds(adKey, isMin);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ads;
    }

    @Override
    public AdLoader loadAd(String adKey) {
        // Same as loadAdWithOptions with no existing loader, no forced reload and no preload.
        AdLoader adLoader = loadAdWithOptions(adKey, null, false, false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adLoader;
    }

    @Override
    public void prefetchAds(String adKey, AdCache adCache) {
        // Filtering runs only when the set is non-empty, the show limit is on and a minimum price
        // is configured. Otherwise the set goes to putAds untouched, with an empty removeSet.
        Set<AdEntry> ads = adCache.getCachedSet(adKey);
        if (ads != null && !ads.isEmpty()) {
            Set<AdEntry> removeSet = new HashSet<>();
            if (AdConfig3.getShowLimit()) {
                Double price = AdConfig3.getWhiteDouble();
                if (price != null) {
                    double minPrice = price.doubleValue();
                    StringBuilder removedBuilder = new StringBuilder(StringDecoder.decode(""));
                    removedBuilder.append(minPrice);
                    for (AdEntry entry : ads) {
                        AdLoader adLoader = entry.loader;
                        int position = adLoader.getIndex();
                        // A loader qualifies when it is valid and its price is at least minPrice.
                        // With minPrice 2.0, a valid loader priced 2.0 is handed to playAd, keyed
                        // by its index, and moved to removeSet. One priced 1.5 stays in the cached
                        // set.
                        if (adLoader.isValid() && adLoader.getPrice() >= minPrice) {
                            StringBuilder selectBuilder = new StringBuilder();
                            selectBuilder.append(adLoader.getAdId()).append(StringDecoder.decode(""));
                            selectBuilder.append(adLoader.getPrice()).append(StringDecoder.decode(""));
                            selectBuilder.append(minPrice);
                            Config2 admob = AdCacheManager.getAdConfig();
                            admob.playAd(String.valueOf(position), entry.loader);
                            removeSet.add(entry);
                        } else {
                            if (!adLoader.isValid()) {
                                StringBuilder invalidBuilder = new StringBuilder(StringDecoder.decode(""));
                                invalidBuilder.append(adLoader.getName()).append(StringDecoder.decode(""));
                                invalidBuilder.append(adLoader.getAdId()).append(StringDecoder.decode(""));
                            }
                        }
                    }
                    // removeAll returns false when the set did not change. In that case each entry
                    // is removed one by one as a second pass.
                    if (!removeSet.isEmpty() && !ads.removeAll(removeSet)) {
                        for (AdEntry adEntry : removeSet) {
                            ads.remove(adEntry);
                        }
                    }
                    StringBuilder builder2 = new StringBuilder(StringDecoder.decode(""));
                    builder2.append(ads.size()).append(StringDecoder.decode(""));
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }
            // putAds receives both the remaining entries and the ones taken out for playing.
            putAds(adKey, ads, removeSet);
        } else {
            StringBuilder emptyBuilder = new StringBuilder(StringDecoder.decode(""));
            emptyBuilder.append(adKey).append(StringDecoder.decode(""));
        }
        if (0x4000000L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc" );
        }
    }

    @Override
    public AdLoader createLoader(String adKey, boolean preload) {
        // Cacheable request with no prior loader and no reload. Only the preload flag comes from
        // the caller.
        AdRequest req = AdRequest.AdRequestBuilder.newBuilder(adKey)
                .setCacheable(true)
                .setLoader(null).setReload(false)
                .setPreload(preload)
                .build();
        AdLoader adLoader = takeAd(req);
        if (0x4000000L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc" );
        }
        return adLoader;
    }

    @Override
    public void registerLoader(String adKey, AdLoader adLoader) {

        addLoader(adKey, adLoader);

        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean containsAd(String adKey) {
        boolean hasKey = hasAdFor(adKey);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasKey;
    }

    @Override
    public AdLoader[] loadAll(String placementId, @Nullable AdLoader returnExclude, boolean ignoreCache) {
        for (int i = 0; i < 10; i++) {

        }

        // returnExclude is passed as the request's loader and ignoreCache maps to reload. Callback
        // and fallback are left null, and preload is always on for this call.
        AdRequest req = AdRequest.AdRequestBuilder.newBuilder(placementId)
                .setCacheable(true)
                .setCallback(null).setFallback(null)
                .setLoader(returnExclude)
                .setReload(ignoreCache)
                .setPreload(true)
                .build();

        return pickLoaders(req);
    }

    @Override
    public AdLoader loadAdForPosition(String placementId, String displayPosition, int preConsumePrice) {
        // Lookup by placement, display position and pre-consumed price is done entirely by the
        // inherited peekAd.
        AdLoader loader = peekAd(placementId, displayPosition, preConsumePrice);
        for (int i = 0; i < 10; i++) {

        }

        return loader;
    }

    @Override
    public AdLoader loadAdWithOptions(String placementId, @Nullable AdLoader loader, boolean force, boolean preload) {
        AdRequest req = AdRequest.AdRequestBuilder.newBuilder(placementId)
                .setCacheable(true)
                .setLoader(loader)
                .setReload(force).setPreload(preload)
                .build();
        // The caller's loader, force and preload values go straight into the request before
        // takeAd.
        AdLoader adLoader = takeAd(req);
        if (0x4000000L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc" );
        }
        return adLoader;
    }

    @Override
    public Set<AdEntry> getCachedSet(String adKey) {
        Set<AdEntry> cachedAds = getCachedAds(adKey);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return cachedAds;
    }

    @Override
    public void playAd(String adKey, AdLoader adLoader) {
        // Delegates to showAd, which registers the loader through addLoader, just as
        // registerLoader does.
        showAd(adKey, adLoader);

        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void showAd(String adKey, AdLoader adLoader) {
        addLoader(adKey, adLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
