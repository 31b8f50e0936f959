/*
 * Adapts the SDK's unified interstitial ad to the shared adapter contract by building the ad in
 * loadAd, wiring its listener callbacks to the shared callback, and applying any cached bid result
 * and mute mode before loading. The ad field created in loadAd is the shared state that showAd,
 * the win and loss notifications, destroy and the reflective JSON lookup all depend on. loadAd
 * must therefore run first, and each of those methods except the JSON lookup does nothing while ad
 * is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Reuses the reward-video adapter's fields and reporting, such as callback, price, cachedBidResult
 * and videoMuteMode, and replaces the load, show and bidding steps with interstitial calls.
 */
public class GdtInterstitialAdapter extends GdtRewardVideoAdapter {

    /**
     * Stays null until loadAd passes the activity check, and a later loadAd call replaces it with
     * a new instance.
     */
    public UnifiedInterstitialAD ad;

    public GdtInterstitialAdapter(Context context, AdSourceInfo adInfo, PositionConfigBean.PositionConfigItem positionConfig, AdCallback2 adListener, AdContainer adContainer, String placementId) {
        super(context, adInfo, positionConfig, adListener, adContainer, placementId);
    }

    @Override
    public void loadAd() {
        // The SDK constructor needs an Activity, so without one the load fails at once: the ad is
        // cleared, the error is reported and no ad is built.
        if (getActivity() == null) {
            String error = StringDecoder.decode("");
            clearAd();
            reportError(error);
            if (SdkInitializer.getAppSettings().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode("") + resultCode + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The price is recorded and the extras applied before the loaded flag is set and
                // onAdLoaded fires, so the callback already sees both.
                onPriceReceived(ad.getECPM(), ad.getECPMLevel());
                applyExtras(ad.getExtraInfo());
                loaded = true;
                if (callback != null) {
                    callback.onAdLoaded();
                }
                // The media listener is attached only after the ad is received, and of its events
                // only video completion is forwarded to the callback.
                ad.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (callback != null) {
                            callback.notifyVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String msg = StringDecoder.decode("") + (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : "");
                    }

                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String msg = StringDecoder.decode("") + l;
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                    }
                });
            }


            @Override
            public void onNoAD(AdError adError) {
                // A failed fill is reported as a bid result with an empty code and zero price
                // before the ad is cleared and the SDK's code and message are reported.
                reportBidResult("", 0, 3);
                String msg = StringDecoder.decode("") + adError.getErrorMsg();
                clearAd();
                reportError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (callback != null) {
                    callback.onAdExposed();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (callback != null) {
                    // prepareClose runs before onAdClosed, so any close preparation is done before
                    // the closed event is delivered.
                    callback.prepareClose();
                    callback.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
            }
        };
        Activity activity = getActivity();
        // With no cached bid result the plain constructor is used; otherwise the cached result
        // goes to the bidding constructor, with null as its fourth argument.
        if (TextUtils.isEmpty(cachedBidResult)) {
            ad = new UnifiedInterstitialAD(activity, placementId, listener);
        } else {
            ad = new UnifiedInterstitialAD(activity, placementId, listener, null, cachedBidResult);
        }
        // applyVideoOption returns early while ad is null, so it has to run after construction and
        // before loadFullScreenAD for the mute setting to take effect.
        applyVideoOption();
        ad.loadFullScreenAD();
    }

    @Override
    public void showAd(final Activity activity) {
        // Does nothing if loadAd never created an ad, for example when no activity was available.
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
    }

    @Override
    public void loadBiddingAd() {
        if (ad != null) {
            // The win notification carries the inherited price field, so that field must be set
            // before this call.
            ad.sendWinNotification(price);
        }
    }

    @Override
    public void sendAdReport(String sourceCode, int price) {
        if (ad != null) {
            String msg = StringDecoder.decode("") + getPositionConfig().getSourceType()
                    + StringDecoder.decode("") + placementId
                    + StringDecoder.decode("") + sourceCode
                    + StringDecoder.decode("") + price;
            // The loss notification passes the winning price and source code along with a fixed
            // reason value of 1.
            ad.sendLossNotification(price, 1, sourceCode);
        }
    }

    @Override
    public boolean canShow() {
        // Returns true whether or not the ad has loaded, so callers have to check the loaded state
        // themselves.
        return true;
    }

    /**
     * 是否支持竞价
     *
     * @return 是否支持竞价
     */
    @Override
    public boolean isBiddingEnabled() {
        return true;
    }

    /**
     * 设置视频参数
     */
    public final void applyVideoOption() {
        if (ad != null) {
            // 0 keeps the SDK default; 1 mutes playback, any other mode plays with sound
            int mode = videoMuteMode;
            // For example, mode 1 sets muted to true for both autoplay and the detail page, and
            // mode 2 sets both to false. Mode 0 skips the builder, so no option is set.
            if (mode != 0) {
                boolean muted = true;
                if (mode != 1) {
                    muted = false;
                }
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                ad.setVideoOption(option);
            }
        }
    }

    @Override
    public void destroy() {
        // The parent's cleanup runs first and the SDK ad is destroyed afterwards, but the ad field
        // still holds the destroyed instance.
        super.destroy();
        if (ad != null) {
            ad.destroy();
        }
    }

    // Walks the SDK's internal fields by reflection to reach the raw ad JSON
    public JSONObject getAdJson() throws Throwable {
        // Each step reads a named field from the object returned by the step before, so a null at
        // any step makes the next getClass call throw. Called before loadAd, the null ad makes
        // this first step throw.
        Object adaptee = ReflectUtil.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object videoAd = ReflectUtil.getFieldValue(adaptee, adaptee.getClass(), StringDecoder.decode(""));
        Object adAdapter = ReflectUtil.getFieldValue(videoAd, videoAd.getClass(), StringDecoder.decode(""));
        Object rawObj = ReflectUtil.getFieldValue(adAdapter, adAdapter.getClass(), StringDecoder.decode(""));
        JSONObject adInfo = (JSONObject) ReflectUtil.getFieldValue(rawObj, rawObj.getClass().getSuperclass(), StringDecoder.decode(""));
        return adInfo;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Returns the same JSON object as getAdJson, and any exception from the reflective chain
        // passes straight to the caller.
        JSONObject adInfo = getAdJson();
        return adInfo;
    }

    @Override
    public AdSourceType getSourceType2() {
        // Reports the reward-video source type, not a separate interstitial type.
        return AdSourceType.REWARD_VIDEO;
    }
}
