package unnamed;

import com.tencent.mmkv.MMKV;

/** Keeps the ad ids the server's config gives the app (its own ad, its type, the app and the position). */
public final class ConfigPersister {
    static final String STORE = "ad_config_ids";

    private ConfigPersister() {
    }

    public static void save(String adId, String adType, String appId, String posId) {
        MMKV store = MmkvProvider.getStore(STORE);
        store.encode("ad_id", adId);
        store.encode("ad_type", adType);
        store.encode("app_id", appId);
        store.encode("pos_id", posId);
    }
}
