package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The app's ad switch and its settings: whether ads are on, and the channel the app was shipped through. The
 * welfare, task and sign-in pages it would hand the launcher belong to a reward module this code doesn't hold,
 * so it has none to give (the launcher then leaves those tabs out).
 */
public final class AdSwitchManager {
    private static final AdSwitchManager INSTANCE = new AdSwitchManager();

    private final Config config = new Config();
    private final Settings settings = new Settings();

    private AdSwitchManager() {
    }

    public static AdSwitchManager getInstance() {
        return INSTANCE;
    }

    public static AdSwitchManager get() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public Settings getSettings() {
        return settings;
    }

    public Fragment getWelfareFragment() {
        return null;
    }

    public Fragment getTaskFragment() {
        return null;
    }

    public Fragment getSignFragment() {
        return null;
    }

    /** Whether ads may show. */
    public static final class Config {
        private volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The app's shipping settings. */
    public static final class Settings {
        public String getChannel() {
            return RouterServiceManager.getInstance().getService().getChannel();
        }
    }
}
