/*
 * Loads one Baidu native feed ad, shows it, and reports its bidding result. The constructor
 * creates the native manager. `loadAd` requests ads; its callbacks either record an error and
 * report completion, or keep the first response, wrap it as the native item and notify the
 * listener. `nativeResponse` is the state shared between calls. `onShow`, `fetchResponse` and
 * `onBiddingFail` depend on an earlier successful load, and `onShow` and `onBiddingFail` check
 * that the response is set before using it.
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

public class BaiduFeedAd extends ReportingAdLoader {

    /**
     * Holds the first ad of the latest successful load and stays null until one arrives.
     */
    public NativeResponse nativeResponse;

    public final BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem configItem, AdCallback2 listener, AdContainer adContainer, String slotId) {
        super(context, sourceInfo, configItem, listener, adContainer, slotId);
        // Created once per loader from the context and `AdSettings`, then reused by every `loadAd`
        // call.
        nativeManager = new BaiduNativeManager(context, AdSettings);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = buildRequestParameters();
        RequestParameters parameters = builder.build();
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure: an error is recorded and completion is
                // reported, but `onAdLoaded` is never called.
                if (list == null || list.size() == 0) {
                    setErrorMessage(StringDecoder.decode(""));
                    /**  当前广告请求完成 **/
                    reportLoadComplete();
                    if (Build.BRAND.equals("noah") &&
                            (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first response is kept, and any further ads in the list are dropped.
                nativeResponse = list.get(0);
                // In the custom type, the price is parsed from the response's ECPM level text
                // before the listener hears of the load, so the ecpm is already set when
                // `onAdLoaded` runs.
                if (isCustomType()) {
                    double ecpm = parseRatio(nativeResponse.getECPMLevel());
                    setEcpm(ecpm);
                }
                // Each successful load replaces the previous native item.
                nativeAdItem = new BaiduNativeAd(context, nativeResponse, listener);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int errCode, String s1) {
                String desc = errCode + StringDecoder.decode("") + s1;
                String msg = StringDecoder.decode("") + desc;
                // Failure and no-fill are handled alike: the code and message become the error
                // text, then completion is reported.
                setErrorMessage(desc);
                /**  当前广告请求完成 **/
                reportLoadComplete();
            }

            @Override
            public void onNoAd(int errCode, String s1) {
                String desc = errCode + StringDecoder.decode("") + s1;
                String msg = StringDecoder.decode("") + desc;
                setErrorMessage(desc);
                /**  当前广告请求完成 **/
                reportLoadComplete();
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }
        });
    }

    @Override
    public void onShow(Activity activity) {
        // With no loaded item, only `notifyShow` runs.
        if (nativeAdItem != null) {
            if (nativeAdItem instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdItem).setContext(activity);
            }
            nativeAdItem.setAdListener(new AdActionTask(listener, null) {
                @Override
                public void run() {
                    // The base action runs first; after it, a custom-type win reports the ad's own
                    // ECPM level as the winning price.
                    super.run();
                    //如果是竞价获胜
                    if (isCustomType() && nativeResponse != null) {
                        String msg = StringDecoder.decode("") + getSourceInfo().getSourceType() + StringDecoder.decode("") +
                                AdSettings + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        notifyShow(activity);
    }

    @Override
    public boolean isReportEnabled() {
        return super.isReportEnabled();
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // Reads a field of the response by reflection, and any reflection failure propagates to
        // the caller.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public void onBiddingFail(AdLoader adLoader) {
        super.onBiddingFail(adLoader);
        // The base class is told of the loss first; Baidu is told only if an ad was loaded.
        if (nativeResponse == null) {
            return;
        }
        // Baidu receives this loader's ratio text as the price together with report data built
        // from the winning loader.
        String winECPM = getRatioText();
        HashMap data = buildReportMap(adLoader);
        String msg = StringDecoder.decode("") + getSourceInfo().getSourceType() + StringDecoder.decode("") +
                AdSettings + StringDecoder.decode("") + winECPM + StringDecoder.decode("") + data.toString();
        nativeResponse.biddingFail(winECPM, data);
    }
}
