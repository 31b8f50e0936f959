/*
 * Loads one Baidu feed ad through BaiduNativeManager, keeps the first response it returns, and
 * wraps that response as the native ad item that is later shown. doLoad starts the request, and
 * the anonymous FeedAdListener receives the result. On success it stores nativeResponse, sets the
 * ECPM in bidding mode, builds nativeAdData and tells adListener. On failure, no ad or an empty
 * list, it reports the message and calls loadNext. doShow and onBiddingLost depend on the fields
 * that a successful load filled in, and tell the SDK whether the bid won or lost. The static
 * helpers only read or write the loader's inherited fields, and the listener callbacks go through
 * them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

/**
 * Loader for the FEED ad source type, built on ReportingAdLoader, which supplies logTag,
 * adListener, context, AdSettings, nativeAdData and the bidding and reporting helpers used here.
 */
public class AdLoaderType12 extends ReportingAdLoader {

    /**
     * First element of the most recent non-empty load result; it stays null until onNativeLoad
     * succeeds. doShow, fetchResponse and onBiddingLost all read it and skip their SDK calls while
     * it is null, except fetchResponse.
     */
    public NativeResponse nativeResponse;
    /**
     * Created in the constructor after the superclass constructor has run, so it receives whatever
     * AdSettings holds at that point; doLoad reuses this one manager for the request.
     */
    public BaiduNativeManager nativeManager;


    public AdLoaderType12(Context context,
                          AdSourceInfo adSourceInfo,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdCallback2 interactionListener,
                          AdContainer adSourceItem,
                          String showPosition) {
        super(context, adSourceInfo, positionConfigItem,
                interactionListener, adSourceItem, showPosition);
        this.nativeManager = new BaiduNativeManager(context, AdSettings);

    }

    /**
     * Each tagFor* helper only returns the inherited logTag; the callbacks in doLoad call them and
     * discard the result.
     */
    public static String tagForNativeAd(AdLoaderType12 loaderType12) {
        String text = loaderType12.logTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    /**
     * Supplies the inherited adListener that is handed to BaiduNativeAd when the response has
     * style type 37.
     */
    public static AdCallback2 listenerForFeedAd(AdLoaderType12 loaderType12) {
        AdCallback2 interactionListener = loaderType12.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return interactionListener;
    }

    public static String tagForBiddingSuccess(AdLoaderType12 loaderType12) {
        String text = loaderType12.logTag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return text;
    }

    public static String tagForNativeLoad(AdLoaderType12 loaderType12) {
        String text = loaderType12.logTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    /**
     * Reads the same adListener field as listenerForLoaded, so the null check in onNativeLoad and
     * the onAdLoaded call see the same listener.
     */
    public static AdCallback2 listenerForCheck(AdLoaderType12 loaderType12) {
        AdCallback2 interactionListener = loaderType12.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return interactionListener;
    }

    /**
     * Stores the wrapper into nativeAdData, the field doShow reads; setNativeAdData does the same
     * for the other style branch, and both return the item they were given.
     */
    public static NativeAdItem setFeedAdData(AdLoaderType12 loaderType12, NativeAdItem nativeAdItem) {
        loaderType12.nativeAdData = nativeAdItem;
        for (int i = 0; i < 10; i++) {
        }
        return nativeAdItem;
    }

    public static AdCallback2 listenerForNativeAd(AdLoaderType12 loaderType12) {
        AdCallback2 interactionListener = loaderType12.adListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return interactionListener;
    }

    /**
     * loadNextOnEmpty, loadNextOnFail and loadNextOnNoAd all just call loadNext; each failure
     * callback calls one of them right after its report, so the failure is recorded before the
     * next load starts.
     */
    public static void loadNextOnEmpty(AdLoaderType12 loaderType12) {
        loaderType12.loadNext();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * reportNativeFail, reportEmptyList and reportNoAd all pass the message straight to the
     * inherited reportLoadFailure.
     */
    public static void reportNativeFail(AdLoaderType12 loaderType12, String s) {
        loaderType12.reportLoadFailure(s);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String tagForNoAd(AdLoaderType12 loaderType12) {
        String text = loaderType12.logTag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }

    public static String tagForFeedAd(AdLoaderType12 loaderType12) {
        String text = loaderType12.logTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    /**
     * Returns the response it stored so the call can be chained; onNativeLoad passes list.get(0)
     * here.
     */
    public static NativeResponse setNativeResponse(AdLoaderType12 loaderType12, NativeResponse nativeResponse) {
        loaderType12.nativeResponse = nativeResponse;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return nativeResponse;
    }

    public static void loadNextOnFail(AdLoaderType12 loaderType12) {
        loaderType12.loadNext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportEmptyList(AdLoaderType12 loaderType12, String s) {
        loaderType12.reportLoadFailure(s);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void reportNoAd(AdLoaderType12 loaderType12, String s) {
        loaderType12.reportLoadFailure(s);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static String tagForVideoDownloadFailed(AdLoaderType12 loaderType12) {
        String text = loaderType12.logTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    /**
     * Returns the loader's construction context, which BaiduNativeAd receives at load time; doShow
     * later replaces it with the showing Activity.
     */
    public static Context getLoaderContext(AdLoaderType12 loaderType12) {
        Context context = loaderType12.context;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return context;
    }

    public static NativeAdItem setNativeAdData(AdLoaderType12 loaderType12, NativeAdItem nativeAdItem) {
        loaderType12.nativeAdData = nativeAdItem;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nativeAdItem;
    }

    public static AdCallback2 listenerForLoaded(AdLoaderType12 loaderType12) {
        AdCallback2 interactionListener = loaderType12.adListener;
        for (int i = 0; i < 10; i++) {
        }
        return interactionListener;
    }

    public static String tagForLpClosed(AdLoaderType12 loaderType12) {
        String text = loaderType12.logTag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }

    /**
     * Forwards to setEcpm; onNativeLoad passes a primitive double from parseRatio, which is boxed
     * into the Double parameter.
     */
    public static void applyEcpm(AdLoaderType12 loaderType12, Double aDouble) {
        loaderType12.setEcpm(aDouble);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns null until a non-empty load result has arrived, which is why doShow checks it before
     * reporting bidding success.
     */
    public static NativeResponse getNativeResponse(AdLoaderType12 loaderType12) {
        NativeResponse response = loaderType12.nativeResponse;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return response;
    }

    public static String tagForNativeFail(AdLoaderType12 loaderType12) {
        String text = loaderType12.logTag;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return text;
    }

    /**
     * Returns the same AdSettings string the constructor gave BaiduNativeManager.
     */
    public static String getAdSettings(AdLoaderType12 loaderType12) {
        String text = loaderType12.AdSettings;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }

    public static void loadNextOnNoAd(AdLoaderType12 loaderType12) {
        loaderType12.loadNext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String tagForVideoDownloadSuccess(AdLoaderType12 loaderType12) {
        String text = loaderType12.logTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    /**
     * Must run after a successful doLoad for an ad to be wired up. adStyle and notifyShown are
     * still set and called when nativeAdData is null, so the show is announced either way.
     */
    @Override
    public void doShow(Activity activity) {
        if(nativeAdData != null) {
            // A BaiduNativeAd was built with the loader's context; it is given the Activity here
            // so that it renders against the showing screen.
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd)nativeAdData).setContext(activity);
            }
            // The listener is wrapped in AdActionTask so the show event can also trigger the
            // bidding report. super.onAdShowed runs first, so the wrapped listener hears of the
            // show before the SDK does.
            nativeAdData.setAdListener(new AdActionTask(adListener,null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Bidding success is only reported in bidding mode and only when a response
                    // exists. The price passed back is the response's own ECPM level, the same
                    // value parseRatio turned into this loader's ECPM at load time.
                    if(AdLoaderType12.this.isBiddingMode() && getNativeResponse(AdLoaderType12.this) != null) {
                        tagForBiddingSuccess(AdLoaderType12.this);
                        String biddingLog = StringDecoder.decode("")
                                + AdLoaderType12.this.getSource().getSourceType()
                                + StringDecoder.decode("")
                                + getAdSettings(AdLoaderType12.this)
                                + StringDecoder.decode("")
                                + getNativeResponse(AdLoaderType12.this).getECPMLevel();
                        getNativeResponse(AdLoaderType12.this).biddingSuccess(getNativeResponse(AdLoaderType12.this).getECPMLevel());
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        adStyle = 2;
        notifyShown();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Reads a field of nativeResponse by reflection, naming it through StringDecoder. Any failure
     * from the reflective lookup propagates through the declared Throwable.
     */
    @Override
    public Object fetchResponse() throws Throwable {
        Object o = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(""))
                .get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return o;
    }

    /**
     * Adds no condition of its own; the result is exactly the superclass answer.
     */
    @Override
    public boolean isReportEnabled() {boolean aBoolean = super.isReportEnabled();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aBoolean;
    }

    /**
     * The type is FEED in every case, whatever the response style.
     */
    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    /**
     * A single loadFeedAd call; nothing is stored until the listener fires. The request parameters
     * come from the inherited buildRequestParameters builder.
     */
    @Override
    public void doLoad() {
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                AdLoaderType12.tagForLpClosed(AdLoaderType12.this);
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                String logMessage = i + StringDecoder.decode("") + s;
                AdLoaderType12.tagForNativeFail(AdLoaderType12.this);
                String message = StringDecoder.decode("") + logMessage;
                AdLoaderType12.reportNativeFail(AdLoaderType12.this, logMessage);
                AdLoaderType12.loadNextOnFail(AdLoaderType12.this);
                for (int index = 0; index < 10; index++) {
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLoaderType12.tagForNativeLoad(AdLoaderType12.this);
                StringDecoder.decode("");
                int i = 0;
                if (list != null && list.size() != 0) {
                    AdLoaderType12.setNativeResponse(AdLoaderType12.this, list.get(0));
                    // The ECPM is set before the ad item is built and before onAdLoaded fires, so
                    // a listener reading the price on load already sees this response's value.
                    if (AdLoaderType12.this.isBiddingMode()) {
                        AdLoaderType12 loader = AdLoaderType12.this;
                        double ratio = loader.parseRatio(AdLoaderType12.getNativeResponse(loader)
                                .getECPMLevel());
                        AdLoaderType12.applyEcpm(AdLoaderType12.this, ratio);
                    }
                    // style type 37 is rendered by BaiduNativeAd, all others by BaiduNativeAd2
                    if (AdLoaderType12.getNativeResponse(AdLoaderType12.this).getStyleType() == 37) {
                        AdLoaderType12.tagForFeedAd(AdLoaderType12.this);
                        StringDecoder.decode("");
                        // Style 37 responses are cast to XAdNativeResponse so that their video
                        // material can start downloading now. The download outcome arrives later
                        // through onVideoDownloadSuccess or onVideoDownloadFailed, which change no
                        // state.
                        AdLoaderType12.setFeedAdData(AdLoaderType12.this,
                                new BaiduNativeAd(AdLoaderType12.getLoaderContext(AdLoaderType12.this),
                                        AdLoaderType12.getNativeResponse(AdLoaderType12.this),
                                        AdLoaderType12.listenerForFeedAd(AdLoaderType12.this)));
                        ((XAdNativeResponse) AdLoaderType12.getNativeResponse(AdLoaderType12.this))
                                .preloadVideoMaterial();
                    } else {
                        AdLoaderType12.tagForNativeAd(AdLoaderType12.this);
                        StringDecoder.decode("");
                        // Unlike BaiduNativeAd, this wrapper takes no Context, so doShow does not
                        // give it an Activity.
                        AdLoaderType12.setNativeAdData(AdLoaderType12.this,
                                new BaiduNativeAd2(AdLoaderType12.getNativeResponse(AdLoaderType12.this),
                                        AdLoaderType12.listenerForNativeAd(AdLoaderType12.this)));
                    }

                    // With no listener attached, the ad stays stored but no loaded event is sent.
                    if (AdLoaderType12.listenerForCheck(AdLoaderType12.this) != null) {
                        AdLoaderType12.listenerForLoaded(AdLoaderType12.this).onAdLoaded();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // The return keeps the success path from falling through into the empty-list
                    // report and loadNext below.
                    return;
                }
                // Reached only for a null or empty list; the failure message is a fixed decoded
                // string rather than an SDK code.
                AdLoaderType12.reportEmptyList(AdLoaderType12.this,
                        StringDecoder.decode(""));
                AdLoaderType12.loadNextOnEmpty(AdLoaderType12.this);
                for (; i < 10; i++) {
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                String logMessage = i + StringDecoder.decode("") + s;
                AdLoaderType12.tagForNoAd(AdLoaderType12.this);
                String message = StringDecoder.decode("") + logMessage;
                AdLoaderType12.reportNoAd(AdLoaderType12.this, logMessage);
                AdLoaderType12.loadNextOnNoAd(AdLoaderType12.this);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLoaderType12.tagForVideoDownloadFailed(AdLoaderType12.this);
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLoaderType12.tagForVideoDownloadSuccess(AdLoaderType12.this);
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onBiddingLost(AdLoader loader) {
        super.onBiddingLost(loader);
        if (nativeResponse != null) {
            String reason = getBiddingFailReason();
            HashMap map = buildBiddingFailInfo(loader);
            String message = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + AdSettings
                    + StringDecoder.decode("") + reason
                    + StringDecoder.decode("") + map.toString();
            nativeResponse.biddingFail(reason, map);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
