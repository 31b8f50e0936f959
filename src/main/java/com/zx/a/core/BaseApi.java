package com.zx.a.core;

import javax.crypto.SecretKey;

/** Base of the SDK's server calls: the app's identity for the headers and the keys of the session. */
public abstract class BaseApi {
    /** Key of the encrypted server messages; no Java code of the SDK sets it (its native part would). */
    public static SecretKey secretKey;
    /** Key material from the server (KeyFetcher). */
    public static byte[] keyBytes;

    public static String getAppId() {
        return ConfigStore.appVersion;
    }

    public static String getAppKey() {
        return ConfigStore.appKey;
    }
}
