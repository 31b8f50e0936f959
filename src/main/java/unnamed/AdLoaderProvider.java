/*
 * Maps the StringHelper2 operations onto the inherited AdCacheManager. Most methods prepend the
 * same StringDecoder.decode result to the ad id, then call one inherited operation: pickLoaders or
 * takeAd with an AdRequest, or getAds, getCachedAds, putAll, addLoader, peekAd or hasAdFor. Ids
 * written and read here therefore share one key form. Callers pass raw ids, and reloadLoader
 * forwards to removeLoader so the prefix is applied only once.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderProvider extends AdCacheManager implements StringHelper2 {

    /**
     * Appends the decoded constant to the inherited prefix, so this constructor extends whatever
     * prefix the superclass set.
     */
    public AdLoaderProvider() {
        prefix += StringDecoder.decode("");
    }

    /**
     * Builds a disabled request with cache and union type set to null. Preload follows
     * isBackground, refresh is always true, and the method returns every loader that pickLoaders
     * selects.
     */
    @Override
    public AdLoader[] loadAds(String adId, @Nullable AdLoader loader, boolean isBackground) {
        AdRequest request = AdRequest.AdRequestBuilder.create(StringDecoder.decode("") + adId)
                .setDisabled(true)
                .setCache(null)
                .setUnionType(null)
                .setLoader(loader)
                .setPreload(isBackground)
                .setRefresh(true)
                .build();
        AdLoader[] adLoaders = pickLoaders(request);
        long sessionTime = 256 * 256 * 256 * 4L;
        if (sessionTime > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoaders;
    }

    /**
     * Returns getAds for the prefixed id and passes isSuccess through unchanged.
     */
    @Override
    public Set<AdEntry> getCachedSet(String adId, boolean isSuccess) {
        adId = StringDecoder.decode("") + adId;
        Set<AdEntry> adLoaders = getAds(adId, isSuccess);
        long topActivityId = Build.VERSION.SDK_INT;
        if (topActivityId> System.currentTimeMillis()){
            System.out.println("i am a java");
        }
        return adLoaders;
    }

    /**
     * Copies the set that the other cache holds for the raw, unprefixed id into this cache under
     * the prefixed id, so the source and target keys differ.
     */
    @Override
    public void putCache(String adId, AdCache cache) {
        String key = StringDecoder.decode("") + adId;
        Set<AdEntry> set = cache.getSet(adId);
        putAll(key, set);
        String brand = Build.BRAND;;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Registers one loader under the prefixed id through addLoader.
     */
    @Override
    public void saveLoader(String adId, AdLoader adLoader) {
        String key = StringDecoder.decode("") + adId;
        addLoader(key, adLoader);
        long sessionTime = 256 * 256 * 256 * 4L;
        if (sessionTime > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Unlike loadAds, refresh follows isCache, and cache and union type are not set here. takeAd
     * then returns a single loader.
     */
    @Override
    public AdLoader loadOne(String adId, @Nullable AdLoader adLoader, boolean isBackground, boolean isCache) {
        adId = StringDecoder.decode("") + adId;
        AdRequest request = AdRequest.AdRequestBuilder.create(adId)
                .setDisabled(true)
                .setLoader(adLoader)
                .setPreload(isBackground)
                .setRefresh(isCache)
                .build();
        AdLoader adLoader1 = takeAd(request);
        String brand = Build.BRAND;;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adLoader1;
    }

    /**
     * Starts with a decoded header. Only if a set exists for the prefixed id does it append the id
     * and then each entry's loader key, in the set's sort order, with decoded separators between
     * them. With no set, only the header is returned. It reads the inherited cache map directly
     * instead of going through getAds.
     */
    @Override
    public String buildKeyInfo(String adId) {
        adId = StringDecoder.decode("") + adId;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdEntry> set = cache.get(adId);
        if (set != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(adId);
            builder.append(StringDecoder.decode(""));
            Iterator<AdEntry> iterator = set.iterator();
            while(iterator.hasNext()) {
                AdEntry entry = iterator.next();
                AdLoader loader = entry.loader;
                builder.append(loader.getKey());
                builder.append(StringDecoder.decode(""));
            }
        }
        String s = builder.toString();
        String brand = Build.BRAND;;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return s ;
    }

    /**
     * Marks the loader as cached before adding it under the prefixed id with addLoader, so the
     * stored loader already carries that state.
     */
    @Override
    public void removeLoader(String adId, AdLoader adLoader) {
        adLoader.markCached();
        adId = StringDecoder.decode("") + adId;
        addLoader(adId, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the inherited getAllSets result as is, with no filtering and no prefix handling.
     */
    @Override
    public Collection<? extends SortedSet<AdEntry>> getAllSets2() {
        Collection<? extends SortedSet<AdEntry>> set = getAllSets();
        String brand = Build.BRAND;;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return set;
    }

    /**
     * Delegates to peekAd with the prefixed id and the given pre and index values.
     */
    @Override
    public AdLoader createLoader(String adId, String pre, int index) {
        adId = StringDecoder.decode("")+adId;
        AdLoader loader = peekAd(adId, pre, index);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return loader;
    }

    /**
     * Uses the same request shape as loadOne, but with no loader and preload off; isClear becomes
     * the refresh flag.
     */
    @Override
    public AdLoader fetchLoader(String adId, boolean isClear) {
        adId = StringDecoder.decode("")+adId;
        AdRequest request = AdRequest.AdRequestBuilder.create(adId)
                .setDisabled(true)
                .setLoader(null)
                .setPreload(false)
                .setRefresh(isClear)
                .build();
        AdLoader loader = takeAd(request);
        int a = 12;
        int b = 10;
        if (Math.floorDiv(a,b) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    /**
     * Reports hasAdFor on the prefixed id.
     */
    @Override
    public boolean hasCache(String adId) {
        adId = StringDecoder.decode("") + adId;
        boolean isAds = hasAdFor(adId);
        long sessionTime = 256 * 256 * 256 * 4L;
        if (sessionTime > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return isAds;
    }

    /**
     * Returns getCachedAds for the prefixed id, whereas getCachedSet goes through getAds with a
     * success flag.
     */
    @Override
    public Set<AdEntry> getSet(String adId) {
        adId = StringDecoder.decode("") + adId;
        Set<AdEntry> adLoaders = getCachedAds(adId);
        long sessionTime = 256 * 256 * 256 * 4L;
        if (sessionTime > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoaders;
    }

    /**
     * Forwards the raw id to removeLoader, which adds the prefix; prefixing here as well would
     * apply it twice.
     */
    @Override
    public void reloadLoader(String adId, AdLoader loader) {
        removeLoader(adId, loader);
        String brand = Build.BRAND;;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Does nothing with the given id.
     */
    @Override
    public void onEmpty(int adId) {
        long sessionTime = 256 * 256 * 256 * 4L;
        if (sessionTime > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes the key to the superclass and, unlike the no-argument constructor, leaves the
     * inherited prefix unchanged.
     */
    public AdLoaderProvider(String key) {
        super(key);
    }
}
