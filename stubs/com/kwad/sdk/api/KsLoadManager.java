package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Kuaishou's ad loader (com.kwad.sdk.api, on no registry). It fetches nothing: each load answers
 * at once on the main thread with one ad of its own.
 */
public class KsLoadManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int tokens;

    KsLoadManager() {
    }

    public String getBidRequestToken(KsScene scene) {
        return scene.getPosId() + ":" + (++tokens);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
        mainHandler.post(() -> {
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(KsAdSDK.getUnitPrice(scene.getPosId())));
        mainHandler.post(() -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        List<KsInterstitialAd> ads = Collections.singletonList(new KsInterstitialAd(KsAdSDK.getUnitPrice(scene.getPosId())));
        mainHandler.post(() -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        List<KsDrawAd> ads = Collections.singletonList(new KsDrawAd());
        mainHandler.post(() -> listener.onDrawAdLoad(ads));
    }

    /** The events of a full-screen video load. */
    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        default void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads) {
        }

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    /** The events of a rewarded video load. */
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        default void onRewardVideoResult(List<KsRewardVideoAd> ads) {
        }

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    /** The events of an interstitial load. */
    public interface InterstitialAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int count) {
        }

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    /** The events of a draw (in-feed video) load. */
    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }
}
