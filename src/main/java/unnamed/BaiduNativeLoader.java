/*
 * Loads one feed ad through the SDK's native manager, keeps the first response, and wraps it in
 * one of two holder types chosen by its style type. The constructor builds the manager from the
 * inherited appId, and loadAd sends a request sized to the container's width. On success,
 * custom-type sources report a price, the holder is built, and adListener is told. Any failure
 * reports an error and calls loadNext. show and onBiddingFail tell the SDK whether the loaded
 * response won or lost, and both only act once nativeResponse has been set by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeLoader extends ReportingAdLoader {

    /**
     * Created once in the constructor and reused by every loadAd call.
     */
    public BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list, and then holds the first response of
     * the latest successful load.
     */
    public NativeResponse nativeResponse;

    public BaiduNativeLoader(Context context, AdSourceInfo adSourceInfo,
                             PositionConfigBean.PositionConfigItem configItem,
                             AdCallback2 feedListener, AdContainer adContainer,
                             String adCode) {
        super(context, adSourceInfo, configItem, feedListener, adContainer, adCode);
        // appId is an inherited field, read here after the parent constructor has run.
        this.nativeManager = new BaiduNativeManager(context, appId);
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = buildRequestParameters();
        // Width stays 0 when there is no container or its view has not been laid out yet, and then
        // no width is set on the request.
        int width = 0;
        if (adContainer != null) {
            ViewGroup container = adContainer.getContainerView();
            if (container != null) {
                width = container.getWidth();
            }
        }
        if (width > 0) {
            builder.setWidth(width);
        }
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> feedResponses) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure: the error is reported, loadNext moves
                // on, and return leaves nativeResponse and adHolder unchanged.
                if (feedResponses == null || feedResponses.size() == 0) {
                    reportError(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first response is used, and any others are ignored.
                nativeResponse = feedResponses.get(0);
                if (isCustomType()) {
                    // For custom-type sources the ECPM level is turned into a number by parseRatio
                    // and reported as this load's price before the holder is built.
                    double price = parseRatio(nativeResponse.getECPMLevel());
                    reportPrice(price);
                }
                // style 37 gets the video view and its material preloaded
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    // This holder is built with the loader's context, which show later replaces
                    // with the showing Activity.
                    adHolder = new BaiduNativeAd(mContext, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    // Every other style uses this holder, which takes no context.
                    adHolder = new BaiduNativeAd2(nativeResponse, adListener);
                }
                // adListener hears of the load only after adHolder is set, so a listener that
                // calls show at that point finds a holder.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                // The reason code and message are joined into one error string, and then the error
                // is reported and loadNext moves on.
                String error = reasonCode + StringDecoder.decode("") + message;
                StringDecoder.decode("");
                reportError(error);
                loadNext();
            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                // A no-fill result is handled the same way as onNativeFail.
                String error = reasonCode + StringDecoder.decode("") + message;
                StringDecoder.decode("");
                reportError(error);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reported as a feed source for both holder styles.
        return AdSourceType.FEED;
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // Reads a field of the response by name through reflection, and the declared Throwable
        // lets any reflection failure reach the caller.
        Object response = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        return response;
    }

    @Override
    public void show(Activity activity) {
        if (adHolder != null) {
            if (adHolder instanceof BaiduNativeAd) {
                ((BaiduNativeAd) adHolder).setContext(activity);
            }
            // The wrapper runs the base execute first, and then custom-type sources tell the SDK
            // the bid was won, using the response's own ECPM level.
            adHolder.setAdListener(new AdActionTask(adListener, null) {
                @Override
                public void execute() {
                    super.execute();
                    if (isCustomType() && nativeResponse != null) {
                        String sb = StringDecoder.decode("") +
                                getAdSourceInfo().getSourceType() +
                                StringDecoder.decode("") +
                                appId +
                                StringDecoder.decode("") +
                                nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs even when adHolder is null, that is, when show is called before a successful load.
        notifyShown();
    }

    @Override
    public void onBiddingFail(AdLoader winner) {
        // The parent's handling runs first, and the SDK is told of the loss only when a response
        // was loaded, with the ratio text and a report map built from the winning loader.
        super.onBiddingFail(winner);
        if (nativeResponse != null) {
            String ratioText = getRatioText();
            HashMap reportMap = buildReportMap(winner);
            String msg = StringDecoder.decode("") + getAdSourceInfo().getSourceType() +
                    StringDecoder.decode("") + appId +
                    StringDecoder.decode("") + ratioText +
                    StringDecoder.decode("") + reportMap.toString();
            nativeResponse.biddingFail(ratioText, reportMap);
        }
    }

    @Override
    public boolean isReportEnabled() {
        // Defers to the parent unchanged.
        return super.isReportEnabled();
    }
}
