package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the last tab list the server sent (as JSON), for starts when the server can't be reached. */
public class TabConfigStore {
    private static final String PREFS = "main_tab_config";
    private static final String KEY_TABS = "tabs";

    private final SharedPreferences prefs;

    public TabConfigStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveTabs(String json) {
        prefs.edit().putString(KEY_TABS, json).apply();
    }

    public String getCachedTabs() {
        return prefs.getString(KEY_TABS, null);
    }
}
