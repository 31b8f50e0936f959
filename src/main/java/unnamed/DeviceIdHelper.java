/*
 * Returns a device id and caches it in a static field for later calls.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceIdHelper {

    /**
     * An empty or null cache makes the next call look the id up again.
     */
    public static String cachedDeviceId = "";

    /**
     * 获取设备唯一id
     *
     * @return deviceId
     */
    public static String getDeviceId(Context context) {

        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        // When the router parameters disable Android ID, the method returns an empty string
        // without caching anything.
        if (RouterServiceManager.getInstance().getParams().isDisableAndroidId()) {
            StringDecoder.decode("");
            return "";
        }
        // A non-empty value from ConfigFileCache wins. Settings.Secure is read only when that
        // yields nothing and a context is given.
        if (NetworkGate.isEnabled()) {
            String androidId = ConfigFileCache.getDeviceConfig();
            if (!TextUtils.isEmpty(androidId)) {
                cachedDeviceId = androidId;
            }
        }
        if (context != null && TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }
        return cachedDeviceId;
    }
}
