/*
 * Maps the AdLoaderCache interface onto the keyed ad cache inherited from AdCacheManager. Most
 * methods build a key by joining the result of StringDecoder.decode with the ad type, then forward
 * to an inherited call. pickLoaders returns arrays, takeAd returns single loaders, getAds,
 * countAds and getCachedAds return entry views, and addLoader inserts. The retrieval methods
 * differ only in the AdRequest flags: cacheable, an optional filter loader, whether the taken
 * entry is removed, and whether loading is requested. Loaders stored through this class get
 * prepareForCache before the parent keeps them.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.NavigableSet;
import java.util.Set;

public final class AdLoaderManager extends AdCacheManager implements AdLoaderCache {

    public AdLoaderManager() {
        // Extends the inherited prefix with a decoded segment. The String-taking constructor at
        // the end passes its prefix to the parent and skips this step.
        this.prefix += StringDecoder.decode("");
    }


    @Override
    public AdLoader[] getLoaders(String adType, @Nullable AdLoader filterLoader, boolean needRemove) {
        // The request is cacheable, carries the optional filter loader, and asks for loading.
        // Whether the picked loaders leave the cache depends on needRemove.
        AdLoader[] loaders = this.pickLoaders(AdRequest.AdRequestBuilder.of(StringDecoder.decode("") + adType).setCacheable(true).setLoader(filterLoader).setRemove(needRemove).setNeedLoad(true).build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return loaders;
    }

    @Override
    public Set<AdEntry> getEntries(String adType,boolean isLocal) {
        // isLocal is passed through unchanged, so this view and countLoaders below select the same
        // subset for a given type.
        Set<AdEntry> entries = this.getAds(StringDecoder.decode("") + adType, isLocal);
        for (int i = 0; i < 10;  i++) {
        }

        return entries;
    }

    @Override
    public int countLoaders(String adType, boolean isLocal) {
        int count = this.countAds(StringDecoder.decode("") + adType, isLocal);
        for(int i = 0; i < 10;  i++) {
        }

        return count;
    }

    @Override
    public void addListener(String adType, AdCache manager) {
        // The other cache gets the unprefixed type and builds its own key. Only the local side
        // adds this class's prefix before putAll stores the entries.
        this.putAll(StringDecoder.decode("") + adType, manager.getLoadersByKey(adType));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public AdLoader pollLoader(String adType) {
        // Unlike peekLoader, the request sets remove to true and cacheable to false, so the
        // returned loader is taken out of the cache.
        AdLoader loader = this.takeAd(AdRequest.AdRequestBuilder.of(StringDecoder.decode("") + adType).setCacheable(false).setLoader(null).setRemove(true).setNeedLoad(true).build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return loader;
    }

    @Override
    public void putLoader(String adType, AdLoader loader) {
        // Goes through the local addLoader rather than the parent's, so prepareForCache runs
        // before insertion.
        this.addLoader(StringDecoder.decode("") + adType, loader);
        if (Math.floorDiv(12, 10) >= 0) {
        } else {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public String buildKeyInfo(String adType) {
        // The parent's cache map is read directly with the built key. If no set exists for the
        // key, only the builder's initial text is returned.
        String key = StringDecoder.decode("") + adType;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdEntry> entries = super.cache.get(key);
        if (entries != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(key);
            builder.append(StringDecoder.decode(""));

            // Loader info is appended in the NavigableSet's sorted order, with a separator after
            // each entry.
            for (AdEntry e : entries) {
                builder.append(e.loader.getInfo());
                builder.append(StringDecoder.decode(""));
            }
        }

        String dest2 = builder.toString();
        if (Math.floorDiv(12, 10) >= 0) {
        } else {
            System.out.println("no, I am going to eat launch");
        }

        return dest2;
    }

    @Override
    public AdLoader peekLoader(String adType, boolean needLoad) {
        // Remove is false, so the loader stays cached for later callers. needLoad alone decides
        // whether loading is requested.
        AdLoader dest = this.takeAd(AdRequest.AdRequestBuilder.of(StringDecoder.decode("") + adType).setCacheable(true).setLoader(null).setRemove(false).setNeedLoad(needLoad).build());
        if (Math.floorDiv(12, 10) >= 0) {
        } else {
            System.out.println("no, I am going to eat launch");
        }

        return dest;
    }

    @Override
    public AdLoader createLoaderById(String adType, String loaderId, int loaderType) {
        // Looks up via peekAd with the prefixed key, the loader id and the loader type.
        AdLoader dest = this.peekAd(StringDecoder.decode("") + adType, loaderId, loaderType);
        if ((long) Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }

        return dest;
    }

    @Override
    public AdLoader acquireLoader(String adType, @Nullable AdLoader filterLoader, boolean needRemove, boolean needLoad) {
        // The general form of the retrieval calls above, with all four request flags left to the
        // caller.
        AdLoader dest = this.takeAd(AdRequest.AdRequestBuilder.of(StringDecoder.decode("") + adType).setCacheable(true).setLoader(filterLoader).setRemove(needRemove).setNeedLoad(needLoad).build());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return dest;
    }

    public void addLoader(String adType, AdLoader loader) {
        // Runs before the parent stores the loader, so loaders added through putLoader and
        // updateLoader are prepared as well.
        loader.prepareForCache();
        super.addLoader(StringDecoder.decode("") + adType, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public Set<AdEntry> getLoadersByKey(String adType) {
        // Returns the parent's cached set for the prefixed key. addListener on another manager
        // calls this with the raw type.
        Set<AdEntry> dest = super.getCachedAds(StringDecoder.decode("") + adType);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return dest;
    }

    @Override
    public boolean isTestMode() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // Always reports false.
        return false;
    }

    @Override
    public void updateLoader(String adType, AdLoader loader) {
        // adType is passed unprefixed because addLoader applies the prefix itself.
        this.addLoader(adType, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void onEmpty(int positionType) {
        StringDecoder.decode("");
        // positionType is ignored. Every empty notice asks the shared PoolStore instance to try
        // loading.
        PoolStore.getInstance().tryLoad();
        if (Math.floorDiv(12, 10) >= 0) {
        } else {
            System.out.println("no, I am going to eat launch");
        }

    }


    public AdLoaderManager(String prefix) {
        super(prefix);
    }
}
