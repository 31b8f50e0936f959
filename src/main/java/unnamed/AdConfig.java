package unnamed;

/** The app's settings as an ad network's set-up reads them. */
public interface AdConfig {
    /** Told the result of the SDK's start (whether it ran, and the device's outside address). */
    ResultListener getListener();

    void setListener(ResultListener listener);

    /** Whether the SDK may start from its cached token. */
    boolean isCacheEnabled();

    /** The app's secret at the SDK. */
    String getDefaultSecret();

    /** The channel the app gives the SDK. */
    String getDefaultChannel();

    /** The app's id at the device-ID service (Shuzilm); empty where the app has none. */
    String getSlotId();

    /** 1 when the app's activity config is on. */
    int getActivityConfig();

    /** The app's id at the ad SDK. */
    String getIdentifier();

    /** Whether ads are on in the app's settings. */
    boolean isEnabled();

    /** Whether the app limits its ads (strict mode). */
    boolean isLimited();

    // The app's keys at the ad networks, under the names the engine's registration of its built-in networks reads
    // them by (AdSourceManager.registerDefaults). The app's settings hold none: a network is registered with the
    // keys the server's config gives it (AdSourceManager.loadFromConfig).

    default String getBundleName() {
        return "";
    }

    default String getVersionName() {
        return "";
    }

    default String getPlatformId() {
        return "";
    }

    default String getDeviceId() {
        return "";
    }

    default String getCountry() {
        return "";
    }

    default String getNetworkTimeout() {
        return "";
    }

    default String getSplashTimeout() {
        return "";
    }

    default String getSplashUnitId() {
        return "";
    }

    default String getBannerUnitId() {
        return "";
    }

    default String useDefaultTags() {
        return "";
    }

    default String getInterstitialUnitId() {
        return "";
    }

    default String getRewardUnitId() {
        return "";
    }

    default String getEventUrl() {
        return "";
    }

    default String isDebugMode() {
        return "";
    }

    default String getAdSlot() {
        return "";
    }

    default String getResolvedAppId() {
        return "";
    }

    default String getChannel() {
        return "";
    }

    default String getSignKey() {
        return "";
    }

    default String getAdType() {
        return "";
    }

    default String getPrivacyUrl() {
        return "";
    }

    default String getExtraInfo() {
        return "";
    }
}
