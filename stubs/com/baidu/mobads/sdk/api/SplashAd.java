package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for Baidu Mobads' splash ad (com.baidu.mobads.sdk.api, on no registry). A load reports loaded and
 * cached at once; a show presents nothing and is dismissed at once.
 */
public class SplashAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SplashInteractionListener listener;
    private boolean loaded;
    private boolean destroyed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        post(() -> {
            if (!loaded || activity == null) {
                listener.onAdFailed("not loaded");
                return;
            }
            listener.onAdPresent();
            listener.onAdDismissed();
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, Map<String, Object> info) {
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void post(Runnable event) {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                event.run();
            }
        });
    }
}
