/*
 * Static helpers that read device and app facts from Android; most catch errors and return a
 * default or fallback instead of throwing. They share one PackageManager cached from the first
 * Context seen. getPackageInfo uses ConfigStore.appContext, so that context must be set before it
 * is called.
 */
package com.zx.a.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import unnamed.StringDecoder;

public class DeviceInfo {

    /**
     * Filled lazily by getPackageManager; once set, later Context arguments are ignored.
     */
    public static PackageManager packageManager;
    public static DeviceConfig config;
    public static HashMap<String, String> cache;

    static {
        cache = new HashMap<>();
    }

    @TargetApi(26)
    @Java2C.Method2C
    public native static String a();

    @Java2C.Method2C
    public native static String a(Context context);

    @Java2C.Method2C
    public native static String a(String key);

    @Java2C.Method2C
    public native static PackageInfo b(String packageName);

    @Java2C.Method2C
    public static native String b(Context context);

    @Java2C.Method2C
    public static native DeviceConfig d(Context context);

    @Java2C.Method2C
    public static native String d();

    @Java2C.Method2C
    public static native long e(Context context);

    @Java2C.Method2C
    public static native String e();

    @Java2C.Method2C
    public static native String f();

    @Java2C.Method2C
    private native static boolean f(Context context);

    @Java2C.Method2C
    public native static String g();

    @Java2C.Method2C
    public static native long h();

    @Java2C.Method2C
    public static native boolean i();

    /**
     * Returns the grant result whenever checkPermission completes; fallback is used only when it
     * throws, and logging that error is itself wrapped so it cannot escape.
     */
    public static boolean hasPermission(Context context, String permission, boolean fallback) {
        try {
            if(getPackageManager(context).checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable error) {
            try {

                ZXLog.LoggerHolder.INSTANCE.logger.printer.println(4, null, null, error);
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }

        }
        return fallback;
    }

    public static String getBrand() {
        try {
            String brand = Build.BRAND;
            // An empty brand, or one equal to the decoded constant, is replaced by
            // Build.MANUFACTURER; any error yields an empty string.
            return TextUtils.isEmpty(brand) || brand.equals(StringDecoder.decode("")) ? Build.MANUFACTURER : brand;
        } catch (Throwable error) {

            ZXLog.logWarn(error);
            return "";
        }
    }

    public static String getMapValue(HashMap<String, String> map, String key) {
        // A missing key gives "", but a key present with a null value still returns null.
        return map.containsKey(key) ? map.get(key) : "";
    }

    public static PackageManager getPackageManager(Context context) {
        if(packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        // A null or empty device name falls back to Build.MODEL.
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    public static PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return getPackageManager(ConfigStore.appContext).getPackageInfo(packageName, flags);
    }

    public static String getCpuAbis() {
        // Below API 21 the array stays empty, so the result is "".
        String[] abis = new String[0];
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        }
        String result = "";
        if(abis != null && abis.length > 0) {
            for(String abi : abis) {
                // Each ABI, the last included, is followed by the decoded separator; two ABIs give
                // abi1, separator, abi2, separator.
                result += abi + StringDecoder.decode("");
            }
        }
        return result;
    }

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkAvailable(Context context, boolean fallback) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network gives false; fallback is returned only when the lookup throws, for
            // instance when the service lookup returns null.
            return info != null && info.isAvailable();
        } catch (Throwable error) {
            return fallback;
        }
    }
}
