package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** The app's day or night look. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void setDarkMode(boolean dark) {
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
