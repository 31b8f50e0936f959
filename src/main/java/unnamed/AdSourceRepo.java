package unnamed;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Map;

/** The app's keys at each ad network (by network name, upper case), as the server's config stored them. */
public final class AdSourceRepo {
    private static final AdSourceRepo INSTANCE = new AdSourceRepo();
    private volatile Map<String, AdSourceIDConfig> configs;

    private AdSourceRepo() {
    }

    public static AdSourceRepo getInstance() {
        return INSTANCE;
    }

    /** Reads the stored keys (again). */
    public static void load() {
        INSTANCE.configs = AdPositionCache.loadAdSourceConfigs();
    }

    public static void refresh() {
        load();
    }

    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        if (configs == null) {
            load();
        }
        return configs;
    }

    public AdSourceIDConfig getConfig(String network) {
        return network != null ? getAdSourceConfigs().get(network.toUpperCase()) : null;
    }
}
