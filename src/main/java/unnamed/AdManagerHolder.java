package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's ad switch: whether the app's settings allow ads, and whether the server left them on (kept). */
public final class AdManagerHolder {
    private static final AdManagerHolder INSTANCE = new AdManagerHolder();
    private static final String KEY_AD_ENABLED = "ad_enabled";

    private Boolean adEnabled;

    public static AdManagerHolder getInstance() {
        return INSTANCE;
    }

    /** Whether the app's settings allow ads at all. */
    public boolean isAdAllowed() {
        return SdkInitializer.getAppSettings().isEnabled();
    }

    public boolean isAdEnabled() {
        if (adEnabled == null) {
            adEnabled = prefs().getBoolean(KEY_AD_ENABLED, true);
        }
        return adEnabled;
    }

    /** Turns ads on or off; {@code keep} keeps the switch for later starts. */
    public void setAdEnabled(boolean enabled, boolean keep) {
        adEnabled = enabled;
        if (keep) {
            prefs().edit().putBoolean(KEY_AD_ENABLED, enabled).apply();
        }
    }

    private static SharedPreferences prefs() {
        return SdkInitializer.getAppContext().getSharedPreferences("sdk_ad_switch", Context.MODE_PRIVATE);
    }
}
