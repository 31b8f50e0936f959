/*
 * Works out device and system details for the rest of the program: Android ID, brand, model, OS
 * version, IMEI, WebView user agent and a numeric ROM type. getRomType and the class constants go
 * through getSystemProperty, which reads Android system properties by reflection and falls back to
 * a default on any failure. The IMEI and user agent are kept in static caches after the first
 * successful read. The user agent can only be filled on the main thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceInfo {

    /**
     * Each property key is decoded once when the class loads. getRomType uses the same keys as
     * system property names on API 26 and up, and as keys into a properties file on older
     * releases.
     */
    public final static String brandPropKey = StringDecoder.decode("");

    public final static String manufacturerPropKey = StringDecoder.decode("");

    public final static String hardwarePropKey = StringDecoder.decode("");

    public final static String modelPropKey = StringDecoder.decode("");

    /**
     * getRomType returns 5 only if the modelPropKey value contains this substring; a mere presence
     * check is not enough.
     */
    public final static String modelMarker = StringDecoder.decode("");

    public final static String emuiPropKey = StringDecoder.decode("");

    public final static String miuiPropKey = StringDecoder.decode("");

    public final static String flymePropKey = StringDecoder.decode("");

    public final static String vivoPropKey = StringDecoder.decode("");

    public final static String oppoPropKey = StringDecoder.decode("");

    public final static String smartisanPropKey = StringDecoder.decode("");

    public final static String lenovoPropKey = StringDecoder.decode("");

    public final static String zukPropKey = StringDecoder.decode("");

    public final static String meizuPropKey = StringDecoder.decode("");

    /**
     * An empty string means "not read yet"; getImei returns early only when this is non-empty.
     */
    public static String imeiCache = "";

    public static int romTypeCache = -1;

    /**
     * Stays null until getUserAgent runs on the main thread and the WebView call succeeds.
     */
    public static String userAgentCache;

    /**
     * A null context gives null rather than an exception; otherwise the value comes from
     * Settings.Secure under a runtime-decoded key.
     */
    public static String getAndroidId(Context context) {
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }
        return null;
    }

    /**
     * Maps ROM markers to a code: 3, 2, 5 or 6 depending on which key is found, and 1 when none
     * match or reading fails.
     */
    public static int getRomType() {
        // Above N_MR1 (API 26 and later) the live system properties are queried; older releases
        // parse a file from disk instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // The first non-empty property wins, so the order of checks decides the result. For
            // example, a device where both vivoPropKey and brandPropKey are set gets 3, not 2.
            if (!TextUtils.isEmpty(getSystemProperty(vivoPropKey, ""))) {
                return 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(oppoPropKey, ""))) {
                return 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(smartisanPropKey, ""))) {
                return 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(brandPropKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(manufacturerPropKey, ""))
                    || !TextUtils.isEmpty(getSystemProperty(hardwarePropKey, ""))) {
                return 2;
            } else if (!TextUtils.isEmpty(getSystemProperty(modelPropKey, "")) && getSystemProperty(modelPropKey, "").contains(modelMarker)) {
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(emuiPropKey, ""))) {
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(miuiPropKey, ""))) {
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(flymePropKey, ""))) {
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(lenovoPropKey, ""))) {
                return 6;
            } else if (!TextUtils.isEmpty(getSystemProperty(zukPropKey, ""))) {
                return 6;
            } else {
                if (!TextUtils.isEmpty(getSystemProperty(meizuPropKey, ""))) {
                    return 6;
                }
                return 1;
            }
        } else {
            // Both are declared outside the try so that the finally block can close the stream and
            // clear the properties on every exit path.
            Properties properties = null;
            FileInputStream fileInputStream = null;
            try {
                // The file sits under the system root directory, and its name is decoded at
                // runtime.
                fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
                properties = new Properties();
                // 加载properties文件
                properties.load(fileInputStream);
                // The order differs from the API 26+ branch: the brand, manufacturer and hardware
                // keys come first here. The same vivo-plus-brand file therefore yields 2 on this
                // path instead of 3.
                if (properties.getProperty(brandPropKey) != null
                        || properties.getProperty(manufacturerPropKey) != null
                        || properties.getProperty(hardwarePropKey) != null) {
                    return 2;
                } else if ((properties.getProperty(modelPropKey) != null && properties.getProperty(modelPropKey).contains(modelMarker))
                        || properties.getProperty(emuiPropKey) != null) {
                    return 5;
                } else if (properties.getProperty(miuiPropKey) != null) {
                    return 5;
                } else if (properties.getProperty(flymePropKey) != null) {
                    return 5;
                } else if (properties.getProperty(vivoPropKey) != null) {
                    return 3;
                } else if (properties.getProperty(oppoPropKey) != null) {
                    return 3;
                } else if (properties.getProperty(smartisanPropKey) != null) {
                    return 3;
                } else if (properties.getProperty(lenovoPropKey) != null) {
                    return 6;
                } else if (properties.getProperty(zukPropKey) != null) {
                    return 6;
                } else if (properties.getProperty(meizuPropKey) != null) {
                    return 6;
                } else {
                    return 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (properties != null) {
                        properties.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * HarmonyOS reports its own version through OsVersionHelper; on other systems the Android
     * release string is returned.
     */
    public static String getOsVersion() {
        if (OsVersionHelper.isHarmonyOs()) {
            return OsVersionHelper.getHarmonyOsVersion();
        }
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // A cached non-empty value is returned even on API 29+, where a fresh read is not
        // attempted.
        if (!TextUtils.isEmpty(imeiCache)) {
            return imeiCache;
        }
        // From Android 10 (Q) on, no read is attempted and an empty string is returned without
        // caching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        String per = StringDecoder.decode("");
        // The permission name is decoded at runtime; without the grant, "" is returned and nothing
        // is cached.
        if (ContextCompat.checkSelfPermission(context, per) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // getImei exists from API 26 (O); older releases use getDeviceId. A null result is
                // stored too, and because TextUtils.isEmpty treats null as empty, the next call
                // reads again.
                imeiCache = tm.getImei();
            } else {
                imeiCache = tm.getDeviceId();
            }
            return imeiCache;
        }
        return "";
    }

    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key, String defaultValue) {
        // Looks up a class and a static-style two-argument String method by decoded names, then
        // calls it with key and default. Any reflection or invocation error returns defaultValue,
        // so callers comparing against "" see a missing property.
        try {
            Class<?> spClz = Class.forName(StringDecoder.decode(""));
            Method method = spClz.getMethod(StringDecoder.decode(""), String.class, String.class);
            return (String) method.invoke(spClz, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgentCache)) {
            // A WebView must be created on the main thread. Off that thread, the current cache is
            // returned unchanged, which may be null.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                return userAgentCache;
            }
            try {
                // Creating the WebView can throw; the exception is printed and the cache stays
                // empty, so a later main-thread call tries again.
                WebView webView = new WebView(context);
                userAgentCache = webView.getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgentCache;
    }
}
