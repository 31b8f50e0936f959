/*
 * Loads one Baidu express feed ad through BaiduNativeManager, renders it, and adds its view to the
 * host container when showAd is called. loadAd sends the request, and its listener keeps the first
 * returned ExpressResponse, may report its price, registers interaction callbacks and then calls
 * render(). A render success forwards onAdLoaded to adCallback, while every failure path reports a
 * message and then calls finishFailedLoad. showAd and reportBiddingFail read the stored response,
 * so they only act after a load has returned at least one ad. The static helpers give the
 * anonymous listeners access to inherited members through the outer instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度聚合信息流广告
 */
public class BaiduExpressFeedAd extends ReportingAdLoader{

    /**
     * Holds the single ad kept from the last successful load; it stays null until onNativeLoad
     * stores one, which is why showAd, onAdExposed and reportBiddingFail test it first.
     */
    public ExpressResponse expressResponse;

    /**
     * Final and built once per loader, so every loadAd call on this object requests the same
     * placement.
     */
    public final BaiduNativeManager nativeManager;

    public BaiduExpressFeedAd(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 listener, AdContainer container, String  slotId) {
        super(context, sourceInfo, positionConfigItem,  listener, container, slotId);
        // Uses placementId after super(...), so the parent constructor must already have set it.
        nativeManager = new BaiduNativeManager(context, placementId);
    }

    /**
     * Like every other get...SlotId helper here, this returns logTag, so all these helpers yield
     * the same value.
     */
    public static String getClickSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    /**
     * Passes the parsed price to setEcpm; onNativeLoad calls it only for custom-type sources.
     */
    public static void reportEcpm(BaiduExpressFeedAd ad, Double ecpm) {
        ad.setEcpm(ecpm);
    }

    public static String getNoAdSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    /**
     * Each listener helper returns the same adCallback, so a null check through one helper guards
     * a call made through another.
     */
    public static AdCallback2 getAdListener(BaiduExpressFeedAd ad) {
        return ad.adCallback;
    }

    public static String getLoadSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    /**
     * Unlike the slot-id helpers, this returns placementId rather than logTag.
     */
    public static String getAdKey(BaiduExpressFeedAd ad) {
        return ad.placementId;
    }

    public static ExpressResponse getExpressResponse(BaiduExpressFeedAd ad) {
        return ad.expressResponse;
    }

    public static String getExposureSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    public static String getBiddingSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    /**
     * pauseAd, notifyRenderFail, releaseAdAfterFail and cleanUpNoAd all call finishFailedLoad, and
     * each one follows a failure report.
     */
    public static void pauseAd(BaiduExpressFeedAd ad) {
        ad.finishFailedLoad();
    }

    public static AdCallback2 getClickListener(BaiduExpressFeedAd ad) {
        return ad.adCallback;
    }

    public static void notifyRenderFail(BaiduExpressFeedAd ad) {
        ad.finishFailedLoad();
    }

    public static AdCallback2 getRenderListener(BaiduExpressFeedAd ad) {
        return ad.adCallback;
    }

    public static String getLandingPageSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    public static String getVideoSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    public static String getRenderSuccessSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    /**
     * showLoadError, handleNativeFail, reportRenderFail and reportNoAd all go through
     * reportLoadFail with the message built by the caller.
     */
    public static void showLoadError(BaiduExpressFeedAd ad, String msg) {
        ad.reportLoadFail(msg);
    }

    public static AdCallback2 getLoadedListener(BaiduExpressFeedAd ad) {
        return ad.adCallback;
    }

    public static void handleNativeFail(BaiduExpressFeedAd ad, String msg) {
        ad.reportLoadFail(msg);
    }

    /**
     * Returns the stored response so that a caller can chain on it.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressFeedAd ad, ExpressResponse response) {
        ad.expressResponse = response;
        return response;
    }

    public static AdCallback2 getExposureListener(BaiduExpressFeedAd ad) {
        return ad.adCallback;
    }

    public static String getRenderFailSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    public static void releaseAdAfterFail(BaiduExpressFeedAd ad) {
        ad.finishFailedLoad();
    }

    public static String getVideoFailSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    public static void cleanUpNoAd(BaiduExpressFeedAd ad) {
        ad.finishFailedLoad();
    }

    public static void reportRenderFail(BaiduExpressFeedAd ad, String msg) {
        ad.reportLoadFail(msg);
    }

    public static void reportNoAd(BaiduExpressFeedAd ad, String msg) {
        ad.reportLoadFail(msg);
    }

    public static String getSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    public static AdCallback2 getClickCheckListener(BaiduExpressFeedAd ad) {
        return ad.adCallback;
    }

    public static String getNativeFailSlotId(BaiduExpressFeedAd ad) {
        return ad.logTag;
    }

    @Override
    public void showAd(Activity activity) {
        // Displays the ad only if a response exists and the SDK still reports it available;
        // otherwise it signals failure with code -100.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
                View view = expressResponse.getExpressAdView();
                // Both the host container and the ad view are required, because addView needs a
                // parent and a child.
                if (adContainer.getContainerView() == null || view == null) {
                    onLoadFailed(-100, StringDecoder.decode(""));
                    return;
                }
                ViewGroup.LayoutParams layoutParams;
                // Style type 41 gets three quarters of the screen width, with the multiply done
                // first in integer math: a 1080 px screen gives 810, and 1081 gives 3243 / 4 =
                // 810. Every other style fills the parent's width.
                if (expressResponse.getStyleType() == 41) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Binds the interaction activity before the view is attached.
                expressResponse.bindInteractionActivity(activity);
                adContainer.getContainerView().addView(view, layoutParams);
            } else {
                onLoadFailed(-100, StringDecoder.decode(""));
            }
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // Reads one field of the stored response through ReflectUtils and returns it. Any
        // reflection error reaches the caller as a Throwable.
        return ReflectUtils.reflect(expressResponse)
                .field(StringDecoder.decode(""))
                .get();
    }

    @Override
    public boolean isReportEnabled() {
        // Keeps the parent's reporting switch unchanged.
        return super.isReportEnabled();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        // Request parameters come from the inherited builder, so any targeting is set up there.
        RequestParameters requestParameters = buildRequestParameters().build();

        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                getLoadSlotId(BaiduExpressFeedAd.this);
                StringDecoder.decode("");
                // A null or empty result counts as a failed load. Otherwise only list.get(0) is
                // used and any further ads are dropped.
                if (list == null || list.size() == 0) {
                    showLoadError(BaiduExpressFeedAd.this, StringDecoder.decode(""));
                    pauseAd(BaiduExpressFeedAd.this);
                    return;
                }
                setExpressResponse(BaiduExpressFeedAd.this, list.get(0));

                // parseRatio turns the SDK's ECPM level into a double before it is recorded.
                if (isCustomType()) {
                    double price = parseRatio(getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                    reportEcpm(BaiduExpressFeedAd.this, price);

                }

                // The interaction listener is registered before render() below, so the render
                // callbacks have a receiver.
                getExpressResponse(BaiduExpressFeedAd.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdUnionClick() {
                        getSlotId(BaiduExpressFeedAd.this);
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdClick() {
                        getClickSlotId(BaiduExpressFeedAd.this);
                        StringDecoder.decode("");
                        // Clicks reach adCallback only when one is set.
                        if (getClickCheckListener(BaiduExpressFeedAd.this) != null) {
                            getClickListener(BaiduExpressFeedAd.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        getExposureSlotId(BaiduExpressFeedAd.this);
                        StringDecoder.decode("");
                        if (getAdListener(BaiduExpressFeedAd.this) != null)
                            getExposureListener(BaiduExpressFeedAd.this).onAdExposed();

                        // On exposure, the ad's own ECPM level is reported back to the SDK as a
                        // winning bid.
                        if (getExpressResponse(BaiduExpressFeedAd.this) != null) {
                            getBiddingSlotId(BaiduExpressFeedAd.this);
                            String status = StringDecoder.decode("") + getSourceInfo().getSourceType() + StringDecoder.decode("") + getAdKey(BaiduExpressFeedAd.this) + StringDecoder.decode("") + getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel();
                            getExpressResponse(BaiduExpressFeedAd.this).biddingSuccess(getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        getRenderSuccessSlotId(BaiduExpressFeedAd.this);
                        String msg = StringDecoder.decode("") + width + StringDecoder.decode("") + height;
                        // onAdLoaded fires only here, after rendering succeeds, so the host is
                        // told of a load only once a view can be shown.
                        if (getRenderListener(BaiduExpressFeedAd.this) != null)
                            getLoadedListener(BaiduExpressFeedAd.this).onAdLoaded();
                    }

                    @Override
                    public void onAdRenderFail(View view, String msg, int code) {
                        // The message is rebuilt with the error code first, so reports carry both
                        // the code and the SDK text.
                        msg = code + StringDecoder.decode("") + msg;
                        getRenderFailSlotId(BaiduExpressFeedAd.this);
                        String logMsg = StringDecoder.decode("") + msg;
                        // The failure is reported before finishFailedLoad runs, the same order
                        // used in onNativeFail and onNoAd.
                        reportRenderFail(BaiduExpressFeedAd.this, msg);
                        notifyRenderFail(BaiduExpressFeedAd.this);
                    }
                });
                // Starts rendering, which leads to onAdRenderSuccess or onAdRenderFail.
                getExpressResponse(BaiduExpressFeedAd.this).render();
            }

            @Override
            public void onNativeFail(int code, String msg) {

                // A request error follows the same path as a render failure: the code is prefixed,
                // the failure is reported, then the load is finished.
                msg = code + StringDecoder.decode("") + msg;
                getNativeFailSlotId(BaiduExpressFeedAd.this);
                String logMsg = StringDecoder.decode("") + msg;
                handleNativeFail(BaiduExpressFeedAd.this, msg);
                releaseAdAfterFail(BaiduExpressFeedAd.this);
            }

            @Override
            public void onNoAd(int code, String msg) {
                // No fill is treated like an error: the code is prefixed, the failure is reported,
                // then the load is finished.
                msg = code + StringDecoder.decode("") + msg;
                getNoAdSlotId(BaiduExpressFeedAd.this);
                String logMsg = StringDecoder.decode("") + msg;
                reportNoAd(BaiduExpressFeedAd.this, msg);
                cleanUpNoAd(BaiduExpressFeedAd.this);
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The video-download and landing-page callbacks only read the tag and do not
                // change the load state.
                getVideoSlotId(BaiduExpressFeedAd.this);
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                getVideoFailSlotId(BaiduExpressFeedAd.this);
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                getLandingPageSlotId(BaiduExpressFeedAd.this);
                StringDecoder.decode("");
            }
        });
    }

    @Override
    public void reportBiddingFail(AdLoader winner) {
        // The parent's bidding-loss handling runs first, then the SDK is told about the loss.
        super.reportBiddingFail(winner);
        // With no loaded response there is nothing to notify, so the SDK call is skipped.
        if (expressResponse != null) {
            String ratio = getRatioText();
            // The map built from the winning loader goes to the SDK together with this ad's price
            // text from getRatioText.
            HashMap params = buildReportMap(winner);
            String msg = StringDecoder.decode("") + getSourceInfo().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + ratio + StringDecoder.decode("") + params.toString();
            expressResponse.biddingFail(ratio, params);
        }
    }
}
