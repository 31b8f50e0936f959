package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * A lookup in an ad cache: the key (position) of the ads, the channel and sub-channel to prefer, the loader the
 * caller already holds, whether it only peeks (a preload: no show is counted), whether it only checks, and
 * whether the newly-loaded ads are held back.
 */
public final class AdRequest {
    private final String key;
    private final String channel;
    private final String subKey;
    private final AdLoader defaultLoader;
    private final boolean preload;
    private final boolean checkOnly;
    private final boolean limited;

    private AdRequest(AdRequestBuilder builder) {
        key = builder.key;
        channel = builder.channel;
        subKey = builder.subKey;
        defaultLoader = builder.loader;
        preload = builder.preload;
        checkOnly = builder.checkOnly;
        limited = builder.limited;
    }

    public String getKey() {
        return key;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubKey() {
        return subKey;
    }

    public AdLoader getDefaultLoader() {
        return defaultLoader;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isCheckOnly() {
        return checkOnly;
    }

    public boolean isLimited() {
        return limited;
    }

    /** Builds a lookup; the caches name its options in more than one way. */
    public static final class AdRequestBuilder {
        private final String key;
        private String channel;
        private String subKey;
        private AdLoader loader;
        private boolean preload;
        private boolean checkOnly;
        private boolean limited;

        private AdRequestBuilder(String key) {
            this.key = key;
        }

        public static AdRequestBuilder of(String key) {
            return new AdRequestBuilder(key);
        }

        public static AdRequestBuilder create(String key) {
            return new AdRequestBuilder(key);
        }

        public static AdRequestBuilder newBuilder(String key) {
            return new AdRequestBuilder(key);
        }

        public AdRequestBuilder setLoader(AdLoader loader) {
            this.loader = loader;
            return this;
        }

        public AdRequestBuilder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public AdRequestBuilder setCacheable(boolean cacheable) {
            return setPreload(cacheable);
        }

        public AdRequestBuilder setRemove(boolean remove) {
            this.checkOnly = !remove;
            return this;
        }

        public AdRequestBuilder setReload(boolean reload) {
            this.checkOnly = reload;
            return this;
        }

        public AdRequestBuilder setRefresh(boolean refresh) {
            return setReload(refresh);
        }

        public AdRequestBuilder setNeedLoad(boolean needLoad) {
            this.limited = !needLoad;
            return this;
        }

        public AdRequestBuilder setDisabled(boolean disabled) {
            this.limited = disabled;
            return this;
        }

        public AdRequestBuilder setUnionType(String channel) {
            this.channel = channel;
            return this;
        }

        public AdRequestBuilder setCallback(String channel) {
            return setUnionType(channel);
        }

        public AdRequestBuilder setCache(String subKey) {
            this.subKey = subKey;
            return this;
        }

        public AdRequestBuilder setFallback(String subKey) {
            return setCache(subKey);
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
