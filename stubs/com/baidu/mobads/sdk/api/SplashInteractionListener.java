package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu Mobads' splash ad events (com.baidu.mobads.sdk.api, on no registry). */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String errorMessage);

    void onAdPresent();

    void onLpClosed();
}
