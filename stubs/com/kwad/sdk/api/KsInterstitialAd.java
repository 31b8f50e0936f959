package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Kuaishou's interstitial ad (com.kwad.sdk.api, on no registry). A show puts nothing up: shown,
 * its video played, closed, page dismissed.
 */
public class KsInterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private boolean shown;

    private final int ecpm;

    KsInterstitialAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        shown = true;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }

    /** The events of a shown interstitial ad. */
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
