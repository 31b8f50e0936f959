package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The ad engine's view of the app's settings (the same role as {@link SdkInitializer}): the context, the debug
 * flag, whether the SDK is still being set up, the loaded ads on offer, and the price modes of the wallpaper
 * waterfall and the log modes of the bidding chain, which the app's settings leave off.
 */
public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public static AdSettings getSingleton() {
        return INSTANCE;
    }

    public static Context getAppContext() {
        return SdkInitializer.getAppContext();
    }

    public static String getAppSecret() {
        return SdkInitializer.getAppSecret();
    }

    public static AppSettingsItem getAppSettings() {
        return SdkInitializer.getAppSettings();
    }

    public static boolean isDebugMode() {
        return SdkInitializer.isDebugMode();
    }

    /** Whether the SDK is still waiting for its set-up. */
    public static boolean isPendingInit() {
        return !SdkInitializer.isInitDone();
    }

    public boolean isDebugEnabled() {
        return isDebugMode();
    }

    /** The loaded ads on offer for a position, best first. */
    public List<AdItem> loadItems(String posId, int sdkDspSite) {
        return AdLoaderSelector.getLoaderList(posId, sdkDspSite);
    }

    public static boolean isModeOne() {
        return false;
    }

    public static boolean isModeTwo() {
        return false;
    }

    public static boolean isModeThree() {
        return false;
    }

    public static boolean isModeFour() {
        return false;
    }

    public static Double getMaxPrice() {
        return null;
    }

    public static Double getMinPrice() {
        return null;
    }

    public static boolean isStartEnabled() {
        return false;
    }

    public static boolean isFailedEnabled() {
        return false;
    }

    public static boolean isLoadedEnabled() {
        return false;
    }

    public static boolean isDefaultEnabled() {
        return false;
    }

    public static boolean isFallbackEnabled() {
        return false;
    }
}
