/*
 * Gathers device and app facts for the rest of the program: Android ID, IMEI, last known location,
 * network state and type, first install time, a web user agent, a system property, and several
 * manufacturer and settings checks. Most getters memoize into public static fields, so the first
 * usable lookup is reused by later calls and those fields are process-wide state.
 * getDeviceIdentifier chains several sources: first an ID from the IModuleSceneAdService found
 * through ServiceLocator, then in debug mode getFallbackId and KeyValueCache.getOrCreate, and
 * finally the Android ID. userAgent and systemPropValue stay null until the task scheduled by
 * initializeDeviceInfo runs or their setters are called.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

public class DeviceInfo2 {
    /**
     * Null means not looked up yet. getAndroidId stores whatever Settings returns, so a null
     * reading is retried on the next call.
     */
    public static String androidId;
    /**
     * Zero means unknown. getFirstInstallTime treats only values above zero as cached, so a failed
     * lookup that stored 0 is retried.
     */
    public static long firstInstallTime;
    /**
     * Null means not queried yet. An empty string counts as an answer and is returned as is by
     * getImei.
     */
    public static String imei = null;
    /**
     * Set once initializeDeviceInfo has handed its task to MainThreadExecutor, so later calls
     * schedule nothing.
     */
    public static boolean initStarted;
    public static String networkTypeCache = null;
    /**
     * Holds {longitude, latitude} from the first successful getLocation and is reused from then
     * on.
     */
    public static double[] sLocCache;
    public static String systemPropValue;
    public static String userAgent;
    public static final boolean isAtLeastKitKat = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);

    /**
     * Stores the value and returns the same argument, so it can be used inline around the
     * assignment.
     */
    public static String setSystemPropValue(String s) {
        systemPropValue = s;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    /**
     * Returns true if either of the two providers named by the decoded keys is enabled, and false
     * only when both are off.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(""));
        boolean firstEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean secondEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean enabled;
        if (firstEnabled || secondEnabled) {
            enabled = true;
        } else {
            enabled = false;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return enabled;
    }


    /**
     * Uses the cache first, then checks permissions and whether location is on. It then scans the
     * last known fixes of all enabled providers. Returns null without caching when a check fails
     * or no provider has a fix, so the next call tries again.
     */
    public static double[] getLocation(Context context) {
        double[] cached = sLocCache;
        if (cached != null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return cached;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // A result of 0 is PackageManager.PERMISSION_GRANTED. The method bails out only when both
        // permissions are not granted, so holding either one is enough. Below API 23 no check is
        // made.
        if (sdkInt >= 23 && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != 0 && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return null;
        }
        if (!isLocationEnabled(context)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }

            return null;
        }
        LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(""));
        Location best = null;
        // keep the most accurate last known location of all enabled providers
        for(String provider : locationManager.getProviders(true)) {
            Location candidate = locationManager.getLastKnownLocation(provider);
            if (candidate != null) {
                // getAccuracy is a radius in meters, so smaller is better. A candidate replaces
                // best only when it is strictly smaller. For example, with accuracies 30, 12 and
                // 12, the first 12 m fix wins and the later tie is skipped.
                if (best != null && !(candidate.getAccuracy() < best.getAccuracy())) {
                    continue;
                }

                best = candidate;
            }
        }

        if (best != null) {
            // Longitude is at index 0 and latitude at index 1, which is the reverse of the usual
            // lat/long order. Callers must index it this way.
            double[] coordinates = new double[]{best.getLongitude(), best.getLatitude()};
            sLocCache = coordinates;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return coordinates;
        }

        for(int i = 0; i < 10; ++i) {
        }

        return null;
    }

    /**
     * Tries KeyValueCache.readClipboardValue and then KeyValueCache.readProviderValue, returning
     * the first non-empty result. If both are null or empty it returns "" rather than null.
     */
    public static String getFallbackId(Context context, String s) {
        String fromClip = KeyValueCache.readClipboardValue(context, s);
        if (!TextUtils.isEmpty(fromClip)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return fromClip;
        } else {
            String fromFile = KeyValueCache.readProviderValue(context, s);
            if (!TextUtils.isEmpty(fromFile)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return fromFile;
            } else {
                int i = Math.floorDiv(12, 10);

                if(i < 0){
                    System.out.println("no, I am going to eat launch");
                }

                return "";
            }
        }
    }

    /**
     * Returns the cached ID if there is one. Returns "" without caching when the service disables
     * the Android ID. Otherwise it reads the ID from Settings.Secure. A null context yields null
     * and leaves the cache empty.
     */
    public static String getAndroidId(Context context) {
        String cached = androidId;
        if (cached != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return cached;
        } else if (ServiceLocator.get(IModuleSceneAdService.class) != null && ServiceLocator.get(IModuleSceneAdService.class).isDisableAndroidId()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return "";
        } else {
            String id = null;
            if (context != null) {
                id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
                // Caches whatever Settings returns, including an empty string, which is then
                // served on every later call.
                androidId = id;
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return id;
        }
    }

    /**
     * Returns the stored field, which is null until initializeDeviceInfo's task or setUserAgent
     * has set it.
     */
    public static String getUserAgent() {
        String userAgent = DeviceInfo2.userAgent;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return userAgent;
    }

    /**
     * Trims Build.MANUFACTURER and compares it, ignoring case, with one decoded constant. For
     * example, " Abc " is trimmed to "Abc" and would match "ABC". A null manufacturer is replaced
     * by a separate decoded value before the comparison.
     */
    public static boolean isManufacturerEqualsIgnoreCase() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }

        boolean matches = StringDecoder.decode("").equalsIgnoreCase(manufacturer);

        for(int i = 0; i < 10; ++i) {
        }

        return matches;
    }

    /**
     * Reads an integer from Settings.Secure with a default of 0 and treats any nonzero value as
     * enabled. Any Throwable, including a null context, gives false.
     */
    public static boolean isSecureSettingEnabled(Context context) {
        int value = 0;

        try {
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
        } catch (Throwable e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return false;
        }

        boolean enabled;
        if (value != 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }

        return enabled;
    }

    /**
     * Same rule as isSecureSettingEnabled, but the key comes from its own decode call: a nonzero
     * value means true, and a failure or an absent key means false.
     */
    public static boolean isSecureSettingOn(Context context) {
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
        } catch (Throwable e) {
            for(int i = 0; i < 10; ++i) {
            }
            return false;
        }

        boolean enabled;
        if (value != 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }

        return enabled;
    }

    /**
     * Trims the manufacturer name and matches it, ignoring case, against either of two decoded
     * constants. isDeveloperOptionEnabled uses this as its gate.
     */
    public static boolean isManufacturerListed() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }

        boolean listed = StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return listed;
    }


    /**
     * Uses the same trim and case-insensitive comparison as isManufacturerEqualsIgnoreCase,
     * against its own decoded constant.
     */
    public static boolean isManufacturerTrimmedMatch() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }

        boolean matches = StringDecoder.decode("").equalsIgnoreCase(manufacturer);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return matches;
    }

    /**
     * Tries the sources in a fixed order and returns the first non-empty one. The order is the
     * service's mid-info ID, then (in debug mode only) getFallbackId and KeyValueCache.getOrCreate
     * keyed by getPrdId, and then the Android ID. For example, if the service exists, its ID is
     * empty, it is not in debug mode and androidId is cached as "abc", the result is "abc".
     */
    public static String getDeviceIdentifier(Context context) {
        IModuleSceneAdService service = ServiceLocator.get(IModuleSceneAdService.class);
        if (service != null) {
            String midInfoDeviceId = service.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(midInfoDeviceId)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                return midInfoDeviceId;
            }
        }

        if (service != null && service.isDebug()) {
            String fallbackId = getFallbackId(context, service.getPrdId());
            if (!TextUtils.isEmpty(fallbackId)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                return fallbackId;
            }

            // Last resort in debug mode, used only when both stored fallback reads came back
            // empty.
            fallbackId = KeyValueCache.getOrCreate(context, service.getPrdId());
            if (!TextUtils.isEmpty(fallbackId)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                return fallbackId;
            }
        }

        String androidId = DeviceInfo2.androidId;
        if (androidId != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return androidId;
        } else if (service != null && service.isDisableAndroidId()) {
            int i = Math.floorDiv(12, 10);
            if(i < 0){
                System.out.println("no, I am going to eat launch");
            }

            return "";
        } else {
            // The local variable shadows the field. getAndroidId may already have cached the
            // value, and this store repeats that only for a non-empty result.
            androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                DeviceInfo2.androidId = androidId;
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return androidId;
        }
    }


    /**
     * Returns false for a null context, a missing manager, no active network, a network that is
     * not connected, or any exception (whose stack trace is printed).
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;

        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return connected;
    }

    /**
     * Maps the active network to a label. A Wi-Fi type gets its own label. A mobile type is
     * classified by its TelephonyManager NETWORK_TYPE subtype. Any other type gets one shared
     * label. No active network, or any exception, gives "".
     */
    public static String getNetworkType(Context context) {
        String type = "";

        int i;
        try {
            NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(StringDecoder.decode(""))).getActiveNetworkInfo();
            if (networkInfo == null) {
                for(i = 0; i < 10; ++i) {
                }
                return "";
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = StringDecoder.decode("");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                i = networkInfo.getSubtype();
                // Subtypes 1 and 2 (GPRS, EDGE) share one label, 13 (LTE) has its own, and the
                // remaining listed codes share a third. Unlisted codes such as 16 or 20 fall to
                // the default label.
                switch(i) {
                case 1:
                case 2:
                    type = StringDecoder.decode("");
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                case 15:
                case 17:
                    type = StringDecoder.decode("");
                    break;
                case 13:
                    type = StringDecoder.decode("");
                    break;
                default:
                    type = StringDecoder.decode("");
                }
            } else {
                type = StringDecoder.decode("");
            }
        } catch (Exception e) {
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return type;
    }

    /**
     * Returns the stored property, which is null until initializeDeviceInfo's task or
     * setSystemPropValue has set it.
     */
    public static String getSystemPropValue() {
        String systemPropValue = DeviceInfo2.systemPropValue;

        for(int i = 0; i < 10; ++i) {
        }

        return systemPropValue;
    }

    /**
     * True only when isManufacturerListed passes and the Settings.Global value is exactly 1. This
     * getInt overload has no default, so a missing key throws, and that is caught as false.
     */
    public static boolean isDeveloperOptionEnabled(Context context) {
        boolean listed = isManufacturerListed();
        boolean enabled = false;
        if (!listed) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return false;
        } else {
            int value;
            try {
                value = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
            } catch (Throwable e) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                return false;
            }

            if (value == 1) {
                enabled = true;
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return enabled;
        }
    }

    /**
     * Any stored value above zero is returned at once. Otherwise it reads
     * PackageInfo.firstInstallTime, in milliseconds since the epoch, for this app's own package
     * and stores it. A NameNotFoundException leaves 0, so the read is retried.
     */
    public static long getFirstInstallTime(Context context) {
        long firstInstallTime = DeviceInfo2.firstInstallTime;
        if (firstInstallTime > 0L) {
            for(int i = 0; i < 10; ++i) {
            }

            return firstInstallTime;
        } else {
            PackageManager packageManager = context.getPackageManager();
            long installTime = 0L;

            try {
                installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            DeviceInfo2.firstInstallTime = installTime;
            int i = Math.floorDiv(12, 10);
            if(i < 0){
                System.out.println("no, I am going to eat launch");
            }
            return installTime;
        }
    }

    /**
     * Schedules a single task only when both userAgent and systemPropValue are still null. If
     * either one is already set, nothing runs and initStarted stays false. initStarted is set on
     * the calling thread right after scheduling, not when the task finishes.
     */
    public static void initializeDeviceInfo(final Context context) {
        if (!initStarted) {
            if (DeviceInfo2.userAgent == null && systemPropValue == null) {
                MainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both setters share one try block. If getDefaultUserAgent throws, the
                            // system property is already stored but userAgent stays null, and
                            // because initStarted is already true no retry is scheduled.
                            setSystemPropValue(System.getProperty(StringDecoder.decode("")));
                            setUserAgent(WebSettings.getDefaultUserAgent(context));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        int i = Math.floorDiv(12, 10);
                        if(i < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
                initStarted = true;
            }

        }
    }

    /**
     * Returns any cached value, including "". On API 29 and above it caches "" without querying.
     * Below that it queries TelephonyManager only when the permission is granted and the service
     * is absent or not in only-pre-init mode. Otherwise the result is null, which stays uncached
     * and is retried.
     */
    @SuppressLint({"HardwareIds"})
    public static String getImei(Context context) {
        String cached = imei;
        if (cached != null) {
            if (!TextUtils.isEmpty(cached)) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + imei;
            }

            cached = imei;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return cached;
        } else {
            String deviceId = null;
            IModuleSceneAdService service = ServiceLocator.get(IModuleSceneAdService.class);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 29) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                deviceId = "";
            } else if ((service == null || !service.isOnlyPreInit()) && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0) {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(""));
                // getImei exists from API 26. Older releases fall back to getDeviceId.
                if (sdkInt >= 26) {
                    deviceId = telephonyManager.getImei();
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }

                if (deviceId == null) {
                    // This "" is overwritten by the null deviceId at the assignment after the
                    // branches, so a null reading is not cached.
                    imei = "";
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + deviceId;
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            imei = deviceId;
            if (System.currentTimeMillis() < sdkInt) {
                System.out.println("i am a java");
            }

            return deviceId;
        }
    }

    /**
     * Delegates to PhoneUtils.isSimCardReady. Any Throwable makes the method return true, so a
     * failed check counts as ready.
     */
    public static boolean isSimReady() {
        boolean simCardReady;
        int i;
        try {
            simCardReady = PhoneUtils.isSimCardReady();
            i = 0;
        } catch (Throwable e) {
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        for (; i < 10; i++) {
        }
        return simCardReady;
    }

    /**
     * Stores the value and returns the same argument on both paths.
     */
    public static String setUserAgent(String s) {
        userAgent = s;
        if(Build.BRAND.equals("")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return s;
        }

        return s;
    }

}
