package com.umeng.socialize;

/** Stand-in for Umeng share's platform keys (no registry serves Umeng): it keeps the WeChat app id and provider. */
public final class PlatformConfig {

    private static String weixinAppId;
    private static String fileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }
}
