/*
 * Loads one native feed ad through the Baidu mobile ads SDK, sized to the screen width at a 16:9
 * height, and feeds the outcome into the reporting loader lifecycle. requestAd starts the load.
 * Its callbacks either record an error and mark the loader failed, or keep the first response,
 * report its eCPM for custom types, wrap it as a BaiduNativeAd and signal onAdLoaded.
 * showInActivity and reportBiddingFail then report a bidding win or loss to that stored response.
 * nativeResponse is the state these paths share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader extends ReportingAdLoader {

    public final BaiduNativeManager nativeManager;
    public NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdCallback2 adInteractionListener,
                             AdContainer adContainer, String adSettings) {
        super(context, adSourceInfo, positionConfigItem, adInteractionListener, adContainer, adSettings);
        // Built after the super call, so it reads the inherited adSettings field rather than the
        // constructor argument.
        nativeManager = new BaiduNativeManager(context, this.adSettings, true);
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public void showInActivity(Activity activity) {
        // With no container view there is nowhere to show the ad, so the loader records an error
        // and fails instead of reaching notifyShown.
        if (adContainer == null || adContainer.getContainerView() == null) {
            setErrorMessage(StringDecoder.getBaiduFeedTip(""));
            markFailed();
            return;
        }
        if (nativeAdItem != null) {
            // Only the Baidu wrapper receives the activity as its context; other item types only
            // get the new listener.
            if (nativeAdItem instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdItem).setContext(activity);
            }
            // When the action runs, the base behaviour happens first. Then, for custom types with
            // a loaded response, the SDK is told this ad won the bid at its own eCPM level.
            nativeAdItem.setAdListener(new AdActionTask(adListener, null) {
                @Override
                public void execute() {
                    super.execute();

                    if (isCustomType() && nativeResponse != null) {
                        String message = StringDecoder.getBaiduFeedTip("") + getAdSourceInfo().getSourceType()
                                + StringDecoder.getBaiduFeedTip("") + adSettings
                                + StringDecoder.getBaiduFeedTip("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Reached even when nativeAdItem is null, as long as a container view exists.
        notifyShown();
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // Reads a field of the stored SDK response by reflection, so the result depends on that
        // object's runtime class.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.getBaiduFeedTip("")).get();
    }

    @Override
    public boolean isReportEnabled() {
        return super.isReportEnabled();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void requestAd() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // 16:9 frame across the screen width
        int screenHeight = (int) (screenWidth / 1.7777778f);
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(screenWidth)
                .setHeight(screenHeight)
                .build();

        // Results arrive only through these callbacks. Both onNativeFail and onNoAd end the same
        // way, with the error code and SDK message joined into the recorded error.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                StringDecoder.getBaiduFeedTip("");
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                String error = errorCode + StringDecoder.getBaiduFeedTip("") + message;
                String logMessage = StringDecoder.getBaiduFeedTip("") + error;
                setErrorMessage(error);
                markFailed();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> arrayList) {
                StringDecoder.getBaiduFeedTip("");
                // A null or empty list is treated as a failure, just like onNoAd.
                if (arrayList == null || arrayList.size() == 0) {
                    String errorDetail = StringDecoder.getBaiduFeedTip("");
                    setErrorMessage(errorDetail);
                    markFailed();
                    return;
                }
                // Only the first response is kept; any further ones in the list are ignored.
                nativeResponse = arrayList.get(0);
                if (isCustomType()) {
                    // The SDK's eCPM level text is parsed into a number before it is reported, and
                    // only for custom types.
                    double ratio = parseRatio(nativeResponse.getECPMLevel());
                    reportEcpm(ratio);
                }
                nativeAdItem = new BaiduNativeAd(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String error = errorCode + StringDecoder.getBaiduFeedTip("") + message;
                String logMessage = StringDecoder.getBaiduFeedTip("") + error;
                setErrorMessage(error);
                markFailed();
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.getBaiduFeedTip("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.getBaiduFeedTip("");
            }
        });
    }

    @Override
    public void reportBiddingFail(AdLoader winner) {
        super.reportBiddingFail(winner);
        // A loss reaches the SDK only if this loader received a response. The price sent is
        // getRatioText's text, and the extra data is the map built for the winning loader.
        if (nativeResponse != null) {
            String winnerEcpmLevel = getRatioText();
            HashMap reportMap = buildReportMap(winner);
            String message = StringDecoder.getBaiduFeedTip("") + getAdSourceInfo().getSourceType()
                    + StringDecoder.getBaiduFeedTip("") + adSettings
                    + StringDecoder.getBaiduFeedTip("") + winnerEcpmLevel
                    + StringDecoder.getBaiduFeedTip("") + reportMap.toString();
            nativeResponse.biddingFail(winnerEcpmLevel, reportMap);
        }
    }
}
