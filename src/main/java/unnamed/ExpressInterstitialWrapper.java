/*
 * Wraps the Baidu express interstitial ad in the app's reporting ad loader. loadAd creates the SDK
 * ad for positionId, attaches a listener and starts the request. The listener forwards exposure,
 * click and close to interactionListener, and turns request failures and empty fills into
 * notifyFailed plus release. Load success is reported only from onVideoDownloadSuccess, after the
 * eCPM has been recorded. showAd, notifyBiddingFailed and fetchResponse all act on the expressAd
 * field, so they depend on loadAd having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

public class ExpressInterstitialWrapper extends ReportingAdLoader {

    /**
     * Stays null until loadAd runs, and loadAd replaces it with a fresh SDK object on each call;
     * every other method reads whatever instance it holds at that moment.
     */
    public ExpressInterstitialAd expressAd;

    /**
     * All arguments go to the superclass unchanged; no SDK object exists until loadAd is called.
     */
    public ExpressInterstitialWrapper(Context context, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem configItem, AdCallback2 interactionListener, AdContainer adSourceItem, String s) {
        super(context, adSourceInfo, configItem, interactionListener, adSourceItem, s);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // This loader always classifies itself as the INTERACTION source type.
        AdSourceType type = AdSourceType.INTERACTION;
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        // The null check covers showAd called before loadAd, and isReady covers an ad whose load
        // has not finished; in either case the ad is not shown.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            // A show attempt on an ad that is not ready is reported as a failure with code -100,
            // the same code used when exposure fails.
            onLoadFailed(-100, StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    public void loadAd() {
        // The context and positionId come from the superclass, so they must already be set when
        // loadAd is called.
        expressAd = new ExpressInterstitialAd(context, positionId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                // 广告曝光
                StringDecoder.decode("");
                // interactionListener may be null, so each forwarded event is guarded.
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onADExposureFailed() {
                // 广告曝光失败
                onLoadFailed(-100, StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onADLoaded() {
                // 广告加载成功，未曝光
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdCacheFailed() {
                // 视频Resource缓存失败的回调
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onAdCacheSuccess() {
                // resource缓存成功的回调
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdClick() {
                // 广告点击事件
                StringDecoder.decode("");
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onAdClose() {
                // 广告关闭事件
                StringDecoder.decode("");
                if (interactionListener != null) {
                    interactionListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                // 广告请求失败，包括请求 成功但被过滤 等情况
                StringDecoder.decode("");
                // The SDK error code and message are passed through unchanged, and release runs
                // after notification so the failure is reported before the ad is torn down.
                notifyFailed(errorCode, message);
                release();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onLpClosed() {
                // 关闭Landing Page会执行此回调
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // 广告请求成功，但无广告
                StringDecoder.decode("");
                // An empty fill is handled exactly like a request failure, passing on the SDK's
                // own code and message.
                notifyFailed(errorCode, message);
                release();
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                // 视频下载失败
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // When eCPM reporting is allowed, the SDK's eCPM level string is converted by
                // parseRatio to a double and stored before the listener hears of the load.
                if (canReportEcpm()) {
                    double ecpm = parseRatio(expressAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                if (interactionListener != null) {
                    StringDecoder.decode("");
                    // Load success is signalled here, when the video download finishes, rather
                    // than in onADLoaded, so the listener only learns of the ad once its media is
                    // available.
                    interactionListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }
        });
        // The request parameters must be set before load() is called, or the request would go out
        // without them.
        expressAd.setRequestParameters(buildRequestParameters().build());
        expressAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @Override
    public void notifyBiddingFailed(AdLoader adLoader) {
        // The superclass handles its own bidding-failure bookkeeping first; the SDK is told about
        // the loss only if an ad object exists.
        super.notifyBiddingFailed(adLoader);
        if (expressAd != null) {
            String ecpm = getRatioText();
            HashMap bundle = buildReportMap(adLoader);
            String message = StringDecoder.decode("") + getAdSourceItem().getSourceType() +
                    StringDecoder.decode("") + positionId +
                    StringDecoder.decode("") + ecpm +
                    StringDecoder.decode("") + bundle.toString();
            // The SDK receives the ratio text from getRatioText together with the report map built
            // for the winning loader.
            expressAd.biddingFail(ecpm, bundle);
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // reads a nested field of the SDK ad object through reflection
        Object bidding = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return bidding;
    }

    @Override
    public boolean isReportEnabled() {
        // The superclass decides whether reporting is enabled, and this override returns that
        // result unchanged.
        boolean enabled = super.isReportEnabled();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return enabled;
    }
}
