/*
 * Wraps a Kuaishou interstitial ad behind the shared bidding-ad base class. loadAd waits for
 * runIfLoaderReady, then asks the SDK load manager for interstitial ads. It keeps the first ad
 * returned and attaches an interaction listener that forwards click, show, dismiss and skip events
 * to callbackListener. A failed or empty load resets state and records an error through
 * setLoadError. showAd has no effect until a load has stored an ad. The static helpers give the
 * anonymous SDK callbacks access to the adapter's fields, returning slotId, callbackListener or
 * the stored ad and listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdapter extends KuaishouBiddingAd {

    /**
     * Holds the first ad from the latest successful load; it stays null until onInterstitialAdLoad
     * receives a non-empty list, and showAd returns early while it is null.
     */
    public KsInterstitialAd interstitialAd;

    /**
     * Built anew on each successful load and attached to the ad both at load time and again in
     * showAd just before display.
     */
    public KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdapter(Context context, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 listener, AdContainer adContainer, String str) {
        super(context, adSourceInfo, positionConfigItem, listener, adContainer, str);
    }

    @Override
    public boolean isBiddingEnabled() {
        // Every instance of this adapter reports bidding as enabled.
        return true;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Reads a non-public field of the SDK ad object by reflection to reach its AdTemplate;
        // interstitialAd is dereferenced directly, so this must follow a successful load, and a
        // missing field throws NoSuchFieldException to the caller.
        Field declaredField = interstitialAd.getClass().getDeclaredField(StringDecoder.deStr(""));
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(interstitialAd);
        // Yields the template's first AdInfo, or null when the template is null or its adInfoList
        // is empty.
        AdInfo adInfo = (adTemplate == null || adTemplate.adInfoList.size() <= 0) ? null : adTemplate.adInfoList.get(0);
        return adInfo;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd() {
        // Defers the SDK request until the base class reports the loader ready; loadAd2 then does
        // the actual request.
        runIfLoaderReady(() -> {
            loadAd2();
        });
    }

    private void loadAd2() {
        // The scene comes from the base class's buildSceneBuilder; results arrive asynchronously
        // in the listener below.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {

            public void onError(int i, String str) {
                logLoadError(KsInterstitialAdapter.this);
                String message = StringDecoder.deStr("") + i + StringDecoder.deStr("") + str;
                // State is reset first, then setLoadError records the SDK error code joined to its
                // message.
                resetAdStateOnError(KsInterstitialAdapter.this);
                reportLoadError(KsInterstitialAdapter.this,i + StringDecoder.deStr("") + str);
            }

            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                logAdLoad(KsInterstitialAdapter.this);
                String message = StringDecoder.deStr("") + list;
                // A null or empty list is treated like a failure: state is reset, an error is
                // recorded, and no ad or listener is stored.
                if (list == null || list.size() == 0) {
                    onNoAdFound(KsInterstitialAdapter.this);
                    reportNoAdError(KsInterstitialAdapter.this,StringDecoder.deStr(""));
                    return;
                }
                // Only the first ad in the list is kept; any others are dropped. Its media extra
                // info is handed to parseExtras before the listener is wired.
                setInterstitialAd(KsInterstitialAdapter.this, list.get(0));
                parseExtras(getInterstitialAd(KsInterstitialAdapter.this).getMediaExtraInfo());
                // Each callback first calls a log helper that just returns slotId, then forwards
                // to callbackListener only when that listener is not null.
                setInteractionListener(KsInterstitialAdapter.this,new KsInterstitialAd.AdInteractionListener() {
                    public void onAdClicked() {
                        logAdClicked(KsInterstitialAdapter.this);
                        StringDecoder.deStr("");
                        // getClickCheckListener and getClickListener both return callbackListener,
                        // so this null check guards the call on the next line.
                        if (getClickCheckListener(KsInterstitialAdapter.this) != null) {
                            getClickListener(KsInterstitialAdapter.this).onAdClicked();
                        }
                    }

                    public void onAdClosed() {
                        logAdClosed(KsInterstitialAdapter.this);
                        StringDecoder.deStr("");
                    }

                    public void onAdShow() {
                        logAdShow(KsInterstitialAdapter.this);
                        StringDecoder.deStr("");
                        if (getShowCheckListener(KsInterstitialAdapter.this) != null) {
                            getShowListener(KsInterstitialAdapter.this).onAdShow();
                        }
                    }

                    public void onPageDismiss() {
                        logPageDismiss(KsInterstitialAdapter.this);
                        StringDecoder.deStr("");
                        if (getDismissCheckListener(KsInterstitialAdapter.this) != null) {
                            // Page dismissal is what reports onAdClosed to the caller; the SDK's
                            // own onAdClosed callback above only logs.
                            getCloseListener(KsInterstitialAdapter.this).onAdClosed();
                        }
                    }

                    public void onVideoPlayError(int code, int extra) {
                        logVideoPlayError(KsInterstitialAdapter.this);
                        String message = StringDecoder.deStr("") + code + StringDecoder.deStr("") + extra;
                    }

                    public void onVideoPlayEnd() {
                        logVideoPlayEnd(KsInterstitialAdapter.this);
                        StringDecoder.deStr("");
                    }

                    public void onVideoPlayStart() {
                        logVideoPlayStart(KsInterstitialAdapter.this);
                        StringDecoder.deStr("");
                    }

                    public void onSkippedAd() {
                        logSkippedAd(KsInterstitialAdapter.this);
                        StringDecoder.deStr("");
                        if (getSkipCheckListener(KsInterstitialAdapter.this) != null) {
                            // A skip reaches the caller as onSkippedVideo.
                            getSkipListener(KsInterstitialAdapter.this).onSkippedVideo();
                        }
                    }
                });
                // The listener is attached as soon as it is created, before the caller is told the
                // load finished.
                getInterstitialAd(KsInterstitialAdapter.this).setAdInteractionListener(getAdInteractionListener(KsInterstitialAdapter.this));
                // onAdLoaded fires only after both the ad and its listener are stored, so a caller
                // may call showAd from inside this callback.
                if (getLoadCheckListener(KsInterstitialAdapter.this) != null) {
                    getLoadedListener(KsInterstitialAdapter.this).onAdLoaded();
                }
            }

            public void onRequestResult(int i) {
                logRequestResult(KsInterstitialAdapter.this);
                String message = StringDecoder.deStr("") + i;
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Returns silently when no ad has loaded or no activity is given.
        if (interstitialAd == null || activity == null) {
            return;
        }
        KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().build();
        interstitialAd.setAdInteractionListener(interactionListener);
        // videoSoundMode 0 leaves the SDK default; 1 turns sound off; any other non-zero value
        // turns it on, so for example 2 gives setVideoSoundEnable(true).
        int i = videoSoundMode;
        if (i != 0) {
            build.setVideoSoundEnable(!(i == 1));
        }
        interstitialAd.showInterstitialAd(activity, build);
    }

    /**
     * Static setter the anonymous listener uses to store the loaded ad; it returns the ad it
     * stored.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialAdapter adapter, KsInterstitialAd ad) {
        adapter.interstitialAd = ad;
        return ad;
    }

    public static String logRequestResult(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    /**
     * Delegates to the base class's resetState; onNoAdFound below does the same for the
     * empty-result path.
     */
    public static void resetAdStateOnError(KsInterstitialAdapter kuaishouAdapter) {
        kuaishouAdapter.resetState();
    }

    public static String logLoadError(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    public static void onNoAdFound(KsInterstitialAdapter kuaishouAdapter) {
        kuaishouAdapter.resetState();
    }

    public static String logAdLoad(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter adapter, KsInterstitialAd.AdInteractionListener ksAdInteractionListener) {
        adapter.interactionListener = ksAdInteractionListener;
        return ksAdInteractionListener;
    }

    public static String logAdClicked(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    /**
     * The check and getter pairs below all return callbackListener; the callbacks use the first
     * for a null check and the second to invoke it.
     */
    public static AdCallback2 getClickCheckListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    public static AdCallback2 getClickListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    public static String logAdClosed(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    public static String logAdShow(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    public static AdCallback2 getShowCheckListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    public static AdCallback2 getShowListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    public static String logPageDismiss(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    public static AdCallback2 getDismissCheckListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    public static AdCallback2 getCloseListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    public static String logVideoPlayError(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    public static String logVideoPlayEnd(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    public static String logVideoPlayStart(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    public static String logSkippedAd(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.slotId;
    }

    public static AdCallback2 getSkipCheckListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    public static AdCallback2 getSkipListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    /**
     * Lets the load callback fetch the listener it just stored so it can attach it to the ad.
     */
    public static KsInterstitialAd.AdInteractionListener getAdInteractionListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.interactionListener;
    }

    public static AdCallback2 getLoadCheckListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    public static AdCallback2 getLoadedListener(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.callbackListener;
    }

    /**
     * reportLoadError and reportNoAdError both pass their text unchanged to the base class's
     * setLoadError.
     */
    public static void reportLoadError(KsInterstitialAdapter kuaishouAdapter,String err) {
        kuaishouAdapter.setLoadError(err);
    }

    /**
     * Returns the stored ad, which is null before any successful load.
     */
    public static KsInterstitialAd getInterstitialAd(KsInterstitialAdapter kuaishouAdapter) {
        return kuaishouAdapter.interstitialAd;
    }

    public static void reportNoAdError(KsInterstitialAdapter kuaishouAdapter, String err) {
        kuaishouAdapter.setLoadError(err);
    }
}
