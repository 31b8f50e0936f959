/*
 * Caches the app's DisplayMetrics in a static field the first time the screen height is requested,
 * taking the context from RomPermissionManager's instance. After that it keeps the first value it
 * got.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenMetrics {
    public static DisplayMetrics displayMetrics;

    public static void ensureInitialized() {
        if (displayMetrics == null) {
            Context ctx = RomPermissionManager.getInstance().getAppContext();
            if (ctx != null) {
                initMetrics(ctx);
            }
        }
    }

    public static void initMetrics(Context context) {
        if (displayMetrics == null && context != null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
    }

    public static int getScreenHeight() {
        ensureInitialized();
        // Returns 1280 when no context was available to fill the cache.
        return displayMetrics == null ? 1280 : displayMetrics.heightPixels;
    }
}
