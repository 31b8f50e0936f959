/*
 * Loads an ad through server-side bidding on top of AdLoaderBase. loadBidAd takes a bid token from
 * the KsAdSDK load manager and sends it through BidRequestManager. A winning response has its
 * first bid rewritten and is re-serialized into bidResponse, which buildSceneBuilder attaches to
 * later scenes; updateBidData then records the bid. Every failure goes through reportFailureTo,
 * which posts handleFailure. reportWin and reportLose fill URL templates and fire notice requests
 * whose callbacks only build log strings.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.component.beans.pb.KuaiShouS2SBiddingBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaishouBiddingAd extends AdLoaderBase {

    /**
     * JSON of the rewritten winning bid response, set by handleBidResponse. When it is non-empty,
     * buildSceneBuilder passes it to the scene so the load that follows uses the won bid.
     */
    public String bidResponse;

    public KuaishouBiddingAd(Context context,
                             AdSourceInfo sourceInfo,
                             PositionConfigBean.PositionConfigItem config,
                             AdCallback2 interactionListener,
                             AdContainer sourceItem,
                             String positionId
    ) {
        // 调用基类构造函数
        super(context, sourceInfo, config, interactionListener, sourceItem, positionId);
    }

    /**
     * Static pass-through to updateBidData. handleBidResponse calls it with the JSON response as
     * ext and the ecpm divided by 100 as the price.
     */
    public static void notifyBidWin(KuaishouBiddingAd loader,
                                    String ext,
                                    Double bidEcpm, String winNoticeUrl, String lossNoticeUrl) {
        loader.updateBidData(ext, bidEcpm, winNoticeUrl, lossNoticeUrl);
    }

    private void onWinNoticeError(VolleyError error) {
        String message = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onLossNoticeError(VolleyError error) {
        String message = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Static pass-through to reportFailureTo for callers that hold only a loader reference.
     */
    public static void reportFailure(KuaishouBiddingAd loader, String code, String msg) {
        loader.reportFailureTo(code, msg);
    }

    private void onWinNoticeResponse(String response) {
        String message = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * A destroyed loader ignores the failure. Otherwise the timeout is cancelled first, then the
     * code and message are joined into one error and the loss notice is sent through reportLose.
     */
    private void handleFailure(String code, String msg) {
        if (destroyed) {
            return;
        }
        cancelTimeout();
        reportError(code + StringDecoder.decode("") + msg);
        reportLose();
    }

    private void onLossNoticeResponse(String response) {
        String message = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Always reports the loader as enabled.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /** A failed load: the error is recorded and the load ends. */
    public void handleLoadError(String message) {
        reportError(message);
    }

    /**
     * A null map or a missing key does nothing. Otherwise the value's toString is passed to
     * adDetail.trackExtra.
     */
    public void parseExtras(Map<String, Object> map) {
        // 解析额外数据
        if (null != map) {
            Object object = map.get(StringDecoder.decode(""));
            if (null != object) {
                adDetail.trackExtra(object.toString());
            }
        }
    }

    /**
     * Defers handleFailure through ThreadUtils2.post, so the destroyed check runs when the posted
     * task runs and not at call time.
     */
    public final void reportFailureTo(String code, String msg) {
        ThreadUtils2.post(() -> handleFailure(code, msg));
    }

    /**
     * slotId must parse as a long, or Long.parseLong throws NumberFormatException. The reward
     * callback map carries the user id and the reward extra under two decoded keys.
     */
    public KsScene.Builder buildSceneBuilder() {
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(slotId));
        Map<String, String> extraData = new HashMap<>();
        extraData.put(StringDecoder.decode(""), getUserId());
        extraData.put(StringDecoder.decode(""), getRewardExtra());
        builder.rewardCallbackExtraData(extraData);
        // Before any bid has been won, bidResponse is null, so the scene used to request the token
        // carries no bid response.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    public void loadBidAd() {
        // When bidding is not allowed, the loader falls back to the plain loadAd path.
        if (canLoadBid()) {
            final String token = fetchBidToken();
            // An empty token, for example when fetchBidToken finds no load manager, is reported
            // with code 504 and no request is sent.
            if (TextUtils.isEmpty(token)) {
                //没有成功获取token
                reportFailureTo(String.valueOf(504), StringDecoder.decode(""));
            } else {
                BidRequestManager.getInstance().sendBidding(token, slotId, String.valueOf(bidType), new AdLoadCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleBidResponse((KuaiShouS2SBiddingBean.Resp) result);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failed bidding request is reported with code 510 and the request's own
                        // error message.
                        reportFailureTo(String.valueOf(510), errorMsg);
                        for (int i = 0; i < 10; i++) {}
                    }

                    // A response counts only when result equals 1 and the bid list is non-empty,
                    // and only the first bid is used. Every other outcome falls through to the
                    // failure report at the end.
                    public void handleBidResponse(KuaiShouS2SBiddingBean.Resp result) {
                        KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = result.getKsOriginResponse();
                        String errorCode = String.valueOf(ksOriginResponse.getResult());
                        String errorMsg = ksOriginResponse.getErrorMsg();
                        List<KuaiShouS2SBiddingBean.AdBids> bidsList = ksOriginResponse.getAdBidsList();
                        if (ksOriginResponse.getResult() == 1 && !bidsList.isEmpty()) {
                            KuaiShouS2SBiddingBean.AdBids adBids = bidsList.get(0);
                            if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                                String winNotice = adBids.getWinNoticeUrl();
                                long ecpm = adBids.getEcpm();
                                if (!TextUtils.isEmpty(winNotice)) {
                                    // Puts the bid's ecpm into the win notice URL in place of the
                                    // decoded token. An ecpm of 1500 is inserted as "1500".
                                    winNotice = winNotice.replace(StringDecoder.decode(""), String.valueOf(ecpm));
                                }
                                try {
                                    // The protobuf messages are immutable, so the first bid is
                                    // rebuilt with bidEcpm set to ecpm and the rewritten win URL.
                                    // It is then put back into a rebuilt response before JSON
                                    // serialization.
                                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = ksOriginResponse.toBuilder();
                                    KuaiShouS2SBiddingBean.AdBids.Builder bidsBuilder = ksOriginResponse.getAdBids(0).toBuilder();
                                    bidsBuilder.setBidEcpm(ecpm);
                                    bidsBuilder.setWinNoticeUrl(winNotice);
                                    builder.setAdBids(0, bidsBuilder.build());
                                    ksOriginResponse = builder.build();
                                    bidResponse = JsonFormat.printToString(ksOriginResponse);
                                    // Converts the ecpm to the reported price by dividing by
                                    // 100.0. For example, 1500 becomes 15.0.
                                    Double bidPrice = adBids.getEcpm() / 100.0;
                                    //竞价成功上报 竞价成功
                                    notifyBidWin(KuaishouBiddingAd.this, bidResponse, bidPrice, winNotice,
                                            adBids.getLossNoticeUrl());
                                    for (int i = 0; i < 10; i++) {}
                                    // Returning here skips the failure report below, so a
                                    // successful bid is reported only as a win.
                                    return;
                                } catch (Exception e) {
                                    // Any exception while rebuilding or serializing turns the bid
                                    // into a failure with code 512 and a decoded message.
                                    errorCode = String.valueOf(512);
                                    errorMsg = StringDecoder.decode("");
                                }
                            }
                        }
                        //竞价失败上报 失败错误码 失败原因
                        if (TextUtils.isEmpty(errorCode)) {
                            //如果错误码为空，使用自定义错误码
                            errorCode = String.valueOf(512);
                        }
                        if (TextUtils.isEmpty(errorMsg)) {
                            //如果错误信息为空，使用自定义错误信息
                            errorMsg = StringDecoder.decode("");
                        }
                        // Reached when result is not 1, the bid list is empty, or rebuilding
                        // threw.
                        reportFailureTo(errorCode, errorMsg);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                });
            }
        } else {
            loadAd();
        }
    }

    /**
     * Runs the runnable at once, on the caller's thread, only when the KsAdSDK load manager
     * exists. Otherwise the timeout is cancelled, an error is reported and the runnable never
     * runs.
     */
    public void runIfLoaderReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            cancelTimeout();
            reportError(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    @Override
    public void bindAppInfo() {
        // 上报 APP 信息
        AdInfo adInfo;
        // Any throwable from getAdInfo or from the cast, including a ClassCastException, ends the
        // method without filling in the ad details.
        try {
            adInfo = (AdInfo) getAdInfo();
            if (null == adInfo) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return;
        }
        if (null != adInfo.adBaseInfo) {
            // With an app name, the name, corporation and package name are all copied. Without
            // one, only the product name is used as the app name. The description is set in both
            // cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                adDetail.setAppName(adInfo.adBaseInfo.appName);
                adDetail.setCorporation(adInfo.adBaseInfo.corporationName);
                adDetail.setPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                adDetail.setAppName(adInfo.adBaseInfo.productName);
            }

            adDetail.setDescription(adInfo.adBaseInfo.adDescription);
        }
    }

    /**
     * Returns null while the load manager is missing. Otherwise the token is requested for a scene
     * built with the current bidResponse.
     */
    public final String fetchBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildSceneBuilder().build());
    }

    @Override
    public void reportWin() {
        // placementId serves as the win notice URL template, and a null template sends nothing.
        if (placementId != null) {
            String priceLogTag = logTag + StringDecoder.decode("");
            String priceLog = StringDecoder.decode("") + getBidPrice();
            // Two decoded tokens are replaced in order, the first with getBidPrice and the second
            // with price.
            String winNotice = placementId.replace(StringDecoder.decode(""), String.valueOf(getBidPrice()));
            winNotice = winNotice.replace(StringDecoder.decode(""), String.valueOf(price));
            String urlLogTag = logTag + StringDecoder.decode("");
            String urlLog = StringDecoder.decode("") + winNotice;
            // The request is sent asynchronously, and its success and error callbacks only build
            // log strings.
            JsonStringRequest request = (JsonStringRequest) JsonStringRequest.create(SdkInitializer.getAppContext())
                    .setUrl(winNotice)
                    .setSuccessListener(response -> onWinNoticeResponse(response))
                    .setErrorListener(error -> onWinNoticeError(error))
                    .build();
            request.execute();
        }
    }

    @Override
    public void reportLose() {
        // extraData serves as the loss notice URL template, and a null template sends nothing.
        if (extraData != null) {
            AdLoader loader = lastLoader;
            // With no lastLoader, sourceType is empty. source is 1 when sourceType equals the
            // first decoded name and 2 otherwise.
            String sourceType = null == loader ? "" : loader.getSource().getSourceType();
            int source = sourceType.equals(StringDecoder.decode("")) ? 1 : 2;
            String adn = StringDecoder.decode("");
            if (source == 2) {
                // 先比较哈希值，再比较字符串
                int hashCode = sourceType.hashCode();
                // Three source types each map to their own adn value. Any other type gets the
                // fallback value, and when source is 1 adn keeps its initial value.
                if (hashCode == 67034 && sourceType.equals(StringDecoder.decode(""))) {
                    adn = StringDecoder.decode("");
                } else if (hashCode == 70423 && sourceType.equals(StringDecoder.decode(""))) {
                    adn = StringDecoder.decode("");
                } else if (hashCode == 93498907 && sourceType.equals(StringDecoder.decode(""))) {
                    adn = StringDecoder.decode("");
                } else {
                    adn = StringDecoder.decode("");
                }
            }
            // Fills three tokens in order: the converted price, the source number (1 or 2) and
            // adn.
            String lossNoticeUrl = extraData.replace(StringDecoder.decode(""), String.valueOf(convertedPrice))
                    .replace(StringDecoder.decode(""), String.valueOf(source))
                    .replace(StringDecoder.decode(""), adn);
            String templateLogTag = logTag + StringDecoder.decode("");
            String templateLog = StringDecoder.decode("")
                    + extraData;
            String urlLogTag = logTag + StringDecoder.decode("");
            String urlLog = StringDecoder.decode("")
                    + lossNoticeUrl;
            JsonStringRequest request = (JsonStringRequest) JsonStringRequest.create(SdkInitializer.getAppContext())
                    .setUrl(lossNoticeUrl)
                    .setSuccessListener(response -> onLossNoticeResponse(response))
                    .setErrorListener(error -> onLossNoticeError(error))
                    .build();
            request.execute();
        }
    }
}
