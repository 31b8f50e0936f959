/*
 * Adapts a GDT reward-video ad source to the shared loader flow, choosing between direct loading
 * and server-to-server bidding from a mode read once at construction. With adType 5 and mode 1,
 * requestBid gets a buyer id from GDTAdSdk and sends it through GdtBidProvider. On the main
 * thread, the first bid of the first seat becomes a price divided by 100 and goes to
 * updateBidData. Otherwise the outcome becomes an error code and message that are reported after
 * recycling. Win and loss outcomes fill macros in stored URL templates and fire them with
 * JsonStringRequest, while subclasses supply loadBiddingAd and sendAdReport.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;
import com.xiang.yun.component.views.style.IInteractionAdRender;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;
import com.xiang.yun.major.adunit.gdtcore.GDTSource;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtRewardVideoAdapter extends AdLoaderBase {

    public static final String priceMacro = StringDecoder.decode("");
    public static final String tokenMacro = StringDecoder.decode("");
    public static final String ecpmMacro = StringDecoder.decode("");

    /**
     * Read once from AdConfig3.requesting() in the constructor; value 1 puts reward-video sources
     * (adType 5) into server bidding and makes isPriceEnabled true, and being final, a later mode
     * change only reaches adapters created afterwards.
     */
    public final int biddingMode;

    /**
     * Held weakly so the adapter never keeps an Activity alive; getActivity refills it when empty
     * or cleared.
     */
    public WeakReference<Activity> activityRef;

    public GdtRewardVideoAdapter(Context applicationContext, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback2, AdContainer adContainer, String str) {
        super(applicationContext, adSourceInfo, positionConfigItem, adCallback2, adContainer, str);
        this.biddingMode = AdConfig3.requesting().getMode();
        // Resolves and caches the Activity as soon as the context is set by the superclass
        // constructor.
        getActivity();
    }

    /**
     * Static entry used from the anonymous bid callback, which runs outside this instance's own
     * methods.
     */
    public static void release(GdtRewardVideoAdapter adapter) {
        adapter.recycle();
    }

    private void reportToken(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(channel);
        sb.append(StringDecoder.decode(""));
        StringDecoder.decode("");
    }

    public static void notifyFailure(GdtRewardVideoAdapter adapter, String str) {
        adapter.reportError(str);
    }

    /**
     * The price arrives already divided by 100; str is the bid token, nurl and lurl the win and
     * loss notice URLs from the bid.
     */
    public static void notifyWin(GdtRewardVideoAdapter adapter, String str, Double price, String nurl, String lurl) {
        adapter.updateBidData(str, price, nurl, lurl);
    }

    private void onBidError(VolleyError volleyError) {
        StringDecoder.decode("");
    }

    private void onReportError(VolleyError volleyError) {
        StringBuilder sb = new StringBuilder();
        sb.append(channel);
        sb.append(StringDecoder.decode(""));
        StringDecoder.decode("");
    }

    private void logResponse(String str) {
        StringDecoder.decode("");
    }

    @Override
    public void reportWin() {
        // Fires only for reward-video sources in bidding mode that hold a template.
        if (placementId != null && adType == 5 && biddingMode == 1) {
            // The price macro is replaced in placementId itself, so the filled string is kept; a
            // price of 0 becomes an empty string rather than "0".
            placementId = placementId.replace(priceMacro, price == 0 ? "" : String.valueOf(price));
            ((JsonStringRequest) JsonStringRequest.create(SdkInitializer.getAppContext()).setPlacementId(placementId).setSuccessListener(s -> logResponse(s)).setErrorListener(e -> onBidError(e)).send()).start();
        }
    }

    public RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener rewardVideoADListener, String token) {
        Boolean volumeOn = null;
        // muteMode 0 leaves the volume unset, 1 means volume off, any other value means volume on.
        if (muteMode != 0) {
            volumeOn = !(muteMode == 1);
        }
        // Without a token the three- or four-argument constructor is used; with a token the
        // five-argument one, defaulting volume to true when muteMode is 0, e.g. muteMode 2 and
        // token "t" give (context, posId, listener, true, "t").
        RewardVideoAD rewardVideoAD = TextUtils.isEmpty(token) ? volumeOn == null ? new RewardVideoAD(context, posId, rewardVideoADListener) : new RewardVideoAD(context, posId, rewardVideoADListener, volumeOn) : volumeOn != null ? new RewardVideoAD(context, posId, rewardVideoADListener, volumeOn, token) : new RewardVideoAD(context, posId, rewardVideoADListener, true, token);
        // Verification options carry getUserId and getCustomData and are attached before the
        // object is returned, so they exist before any load call.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(getCustomData()).build());
        return rewardVideoAD;
    }

    @Override
    public void onWin(AdLoader adLoader) {
        super.onWin(adLoader);
        // Since isPriceEnabled equals biddingMode == 1, winning the local comparison starts
        // loadBiddingAd only when not in server bidding mode.
        if (isEnabled() && !isPriceEnabled()) {
            loadBiddingAd();
        }
    }

    public void reportBidResult(String token, int bidPrice, int ecpm) {
        // Same guard as reportWin: reward-video, bidding mode, and a template present.
        if (reportTemplate != null && adType == 5 && biddingMode == 1) {
            // Fills price, token and ecpm macros; e.g. token "", bidPrice 0, ecpm 4 leave the
            // price and token slots empty and write "4" for ecpm, and the filled text replaces
            // reportTemplate.
            reportTemplate = reportTemplate.replace(priceMacro, bidPrice == 0 ? "" : String.valueOf(bidPrice)).replace(tokenMacro, token).replace(ecpmMacro, String.valueOf(ecpm));
            StringBuilder sb = new StringBuilder();
            sb.append(channel);
        sb.append(StringDecoder.decode(""));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder.decode(""));
            sb2.append(reportTemplate);
            ((JsonStringRequest) JsonStringRequest.create(SdkInitializer.getAppContext()).setPlacementId(reportTemplate).setSuccessListener(s -> reportToken(s)).setErrorListener(e -> onReportError(e)).send()).start();
        }
    }

    @Override
    public boolean isPriceEnabled() {
        // True only in server bidding mode; onWin, onLose and onPriceReceived branch on it.
        return biddingMode == 1;
    }

    @Override
    public AdSourceType getSourceType2() {
        return AdSourceResolver.resolveSourceType(this);
    }

    public String getAppId2() {
            // Casts the configured source to GDTSource, so a source of any other type throws
            // ClassCastException here.
            return ((GDTSource) getSource()).getAppId();
    }

        @Override
        public void requestBid() {
            // Only reward-video sources bid; every other case clears cached bid data and loads
            // directly.
            if (adType == 5) {
                if (biddingMode == 1) {
                    // The buyer id is requested with an empty option map; without it no bid
                    // request can be built.
                    String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                    // An empty buyer id ends the attempt: the error is reported and the adapter
                    // recycled before returning, so nothing is sent.
                    if (TextUtils.isEmpty(buyerId)) {
                        reportError(StringDecoder.decode(""));
                        recycle();
                        return;
                    }
                    // The reply comes back asynchronously; each result is moved to the main thread
                    // before it touches adapter state.
                    GdtBidProvider.getInstance().requestBid(getAppId2(), appKey, buyerId, slotId, new BidCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The response is cast to GDTS2SBiddingBean.Resp, so another type
                            // throws ClassCastException.
                            handleResponse((GDTS2SBiddingBean.Resp) response);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onError(String str) {
                            // Transport or provider failures use code 510 with the provider's
                            // message.
                            notifyResult(String.valueOf(510), str);
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        // Uses only the first bid of the first seat; a null seat list or bid list
                        // would throw before the error path is reached.
                        private void parseResponse(GDTS2SBiddingBean.Resp resp) {
                            String token = resp.getToken();
                            List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                            if (!seatbidList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            // The bid price is divided by 100, e.g. 1234 becomes
                                            // 12.34.
                                            Double valueOf = bid.getPrice() / 100d;
                                            notifyWin(GdtRewardVideoAdapter.this, token, valueOf, bid.getNurl(), bid.getLurl());
                                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                                System.out.println("code to eat roast chicken");
                                            }
                                            // Returning skips the error path; if notifyWin throws,
                                            // the catch falls through and the response is reported
                                            // as a failure.
                                            return;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            // 512 is the default code when no usable bid exists; a non-empty nbr
                            // from the response replaces it.
                            String valueOf = String.valueOf(512);
                            StringBuilder errorMessage = new StringBuilder(StringDecoder.decode(""));
                            // The nbr code is matched against a fixed set to append a description;
                            // an unmatched code keeps only the base message text.
                            if (!TextUtils.isEmpty(resp.getNbr())) {
                                valueOf = resp.getNbr();
                                if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                } else if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                } else if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                } else if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                } else if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                } else if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                } else if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                } else if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                } else if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                } else if (StringDecoder.decode("").equals(valueOf)) {
                                    errorMessage.append(StringDecoder.decode(""));
                                }
                            } notifyResult(valueOf, errorMessage.toString());
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        public void handleResponse(GDTS2SBiddingBean.Resp resp) {
                            // Parsing is posted to the main thread so notifyWin and notifyResult
                            // run there.
                            MainThreadExecutor.execute(() -> parseResponse(resp));
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        private void handleFailure(String s, String s1) {
                            // Order matters: the adapter is recycled, then the combined code and
                            // message is reported, then the loss report goes out with an empty
                            // token, price 0 and ecpm 4.
                            release(GdtRewardVideoAdapter.this);
                            notifyFailure(GdtRewardVideoAdapter.this, s + StringDecoder.decode("") + s1);
                            GdtRewardVideoAdapter.this.reportBidResult("", 0, 4);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        public final void notifyResult(String s, String s1) {
                            // Failure handling is posted to the main thread like parsing.
                            MainThreadExecutor.execute(() -> handleFailure(s, s1));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
                } else {
                    // Clears any bid left from an earlier request so onPriceReceived cannot apply
                    // a stale price.
                    cachedBidResult = null;
                    cachedPrice = null;
                    loadAd();
                }
            } else {
                cachedBidResult = null;
                cachedPrice = null;
                loadAd();
            }
        }

    public void applyExtras(Map<String, Object> map) {
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(""));
            // Only a String value under the fixed key is forwarded; other types and a null map are
            // ignored.
            if (obj instanceof String) {
                AdTracker.trackExtra((String) obj);
            }
        }
    }

    public Activity getActivity() {
        // Reuses the cached Activity until it is collected; otherwise it is derived from the
        // context, falling back to the top activity.
        if (activityRef == null || activityRef.get() == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            // A null result is cached too, but since get() then returns null the next call tries
            // again.
            activityRef = new WeakReference<>(activity);
        }
        // May return null when no Activity can be found; hasActivity relies on this.
        return activityRef.get();
    }

    public abstract void loadBiddingAd();

    @Override
    public INativeAdRender wrapNativeRender(INativeAdRender render) {

        return new NativeRenderWrapper(render);
    }

    @Override
    public void onLose(AdLoader adLoader) {
        super.onLose(adLoader);
        // Outside bidding mode a loss is passed to sendAdReport with a label chosen by whether the
        // winner's source type equals a fixed value, plus convertedPrice.
        if (isEnabled() && !isPriceEnabled()) {
            sendAdReport(adLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""), convertedPrice);
        }
    }

    @Override
    public boolean hasActivity() {
        return getActivity() != null;
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    public void onPriceReceived(int priceCents, String priceText) {
        // Reward-video in bidding mode uses the price saved from the bid; in other modes
        // priceCents is divided by 100, e.g. 250 gives 2.5, and -1 means no price.
        if (adType == 5) {
            if (biddingMode == 1) {
                if (cachedPrice != null) {
                    applyPrice(cachedPrice);
                }
            } else if (priceCents != -1) {
                applyPrice(priceCents / 100d);
            }
        } else {
            try {
                // Other ad types parse priceText; text that is not a number leaves the price
                // unchanged.
                applyPrice(Double.valueOf(priceText));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void reportLose() {
        // The winner's encoded source type is sent as the token, with convertedPrice and ecpm 1;
        // lastLoader must be set before this runs.
        reportBidResult(TextEncoder.encode(lastLoader.getSource().getSourceType()), convertedPrice, 1);
    }

    public abstract void sendAdReport(String str, int price);

    @Override
    public IInteractionAdRender wrapInteractionRender(IInteractionAdRender render) {

        return new InteractionRenderWrapper(render);
    }

    @Override
    public void reportExtras() {
        JSONObject jSONObject = null;
        try {
            // getExtras is cast to JSONObject, so any other type throws and is caught below with
            // nothing sent to the tracker.
            JSONObject jSONObject2 = (JSONObject) getExtras();
            if (jSONObject2 != null) {
                jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(""), jSONObject2.optString(StringDecoder.decode(""), null));
                jSONObject.put(StringDecoder.decode(""), jSONObject2.optString(StringDecoder.decode(""), null));
                jSONObject.put(StringDecoder.decode(""), jSONObject2.optString(StringDecoder.decode(""), null));
                // A nested JSON string is parsed, using a fixed default when absent; invalid text
                // throws JSONException, leaving only the three fields copied above.
                JSONObject jSONObject3 = new JSONObject(jSONObject2.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), jSONObject3.optString(StringDecoder.decode(""), null));
                jSONObject.put(StringDecoder.decode(""), jSONObject3.optString(StringDecoder.decode(""), null));
            }
            // In debug mode the collected JSON, or a placeholder when nothing was collected, is
            // built into a string.
            if (SdkInitializer.isDebugMode()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(jSONObject != null ? jSONObject.toString() : StringDecoder.decode(""));
                sb.toString();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            StringDecoder.decode("");
        } finally {
            // Whatever was collected is handed to the tracker, even after a failure
            if (jSONObject != null) {
                AdTracker.setRequestId(jSONObject.optString(StringDecoder.decode(""), null));
                AdTracker.setBidPrice(jSONObject.optString(StringDecoder.decode(""), null));
                AdTracker.setWinUrl(jSONObject.optString(StringDecoder.decode(""), null));
                AdTracker.setLoseUrl(jSONObject.optString(StringDecoder.decode(""), null));
                AdTracker.setErrorCode(jSONObject.optString(StringDecoder.decode(""), null));
            }
        }
    }

    public void dispatchResult(int i, String str) {
        // No pending callback means nothing to notify.
        if (pendingCallback != null) {
            // Listeners implementing ErrorAwareListener receive the code and message as an
            // AdError2; any other listener is just completed.
            if (pendingCallback instanceof ErrorAwareListener) {
                ((ErrorAwareListener) pendingCallback).onError(new AdError2(i, str));
            } else {
                pendingCallback.complete();
            }
        }
    }
}
