package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;

/** The device checks of the ad config's refresh. */
public final class AdPolicy {
    private AdPolicy() {
    }

    /** Whether the phone's maker is the one the server's config names for a quiet refresh at midnight. */
    public static boolean isManufacturerTrimmedMatch() {
        AdConfigResponse config = AdPositionCache.loadPositionCache();
        String maker = config != null && config.data != null ? config.data.manufacturer : null;
        return maker != null && maker.trim().equalsIgnoreCase(Build.MANUFACTURER.trim());
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isConnected();
    }
}
