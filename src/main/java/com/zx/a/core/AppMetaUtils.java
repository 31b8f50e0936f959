/*
 * Reads the app's manifest meta-data bundle, caches it in ConfigStore.pendingBundle, and derives
 * three things from it: a list of string values whose keys share a prefix, a text kept in
 * ConfigStore.errorText, and an app id. getMetaData fills ConfigStore.packageName from the context
 * when it is unset, and the other methods read meta-data only through it. getAppId tries these
 * sources in turn: ConfigStore.appVersion, then a meta-data entry, then a value computed natively
 * from the package name once loadChannel has stored a non-empty text. If none of them yields a
 * value, it throws.
 */
package com.zx.a.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;

import unnamed.StringDecoder;

public class AppMetaUtils {
    /**
     * Returns an empty array when the bundle is absent or the package lookup fails. Only non-empty
     * string values are added, in the bundle's key order.
     */
    public static JSONArray collectMetaValues() {
        JSONArray array = new JSONArray();
        try {
            Bundle meta = getMetaData(ConfigStore.appContext);
            if (null == meta) {
                return array;
            }

            String prefix = StringDecoder.decode("");
            for (String key : meta.keySet()) {
                if (!key.startsWith(prefix)) {
                    continue;
                }
                String value = meta.getString(key);
                if (!TextUtils.isEmpty(value)) {
                    array.put(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            ZXLog.logWarn(e);
        }
        return array;
    }

    public static Bundle getMetaData(Context c) throws PackageManager.NameNotFoundException {
        // The package lookup happens once, and later calls return the cached bundle even for
        // another context. If the lookup yields null metaData, nothing is cached and the next call
        // repeats it.
        if (null == ConfigStore.pendingBundle) {
            PackageManager pm = DeviceInfo.getPackageManager(c.getApplicationContext());
            if (TextUtils.isEmpty(ConfigStore.packageName)) {
                ConfigStore.packageName = c.getPackageName();
            }
            ConfigStore.pendingBundle = pm.getApplicationInfo(ConfigStore.packageName
                    , PackageManager.GET_META_DATA).metaData;
        }
        return ConfigStore.pendingBundle;
    }

    public static void loadChannel(Context context) {
        try {
            // A null bundle throws NullPointerException here, before errorText is assigned, so
            // errorText keeps its previous value (null if never set) and the exception is only
            // logged.
            ConfigStore.errorText = getMetaData(context).getString(StringDecoder.decode(""));
            ZXLog.logVerbose(StringDecoder.decode(""

            ) + ConfigStore.errorText + StringDecoder.decode(""));
        } catch (Exception e) {
            ZXLog.logWarn(e);
        }
    }

    @Java2C.Method2C
    private static native String b();

    @Java2C.Method2C
    private static native String a(String pkgName)
            throws NoSuchAlgorithmException, InvalidKeyException;

    public static String getAppId(Context context) throws Exception {
        // A non-empty ConfigStore.appVersion bypasses every other source and is returned trimmed.
        if (TextUtils.isEmpty(ConfigStore.appVersion)) {
            String value = null;
            if (null == context) {
                throw new RuntimeException(StringDecoder.decode(""));
            }

            try {
                // Lookup failures here are only logged, so the code falls through to the channel
                // path below.
                value = getMetaData(context).getString(StringDecoder.decode(""));
            } catch (Exception e) {
                ZXLog.logWarn(e);
            }

            if (TextUtils.isEmpty(value)) {
                // loadChannel runs only while errorText is still null, so an empty text stored by
                // an earlier call is not reloaded and leads straight to the exception below.
                if (null == ConfigStore.errorText) {
                    loadChannel(context);
                }
                if (!TextUtils.isEmpty(ConfigStore.errorText)) {
                    if (TextUtils.isEmpty(ConfigStore.packageName)) {
                        ConfigStore.packageName = context.getPackageName();
                    }
                    // Exceptions declared by the native method propagate to the caller of
                    // getAppId.
                    value = a(ConfigStore.packageName);
                } else {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
            }
            return value.trim();
        } else {
            return ConfigStore.appVersion.trim();
        }
    }
}
