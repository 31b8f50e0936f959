package unnamed;

import java.math.BigDecimal;

/**
 * The ad engine's switches: the price offsets of bidding, the cache size, test mode, and the keys of the app
 * at the ad server. They come from the server's ad config as stored ({@link AdPositionCache}).
 */
public final class AdConfig3 {
    /** How many loaded ads one cache key keeps. */
    public static final int CACHE_LIMIT = 5;
    private static final AdConfig3 INSTANCE = new AdConfig3();

    private AdConfig3() {
    }

    public static AdConfig3 getInstance() {
        return INSTANCE;
    }

    /** The switches of the current request. */
    public static AdConfig3 requesting() {
        return INSTANCE;
    }

    /** The app's keys at the ad server. */
    public static AdConfig3 getResolvedChannel() {
        return INSTANCE;
    }

    /** Whether the engine's extra statistics are on (the server's feature switch). */
    public static boolean isSwitchOn() {
        AdConfigResponse config = AdPositionCache.loadPositionCache();
        return config != null && config.data != null && config.data.featureEnabled;
    }

    /** Whether loaded ads not shown are kept for later requests (the server's switch). */
    public static boolean isCacheEnabled() {
        AdConfigResponse config = AdPositionCache.loadPositionCache();
        return config != null && config.data != null && config.data.cacheEnabled;
    }

    /** Whether the reports carry the white-list price. */
    public static boolean getShowLimit() {
        return getWhiteDouble() != null;
    }

    /** The price the server gives white-listed ad units. */
    public static Double getWhiteDouble() {
        AdConfigResponse config = AdPositionCache.loadPositionCache();
        return config != null && config.data != null ? config.data.ecpm : null;
    }

    public String getAppKey() {
        AdConfigResponse config = AdPositionCache.loadPositionCache();
        return config != null ? config.appKey : "";
    }

    public String getUserToken() {
        AdConfigResponse config = AdPositionCache.loadPositionCache();
        return config != null ? config.token : "";
    }

    public int getCacheLimit() {
        return CACHE_LIMIT;
    }

    public boolean isTestMode() {
        return SdkInitializer.isDebugMode();
    }

    /** Whether ads of a channel are kept apart in the cache. */
    public boolean isAllowed(String channel) {
        return false;
    }

    /** Whether GDT's S2S bids go as JSON rather than as protobuf (the server's switch). */
    public boolean isEnabled() {
        AdConfigResponse config = AdPositionCache.loadPositionCache();
        return config != null && config.data != null && config.data.gdtBidAsJson;
    }

    /** The bidding mode of S2S loaders (1: the loader bids by its server price, the SDK's default). */
    public int getMode() {
        return 1;
    }

    public boolean isLogoutStyle() {
        return false;
    }

    public boolean isPrimeRitEnabled() {
        return false;
    }

    public boolean isLoseBidEnabled() {
        return true;
    }

    public boolean isParentEnabled() {
        return false;
    }

    /** What is added to a lost bid's price when the loss is told. */
    public BigDecimal getLosePriceOffset() {
        return BigDecimal.ZERO;
    }

    /** What is added to the second price when a won bid's price is told. */
    public BigDecimal getWinPriceOffset() {
        return BigDecimal.ZERO;
    }

    public BigDecimal getEcpmBonus() {
        return BigDecimal.ZERO;
    }

    /** A chain found no price segment for its position: it is reported. */
    public void reportMissingPrice(String sceneId) {
        AdStatsReporter.reportErrorCode(2, sceneId);
    }
}
