/*
 * Wraps a Kuaishou SDK full-screen video ad in the app's ad-source model. loadAd sends a request,
 * built by the inherited scene builder, to the SDK load manager through the inherited loader-ready
 * check. The first non-null ad returned is stored in fullScreenVideoAd, its media extras and eCPM
 * go to inherited handlers, and adCallback is told the ad loaded. showAd later attaches a listener
 * that forwards playback, click, skip and dismiss events to adCallback, then plays the stored ad
 * in portrait. Both getAdInfo and showAd rely on a load having set fullScreenVideoAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告
 */
public class KuaishouFullScreenAd extends KuaishouBiddingAd {

    // 快手全屏视频广告
    public KsFullScreenVideoAd fullScreenVideoAd;

    /**
     * Passes every argument unchanged to KuaishouBiddingAd; fullScreenVideoAd stays null until a
     * load succeeds.
     */
    public KuaishouFullScreenAd(Context context, AdSourceInfo apiAdSourceBean, PositionConfigBean.PositionConfigItem item, AdCallback2 adCallback, AdContainer adContainer, String templateType) {
        super(context, apiAdSourceBean, item, adCallback, adContainer, templateType);
    }

    @Override
    public boolean isReady() {
        // Returns true whatever the load state, so callers cannot use it to tell whether an ad is
        // stored; showAd makes its own checks before playing.
        return true;
    }

    @Override
    public boolean isBiddingEnabled() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        
        // Bidding is reported as enabled for this source in every case.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType adCode = AdSourceType.REWARD_VIDEO;
        
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        
        return adCode;
    }

    @Override
    public void loadAd() {
        // The SDK request is handed to runIfLoaderReady as a callback, so whether and when it runs
        // is decided by that inherited method.
        runIfLoaderReady(() -> loadFullScreenVideo());

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public Object getAdInfo() throws Throwable{
        // The SDK keeps its AdInfo in a private field, read it via reflection
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);

        return adInfo;
    }

    private void loadFullScreenVideo() {
        // Results arrive asynchronously on the listener below, not as a return value of this call.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // Marks the load as failed first, then reports the SDK error code and message
                // joined into one string.
                handleLoadFailure();
                reportLoadError(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                StringDecoder.decode("");
                
                // Only the first entry is used; a null list, an empty list or a null first element
                // all take the failure branch.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    // Extras are parsed and eCPM reported before onAdLoaded, so that data is
                    // already set when the callback fires.
                    parseExtras(fullScreenVideoAd.getMediaExtraInfo());

                    // A zero or negative eCPM is not reported; a positive one is divided by 100.0,
                    // so 1250 is reported as 12.5.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        reportEcpm(fullScreenVideoAd.getECPM() / 100.0);
                    }

                    if (adCallback != null) {
                        adCallback.onAdLoaded();
                    }
                } else {
                    handleLoadFailure();
                    reportLoadError(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Nothing is shown, and no listener is attached, unless an ad is stored, the SDK says it
        // is still enabled and an activity is given.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    
                    if (adCallback != null) {
                        adCallback.onVideoFinished();
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    String errorMsg = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");

                    if (adCallback != null) {
                        adCallback.onVideoStarted();
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");

                    if (adCallback != null) {
                        adCallback.onAdClicked();
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringDecoder.decode("");

                    if (adCallback != null) {
                        // A dismiss raises two callbacks in this order: page dismissed, then ad
                        // closed.
                        adCallback.onPageDismissed();
                        adCallback.onAdClosed();
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    StringDecoder.decode("");
                    
                    if (adCallback != null) {
                        adCallback.onSkippedVideo();
                    }

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });

            // showLandscape(false) makes the video play in portrait.
            KsVideoPlayConfig.Builder configBuilder = new KsVideoPlayConfig.Builder();
            KsVideoPlayConfig playConfig = configBuilder
                    .showLandscape(false)
                    .build();

            // A soundMode of 0 keeps the SDK's default sound setting, 1 mutes the video, and any
            // other value such as 2 turns sound on.
            int soundMode = this.soundMode;
            if (soundMode != 0) {
                playConfig.setVideoSoundEnable(soundMode != 1);
            }

            // The listener and play config are both in place before playback starts, so no early
            // events are lost to a missing listener.
            fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
