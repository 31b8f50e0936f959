/*
 * Requests one Baidu native feed ad for the placement's posId and keeps it as a cached
 * BaiduNativeAd that showAd later displays. loadAd hands a FeedAdListener to BaiduNativeManager,
 * and its callbacks write loader state (nativeResponse, cachedAd, error message, ecpm) through the
 * static helpers at the end of the class before calling recordLoadResult or onAdLoaded. For
 * custom-type sources, the first response's ECPM level is the bid price: it is recorded on load,
 * sent back as biddingSuccess when the ad's action task executes, and notifyBiddingFail sends
 * biddingFail with the winner's price. showAd and fetchResponse rely on a successful onNativeLoad
 * having run first.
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

/**
 * 百度原生 Feed 广告加载器
 */
public class BaiduNativeFeedLoader extends ReportingAdLoader {

    /**
     * Bound to posId when constructed; posId is read after super(...) returns, so it holds
     * whatever the base constructor left in it.
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Holds the first entry of the latest non-empty load and stays null until then; showAd,
     * notifyBiddingFail and the action task check it for null before use.
     */
    public NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context, AdSourceInfo adSourceInfo,
                                 PositionConfigBean.PositionConfigItem positionItem,
                                 AdCallback2 loaderListener, AdContainer adContainer, String placementTag) {
        super(context, adSourceInfo, positionItem, loaderListener, adContainer, placementTag);
        nativeManager = new BaiduNativeManager(context, posId);
    }

    @Override
    public void loadAd() {
        // Request parameters start from the base class builder, so any settings it applies are
        // shared with the other loaders.
        RequestParameters requestParameters = buildRequestParameters().build();
        // Results come back through this listener rather than as a return value, so loadAd itself
        // reports nothing.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                BaiduNativeFeedLoader.getLoadTag(BaiduNativeFeedLoader.this);
                StringDecoder.decode("");

                // A null or empty list counts as a failed load: the error message is set and
                // recordLoadResult runs. The early return leaves nativeResponse and cachedAd
                // unchanged, so an ad from an earlier load stays in place.
                if (list == null || list.size() == 0) {
                    String msg = StringDecoder.decode("");
                    BaiduNativeFeedLoader.reportLoadError(BaiduNativeFeedLoader.this, msg);
                    BaiduNativeFeedLoader.handleEmptyResult(BaiduNativeFeedLoader.this);
                    if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    return;
                }

                // Only index 0 is kept; with three responses in the list, the other two are
                // dropped.
                BaiduNativeFeedLoader.setNativeResponse(BaiduNativeFeedLoader.this, list.get(0));

                // ECPM is recorded only for custom-type sources. The SDK's ECPM level string goes
                // through the inherited parseRatio, and the resulting double is boxed into
                // reportEcpm's Double parameter.
                if (BaiduNativeFeedLoader.this.isCustomType()) {
                    double price = parseRatio(BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this).getECPMLevel());
                    BaiduNativeFeedLoader.reportEcpm(BaiduNativeFeedLoader.this, price);
                }

                // The wrapper gets the constructor's context, which need not be an Activity;
                // showAd replaces it with the showing activity.
                BaiduNativeFeedLoader.storeCachedAd(BaiduNativeFeedLoader.this,
                        new BaiduNativeAd(BaiduNativeFeedLoader.getContext(BaiduNativeFeedLoader.this),
                                BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this),
                                BaiduNativeFeedLoader.getLoaderListener(BaiduNativeFeedLoader.this)));

                // getAdListener and getListener both read the same adListener field, so this null
                // check guards the object that receives onAdLoaded.
                if (BaiduNativeFeedLoader.getAdListener(BaiduNativeFeedLoader.this) != null) {
                    BaiduNativeFeedLoader.getListener(BaiduNativeFeedLoader.this).onAdLoaded();
                }
                if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The SDK error code and message are joined into one string that becomes the
                // loader's error message before recordLoadResult runs.
                String errorMsg = i + StringDecoder.decode("") + s;
                BaiduNativeFeedLoader.getFailureTag(BaiduNativeFeedLoader.this);
                String logMsg = StringDecoder.decode("") + errorMsg;
                BaiduNativeFeedLoader.reportErrorMessage(BaiduNativeFeedLoader.this, errorMsg);
                BaiduNativeFeedLoader.reportFailure(BaiduNativeFeedLoader.this);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onNoAd(int i, String s) {
                // Handled the same way as onNativeFail. Together with the empty-list case, all
                // three failure paths end in recordLoadResult and differ only in the stored
                // message.
                String errorMsg = i + StringDecoder.decode("") + s;
                BaiduNativeFeedLoader.getNoAdTag(BaiduNativeFeedLoader.this);
                String logMsg = StringDecoder.decode("") + errorMsg;
                BaiduNativeFeedLoader.reportNoAdError(BaiduNativeFeedLoader.this, errorMsg);
                BaiduNativeFeedLoader.reportNoAd(BaiduNativeFeedLoader.this);
                for (int idx = 0; idx < 10; idx++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download results change no loader state; the ad has already been reported
                // as loaded in onNativeLoad.
                BaiduNativeFeedLoader.getSlotId(BaiduNativeFeedLoader.this);
                StringDecoder.decode("");
                if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onLpClosed() {
                //返回到广告详情页关闭
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onVideoDownloadFailed() {
                BaiduNativeFeedLoader.getVideoFailureTag(BaiduNativeFeedLoader.this);
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }
        });
        for (int idx = 0; idx < 10; idx++) {}
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // Reads a named field of the held response by reflection. Any reflection failure
        // propagates through the declared Throwable.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        // Setup runs only if a load has stored an ad, but notifyShown below runs in either case.
        if (cachedAd != null) {
            // The Baidu wrapper receives the showing activity in place of the load-time context.
            if (cachedAd instanceof BaiduNativeAd) {
                ((BaiduNativeAd) cachedAd).setContext(activity);
            }

            // The wrapped listener keeps the base AdActionTask behaviour via super.execute() and
            // adds the bidding report afterward.
            cachedAd.setAdListener(new AdActionTask(adListener, null) {

                @Override
                public void execute() {
                    super.execute();
                    // For custom types, the response's own ECPM level is reported as the winning
                    // price. The null check covers a task that executes when no response is held.
                    if (BaiduNativeFeedLoader.this.isCustomType() && BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this) != null) {
                        BaiduNativeFeedLoader.getCacheTag(BaiduNativeFeedLoader.this);
                        String bidInfo = StringDecoder.decode("") + BaiduNativeFeedLoader.this.getAdSourceInfo().getSourceType()
                                + StringDecoder.decode("") + BaiduNativeFeedLoader.getPosId(BaiduNativeFeedLoader.this)
                                + StringDecoder.decode("") + BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this).getECPMLevel();
                        BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this)
                                .biddingSuccess(BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this).getECPMLevel());
                    }
                    for (int idx = 0; idx < 10; idx++) {}
                }
            });
        }
        notifyShown();
        for (int idx = 0; idx < 10; idx++) {}
    }

    @Override
    public void notifyBiddingFail(AdLoader winnerLoader) {
        // The base handling runs first. Baidu is told about the loss only if a response was
        // received, using the inherited winner price text and the report map built from the
        // winning loader.
        super.notifyBiddingFail(winnerLoader);
        if (nativeResponse != null) {
            String winnerPrice = getRatioText();
            HashMap extraParams = buildReportMap(winnerLoader);
            String debugLog = StringDecoder.decode("") + getAdSourceInfo().getSourceType()
                    + StringDecoder.decode("") + posId
                    + StringDecoder.decode("") + winnerPrice
                    + StringDecoder.decode("") + extraParams.toString();
            nativeResponse.biddingFail(winnerPrice, extraParams);
        }
        if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Always FEED for this loader, whatever the position config says.
        AdSourceType result = AdSourceType.FEED;
        if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    @Override
    public boolean isReportEnabled() {
        boolean result = super.isReportEnabled();
        if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * The static helpers below each read or write one loader field, or call one base method, for
     * the given loader. The anonymous listeners in loadAd and showAd use them in place of direct
     * field access.
     */
    public static Context getContext(BaiduNativeFeedLoader loader) {
        Context result = loader.context;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return result;
    }

    /**
     * getLoaderListener, getAdListener and getListener all return the same adListener field.
     */
    public static AdCallback2 getLoaderListener(BaiduNativeFeedLoader loader) {
        AdCallback2 result = loader.adListener;
        if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    public static AdCallback2 getAdListener(BaiduNativeFeedLoader loader) {
        AdCallback2 result = loader.adListener;
        if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    public static AdCallback2 getListener(BaiduNativeFeedLoader loader) {
        AdCallback2 result = loader.adListener;
        for (int idx = 0; idx < 10; idx++) {}
        return result;
    }

    public static String getPosId(BaiduNativeFeedLoader loader) {
        String result = loader.posId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return result;
    }

    /**
     * The tag getters from here to getCacheTag all return placementTag unchanged.
     */
    public static String getLoadTag(BaiduNativeFeedLoader loader) {
        String result = loader.placementTag;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    public static String getSlotId(BaiduNativeFeedLoader loader) {
        String result = loader.placementTag;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    public static String getVideoFailureTag(BaiduNativeFeedLoader loader) {
        String result = loader.placementTag;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return result;
    }

    public static String getFailureTag(BaiduNativeFeedLoader loader) {
        String result = loader.placementTag;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    public static String getNoAdTag(BaiduNativeFeedLoader loader) {
        String result = loader.placementTag;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    public static String getCacheTag(BaiduNativeFeedLoader loader) {
        String result = loader.placementTag;
        if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * Replaces any previously cached ad and returns the stored value.
     */
    public static NativeAdItem storeCachedAd(BaiduNativeFeedLoader loader, NativeAdItem value) {
        loader.cachedAd = value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return value;
    }

    /**
     * The price is set on the loader through the base setEcpm. A null Double would reach setEcpm
     * as null.
     */
    public static void reportEcpm(BaiduNativeFeedLoader loader, Double value) {
        loader.setEcpm(value);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * reportFailure, reportNoAd and handleEmptyResult each call recordLoadResult and nothing else
     * that affects state.
     */
    public static void reportFailure(BaiduNativeFeedLoader loader) {
        loader.recordLoadResult();
        if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public static void reportNoAd(BaiduNativeFeedLoader loader) {
        loader.recordLoadResult();
        if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * reportErrorMessage, reportLoadError and reportNoAdError all do the same thing, setting the
     * base error message.
     */
    public static void reportErrorMessage(BaiduNativeFeedLoader loader, String message) {
        loader.setErrorMessage(message);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    public static void reportLoadError(BaiduNativeFeedLoader loader, String errorDetail) {
        loader.setErrorMessage(errorDetail);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    public static void reportNoAdError(BaiduNativeFeedLoader loader, String errMessage) {
        loader.setErrorMessage(errMessage);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    public static void handleEmptyResult(BaiduNativeFeedLoader loader) {
        loader.recordLoadResult();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    public static NativeResponse getNativeResponse(BaiduNativeFeedLoader loader) {
        NativeResponse result = loader.nativeResponse;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return result;
    }

    /**
     * Overwrites the held response, so a later successful load replaces the one that showAd and
     * the bidding reports would use.
     */
    public static NativeResponse setNativeResponse(BaiduNativeFeedLoader loader, NativeResponse value) {
        loader.nativeResponse = value;
        if (64L * 1024L * 1024L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return value;
    }
}
