package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle/CSJ's SDK entry (com.bytedance.sdk.openadsdk, on no registry): hands out the ad manager. */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
