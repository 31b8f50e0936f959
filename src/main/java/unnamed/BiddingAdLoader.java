/*
 * Requests server-side bids for TTAdSdk ads and turns the outcome into an AdSlot plus win and loss
 * notices. startBidding sends the placement code to BiddingApi, and the callback moves to the main
 * thread. There a usable response goes to updateBidData through notifyBidWin, and any other
 * outcome goes through postResult. handleResult saves that failure and sends the loss notices. The
 * bid's adm string stays in bidAdm: reportAndLoad writes the scaled price into it and buildAdSlot
 * attaches it with withBid. Win and loss notice URLs are read as JSON string arrays from
 * placementId and extraData, and each URL is sent as its own JsonStringRequest.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲竞价基类
 */
public abstract class BiddingAdLoader extends AdLoaderBase {

    /**
     * When true, buildAdSlot calls supportRenderControl on the builder; as a field it starts
     * false.
     */
    public boolean renderControlEnabled;
    /**
     * Set from every bid response in handleResponse, even a failed one. reportAndLoad rewrites it,
     * and buildAdSlot passes it to withBid only when it is non-empty.
     */
    public String bidAdm;


    /**
     * Passes every argument to the base class unchanged; codeId is later sent with the bid request
     * and set on the AdSlot.
     */
    public BiddingAdLoader(Context context, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem positionConfig,
                              AdCallback2 outerCallback, AdContainer adContainer, String codeId) {
        super(context, adSourceInfo, positionConfig, outerCallback, adContainer, codeId);
    }
    private void logEmptyError(String s) {
        String log = "";
        StringDecoder.decode(log);
    }

    /** The SDK's loader of ads, under the names the subclasses call it by. */
    public TTAdNative getAdNative() {
        return createAdNative2();
    }

    public TTAdNative createAdNative() {
        return createAdNative2();
    }

// TTAdSdk.getAdManager().createAdNative
    public TTAdNative createAdNative2() {
        // Each call asks the SDK's ad manager for a new TTAdNative bound to this loader's context;
        // the shown code keeps no instance.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    public void reportAndLoad() {
        double price1 = price;
        // Divides the price by 100000 in total, so a price of 250000 becomes 2.5 before it is
        // written as text.
        price1 = ((price1 / 1000) / 100);
        // Only outside the logout style is the price written into bidAdm; otherwise bidAdm is left
        // as it is.
        if (!AdConfig3.requesting().isLogoutStyle()) {
            String adm =BiddingAdLoader.this. bidAdm;
            // replace is called on bidAdm, so bidAdm must be non-null by this point in the
            // non-logout branch.
            adm = adm.replace(StringDecoder.decode(""),String.valueOf(price1));
            BiddingAdLoader.this.bidAdm = adm;
            String log = StringDecoder.decode("") + this.upstreamLoader + StringDecoder.decode("") + this.placementId + StringDecoder.decode("") + price1 + StringDecoder.decode("");
        }else{
            String log = StringDecoder.decode("") + this.upstreamLoader + StringDecoder.decode("") + this.placementId + StringDecoder.decode("");
        }
        // The base call comes after the rewrite, so the base class sees bidAdm with the price
        // already in it.
        super.reportAndLoad();
    }

// 逐个请求竞胜通知URL
    @Override
    public void reportWin() {
        // Win notices are sent only when the loader is enabled and placementId is non-null;
        // placementId is parsed as a JSON array of URL strings.
        if (placementId != null && isEnabled()) {
            List<String> urls = JSON.parseArray(placementId, String.class);
            if (urls != null) {
                for (String url : urls) {
                    // Each URL gets its own request; responses go to logEmptyError and errors to
                    // onTrackError.
                    JsonStringRequest.builder(SdkInitializer.getAppContext()).setUrl(url).setSuccessListener(response -> {
                        logEmptyError(response);
                    }).setErrorListener(error -> {
                        onTrackError(error);
                    }).send().execute();
                }
            }
        }

    }

    private void onTrackError (VolleyError error) {
        StringDecoder.decode("");
    }

// 替换URL中的宏后逐个请求竞败通知URL
    @Override
    public void reportLose() {
        // Loss notices need both extraData and an enabled loader; otherwise nothing is sent.
        if (extraData == null || !isEnabled()) {
            return;
        }

        // Stays empty when there is no lastLoader or its source type matches no branch, so that
        // macro is then replaced with an empty string.
        String winLoaderKey = "";
        AdLoader loader = lastLoader;
        if (null != loader) {
            // equals is called on the source type, so the config must return a non-null one.
            String sourceType = loader.getConfig().getSourceType();
            if (sourceType.equals(StringDecoder.decode(""))) {
                winLoaderKey = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winLoaderKey = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winLoaderKey = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winLoaderKey = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winLoaderKey = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                winLoaderKey = StringDecoder.decode("");
            }
        }

        List<String> urls = JSON.parseArray(extraData, String.class);
        if (urls != null) {
            for (String url : urls) {
                // Each URL gets three substitutions in turn: a fixed pair, then convertedPrice,
                // then the winner key.
                url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                url = url.replace(StringDecoder.decode(""), String.valueOf(convertedPrice));
                url = url.replace(StringDecoder.decode(""), winLoaderKey);
                String trackUrl = url;

                String urlTag = logTag + StringDecoder.decode("");
                String log = StringDecoder.decode("") + String.valueOf(convertedPrice) + StringDecoder.decode("") + winLoaderKey;
                // Each loss URL is its own request; success goes to onLossUrlTracked and errors to
                // onUrlTrackError.
                JsonStringRequest request = JsonStringRequest
                        .builder(SdkInitializer.getAppContext())
                        .setUrl(trackUrl)
                        .setSuccessListener(response -> {
                            onLossUrlTracked(response);
                        })
                        .setErrorListener(error -> {
                            onUrlTrackError(error);
                        })
                        .send();

                // 设置请求到请求队列
                request.execute();
            }
        }
    }

    private void onUrlTrackError(VolleyError error) {
        String failMsg = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onLossUrlTracked (String response) {
        String urlTag = logTag + StringDecoder.decode("");
            StringDecoder.decode("");
    }

    private void onUrlTrackSuccess (String response) {
        String urlTag = logTag + StringDecoder.decode("");
            StringDecoder.decode("");
    }

    @Override
    public void trackSdkInfo() {
        // Stays null unless the bid result is a JSONObject with the checked key; the nested JSON
        // string is then parsed and two more fields are copied into it.
        JSONObject sdkInfo = null;
        try {
            // A bid result of another type throws ClassCastException here, and the catch below
            // handles it.
            JSONObject biddingResult = (JSONObject) getBidResult();
            if (biddingResult != null && biddingResult.has(StringDecoder.decode(""))) {
                sdkInfo = new JSONObject(biddingResult.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                sdkInfo.put(StringDecoder.decode(""), biddingResult.optString(StringDecoder.decode(""), null));
                sdkInfo.put(StringDecoder.decode(""), biddingResult.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            StringDecoder.decode("");
            // On any failure the owner's class name is tracked, but only when a subclass returns
            // an owner.
            if (null != getLoaderOwner()) {
                AdTracker.trackClassName(getLoaderOwner().getClass().getName());
            }
        } finally {
            // 记录jsonObj中广告信息
            if (sdkInfo != null) {
                // These calls sit in finally, so they still run if the failure came after sdkInfo
                // was parsed.
                AdTracker.trackAdId(sdkInfo.optString(StringDecoder.decode(""), null));
                AdTracker.trackAdType(sdkInfo.optString(StringDecoder.decode(""), null));
                AdTracker.trackPlacement(sdkInfo.optString(StringDecoder.decode(""), null));
                AdTracker.trackSource(sdkInfo.optString(StringDecoder.decode(""), null));
                AdTracker.trackExtra(sdkInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

// 子类可返回实际的广告对象，出错时上报其类名
    public Object getLoaderOwner() {
        // Returning null makes trackSdkInfo skip tracking the class name on error.
        return null;
    }

// 竞价成功，更新广告数据
    public static void notifyBidWin(BiddingAdLoader that, String adm, Double price, String winNoticeUrls, String lossNoticeUrls) {
        // Static entry point used by the bid callback to hand the adm, price and JSON-encoded
        // notice URL lists to updateBidData.
        that.updateBidData(adm, price, winNoticeUrls, lossNoticeUrls);

    }

// 竞价失败，上报结果
    public static void notifyBidFailure(BiddingAdLoader that, String code, String message) {
        // Goes through postResult, so failure handling always runs on the main thread.
        that.postResult(code, message);
    }

    @Override
    public void reportCachedNotices() {
        // The base notices go first; then each URL in extraData is sent after one macro
        // substitution.
        super.reportCachedNotices();
        List<String> urls = JSON.parseArray(extraData, String.class);
        if (urls != null) {
            for (String url : urls) {
                url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                String trackUrl = url;
                String urlTag = logTag + StringDecoder.decode("");
                String stringBuilder = StringDecoder.decode("") +
                        trackUrl;
                JsonStringRequest request = JsonStringRequest
                        .builder(SdkInitializer.getAppContext())
                        .setUrl(trackUrl)
                        .setSuccessListener(response -> {
                            // Each URL's success goes to onUrlTrackSuccess and its errors go to
                            // onUrlTrackFailure.
                            onUrlTrackSuccess(response);
                        }).setErrorListener(error -> {
                            onUrlTrackFailure(error);
                        })
                        .send();

                // 设置请求到请求队列
                request.execute();
            }
        }
    }

    private void onUrlTrackFailure(VolleyError error) {
        String stringBuilder = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

// 竞价请求使用的代码位，为空时不发起竞价
    public abstract String getPlacementCode();


    @Override
    public void startBidding() {
        // A disabled loader skips bidding entirely; an empty placement code posts result 504
        // without sending any request.
        if (!isEnabled()) {
            skipBidding();
        } else if (TextUtils.isEmpty(getPlacementCode())) {
            postResult(String.valueOf(504), StringDecoder.decode(""));
        } else {


            // getPlacementCode is called again here, so it must return the same value it gave the
            // emptiness check.
            BiddingApi.getInstance().requestBid(
                    getPlacementCode(),
                    adTypeCode,
                    codeId,
                    appKey,
                    new BidCallback() {

                        private void handleResponse(CSJS2SBiddingBean.Resp response) {
                            String code = String.valueOf(response.getStatusCode());
                            if (TextUtils.isEmpty(code)) {
                                // Falls back to 512 when the status code's text is empty.
                                code = String.valueOf(512);
                            }
                            // bidAdm is overwritten before the status check, so a rejected
                            // response still replaces the previous adm.
                            bidAdm = response.getAdm();
                            boolean success = true;
                            // A win needs the status to equal the expected success code and a
                            // non-empty adm; anything else becomes a failure.
                            if (StringDecoder.decode("").equals(code) && !TextUtils.isEmpty(bidAdm)) {
                                try {
                                    // The price is parsed through its string form. Any exception
                                    // here, including one from notifyBidWin, turns the outcome
                                    // into failure code 512.
                                    String priceStr = String.valueOf(response.getPrice());
                                    Double p = Double.parseDouble(priceStr);
                                    ProtocolStringList winList = response.getWinNoticeUrlList();
                                    ProtocolStringList loseList = response.getLossNoticeUrlList();
                                    // Both URL lists are serialized as JSON arrays, the form
                                    // reportWin and reportLose parse back.
                                    BiddingAdLoader.notifyBidWin(BiddingAdLoader.this, bidAdm, p, JSON.toJSONString(winList), JSON.toJSONString(loseList));
                                } catch (Exception e) {
                                    success = false;
                                    code = String.valueOf(512);
                                }
                            } else {
                                success = false;
                            }
                            if (!success) {
                                // Failures carry the response's description, or a default text
                                // when it is empty.
                                String message = response.getDesc();
                                if (TextUtils.isEmpty(message)) {
                                    message = StringDecoder.decode("");
                                }
                                BiddingAdLoader.notifyBidFailure(BiddingAdLoader.this, code, message);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            } else if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onSuccess(Object result) {
                            // The result is cast to the response type, so any other object throws
                            // ClassCastException here.
                            onResponse((CSJS2SBiddingBean.Resp) result);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (TextUtils.isEmpty(message)) {
                                message = StringDecoder.decode("");
                            }
                            // A request that got no response is reported with code 510 and a
                            // default message if none was given.
                            BiddingAdLoader.notifyBidFailure(BiddingAdLoader.this, String.valueOf(510), message);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        public void onResponse(CSJS2SBiddingBean.Resp response) {
                            // handleResponse runs on the main thread, so bidAdm and the win or
                            // failure calls are only touched there.
                            MainThreadExecutor.execute(() -> handleResponse(response));
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    }
            );
        }
    }

    @Override
    public boolean supportsPreload() {
        // Always reports preload support for bidding loaders.
        return true;
    }

    @Override
    public boolean isBiddingEnabled() {
        return true;
    }

    public void applyPrimeRit(AdSlot.Builder builder) {
        // primeRit and adloadSeq are set only when the config enables them; otherwise the builder
        // is left unchanged.
        if (AdConfig3.requesting().isPrimeRitEnabled()) {
            String info = StringDecoder.decode("") + codeId + StringDecoder.decode("") +
                    primeRit + StringDecoder.decode("") + adloadSeq;
            builder.setPrimeRit(primeRit).setAdloadSeq(adloadSeq);
        } else {
            String info = StringDecoder.decode("") + codeId + StringDecoder.decode("");
        }
    }

// 切到主线程处理竞价结果
    public final void postResult(String code, String message) {
        // Callers may be on any thread; the result is always handled on the main thread.
        MainThreadExecutor.execute(() -> handleResult(code, message));
    }

    private void handleResult(String code, String message) {
        // Once finished is true, later results are dropped, so a late failure cannot overwrite a
        // result.
        if (finished) {
            return;
        }
        clearPending();

        // The saved result is the code, a separator and the message joined as one string.
        String result = code + StringDecoder.decode("") + message;
        saveResult(result);

        // Loss notices go out only after the pending state is cleared and the result is saved.
        reportLose();
    }

    public void bindTrackingParams(Map<String, Object> params) {
        if (params != null) {
            // The two values are read on their own; each is applied only when it is a String, and
            // missing or other-typed values are ignored.
            Object trackingKey = params.get(StringDecoder.decode(""));
            Object trackingValue = params.get(StringDecoder.decode(""));
            if (trackingKey instanceof String) {
                AdTracker.setTrackingKey((String) trackingKey);
            }
            if (trackingValue instanceof String) {
                AdTracker.setTrackingValue((String) trackingValue);
            }
        }
    }

// 穿山甲广告请求参数
    public AdSlot buildAdSlot() {
        // The app screen size in pixels is the default size: pixels for images and dp for express
        // views. For example, 1080 px at density 3 becomes 360 dp.
        int widthPx = ScreenUtils.getAppScreenWidth();
        int heightPx = ScreenUtils.getAppScreenHeight();

        // 广告图片的长宽单位为px，模板广告view的size单位为dp
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(widthPx, heightPx)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(widthPx), SizeUtils.px2dp(heightPx))
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1)
        ;

        // Prime rit settings must be applied before build, because the slot is built from this
        // builder.
        applyPrimeRit(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        // Without a non-empty adm the slot carries no bid and is a plain request for codeId.
        boolean isEffectiveBid = !TextUtils.isEmpty(bidAdm);
        if (isEffectiveBid) {
            builder.withBid(bidAdm);
        }

        // For splash ads a laid-out container's size replaces the screen size. A width or height
        // of 0, as before layout, falls back to the screen size. A missing container or view keeps
        // the defaults.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            AdContainer adContainer = splashContainer;
            if (adContainer != null) {
                ViewGroup containerView = adContainer.getContainerView();
                if (containerView != null) {
                    int width = containerView.getWidth();
                    int height = containerView.getHeight();
                    if (width > 0 && height > 0) {
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    } else {
                        builder.setImageAcceptedSize(widthPx, heightPx);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(widthPx), SizeUtils.px2dp(heightPx));
                    }
                }
            }
        }
        // The slot is built once all optional settings have been applied.
        AdSlot slot = builder.build();
        return slot;
    }
}
