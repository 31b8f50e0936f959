package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Set;

/** The cache of ads by ad type, with the lookups the selectors call it by (handed to the written ones). */
public interface AdLoaderCache extends AdCache {
    AdLoader[] getLoaders(String adType, @Nullable AdLoader filterLoader, boolean needRemove);

    Set<AdEntry> getEntries(String adType, boolean isLocal);

    int countLoaders(String adType, boolean isLocal);

    void addListener(String adType, AdCache manager);

    AdLoader pollLoader(String adType);

    void putLoader(String adType, AdLoader loader);

    AdLoader peekLoader(String adType, boolean needLoad);

    AdLoader createLoaderById(String adType, String loaderId, int loaderType);

    AdLoader acquireLoader(String adType, @Nullable AdLoader filterLoader, boolean needRemove, boolean needLoad);

    void updateLoader(String adType, AdLoader loader);

    default AdLoader findLoader(String adType, @Nullable AdLoader filterLoader, boolean needRemove, boolean needLoad) {
        return acquireLoader(adType, filterLoader, needRemove, needLoad);
    }

    default AdLoader[] fetchLoaders(String adType, @Nullable AdLoader filterLoader, boolean needRemove) {
        return getLoaders(adType, filterLoader, needRemove);
    }

    default AdLoader takeLoader(String adType) {
        return pollLoader(adType);
    }
}
