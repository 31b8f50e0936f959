/*
 * Loads a Baidu native feed ad for one ad position and hands the result to the shared loader flow.
 * loadAd asks the BaiduNativeManager for ads, keeps the first response and wraps it in a
 * BaiduNativeAd. It then tells the listener that the ad has loaded. showAd attaches a listener
 * task that reports a bidding win when the ad is a custom type, and reportBiddingFail reports a
 * loss to the same response. The nativeResponse field links these steps and stays null until a
 * load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2 extends ReportingAdLoader{
    /**
     * Created once in the constructor and reused by every loadAd call, so all requests go to the
     * same position.
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest successful load. showAd, reportBiddingFail and
     * fetchResponse all read it, and each of them checks for null or depends on a load having
     * finished first.
     */
    public NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem positionConfig, AdCallback2 adListener, AdContainer adContainer, String adId) {
        super(context, sourceInfo, positionConfig, adListener, adContainer, adId);
        // positionId is inherited, so the super constructor must set it before this manager is
        // built.
        nativeManager = new BaiduNativeManager(context, positionId);

    }

    @Override
    public void loadAd() {
        RequestParameters build = buildRequestParameters().build();
        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            // Joins the code and message into one error text, stores it with setError, then runs
            // the shared failure path.
            public void onNativeFail(int errorCode, final String message) {
                String error = errorCode + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + error;
                setError(error);
                onLoadFailed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void onNativeLoad(List<NativeResponse> responses) {
                StringDecoder.decode("");
                // A null or empty list is handled like a failed request, and the return stops the
                // wrapper from being built.
                if (responses == null || responses.size() == 0) {
                    setError(StringDecoder.decode(""));
                    onLoadFailed();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first response is used, and any other responses in the list are
                // dropped.
                nativeResponse = responses.get(0);
                if (isCustomType()) {
                    // For custom types the price comes from the SDK's ECPM level, converted by
                    // parseRatio, and is stored before the listener hears that the ad loaded.
                    double ecpm = parseRatio(nativeResponse.getECPMLevel());
                    setEcpm(ecpm);
                }
                // The wrapper is set before onAdLoaded so that a listener which shows the ad
                // straight away finds it ready.
                adWrapper = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Handled in the same way as onNativeFail: error text, setError, then onLoadFailed.
            public void onNoAd(int errorCode, String message) {
                String error = errorCode + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + error;
                setError(error);
                onLoadFailed();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Video download results leave the loader's state and the listener unchanged.
            public void onVideoDownloadFailed() {

                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {

                StringDecoder.decode("");
                // Closing the landing page is passed on to the listener as an ad close.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void reportBiddingFail(AdLoader winAdLoader) {
        // The superclass handling runs first. The SDK loss report is sent only if a response was
        // loaded, using getRatioText and the map from buildReportMap.
        super.reportBiddingFail(winAdLoader);
        if (nativeResponse != null) {
            String ecpmLevel = getRatioText();
            HashMap biddingResult = buildReportMap(winAdLoader);
            String logMessage = StringDecoder.decode("") + getSourceInfo().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmLevel + StringDecoder.decode("") + biddingResult.toString();
            nativeResponse.biddingFail(ecpmLevel, biddingResult);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        // With no wrapper, no listener is attached, but the state update and markShown below still
        // run.
        if (adWrapper != null) {
            if (adWrapper instanceof BaiduNativeAd) {
                ((BaiduNativeAd) adWrapper).setContext(activity);
            }
            // The task runs its parent behaviour first. For custom types it then reports a win
            // with the response's own ECPM level.
            adWrapper.setAdListener(new AdActionTask(adListener, null) {
                @Override
                public void run() {
                    super.run();
                    if (isCustomType() && nativeResponse != null) {
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("") + getSourceInfo().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // This state is set whether or not an ad was attached above.
        adState = 2;
        markShown();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // Reads an inner field of the SDK response via reflection
        Object response = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return response;
    }
    @Override
    public boolean isReportEnabled() {
        // Returns whatever the superclass decides, with no change.
        boolean enabled = super.isReportEnabled();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabled;
    }
}
