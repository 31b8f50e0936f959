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
}
