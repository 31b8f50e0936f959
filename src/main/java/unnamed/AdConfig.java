package unnamed;

/** The app's settings as an ad network's set-up reads them. */
public interface AdConfig {
    /** 1 when the app's activity config is on. */
    int getActivityConfig();

    /** The app's id at the ad SDK. */
    String getIdentifier();

    /** Whether ads are on in the app's settings. */
    boolean isEnabled();

    /** Whether the app limits its ads (strict mode). */
    boolean isLimited();
}
