/*
 * Adapts the ad SDK's RewardVideoAd to the ReportingAdLoader contract: loadAd builds the SDK
 * object with a listener, configures it and starts the request, and showAd later calls show on
 * that same instance. The listener forwards each SDK event (loaded, shown, clicked, closed,
 * skipped, reward verified, play completed, failures) to the shared AdCallback2 in the inherited
 * callback field, in most events only after a null check on it. The static helpers each take the
 * adapter and either return one of its fields (callback, slotId, AdSettings, rewardVideoAd) or
 * forward to an inherited method, and the listener reaches adapter state only through them.
 * rewardVideoAd is assigned only in loadAd, so showAd and fetchResponse depend on loadAd having
 * run first, while bidding results go back to the SDK through biddingSuccess and biddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * The fields context, callback, slotId and AdSettings are not declared here, so they come from
 * ReportingAdLoader or above; the static helpers read them directly from the instance passed in.
 */
public class RewardVideoAdapter2 extends ReportingAdLoader {
    /**
     * Null until loadAd runs, and replaced by a fresh SDK object on every loadAd call;
     * notifyBiddingFail null-checks it, but showAd and fetchResponse dereference it directly.
     */
    public RewardVideoAd rewardVideoAd;

    /**
     * Only hands every argument to the parent; no SDK object is created here, that is deferred to
     * loadAd.
     */
    public RewardVideoAdapter2(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem configItem, AdCallback2 callback, AdContainer adContainerForReport, String versionCode) {
        super(context, sourceInfo, configItem, callback, adContainerForReport, versionCode);
    }

    @Override
    public void showAd(Activity activity) {
        // Shows the ad object built by the most recent loadAd; if loadAd has not run, the field is
        // still null and this call throws NullPointerException.
        rewardVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // Two reflective field lookups into the SDK's internal objects
        Object prodObj = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();
        // The second lookup runs on the object returned by the first, so a failure in either step
        // propagates out as the Throwable the method declares, and nothing is returned.
        Object adResponseEntity = ReflectUtils.reflect(prodObj).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adResponseEntity;
    }

    @Override
    public boolean isReportEnabled() {
        // The parent's decision is returned unchanged; this override adds no condition of its own.
        boolean serverReportEnabled = super.isReportEnabled();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return serverReportEnabled;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Fixed type for this adapter, independent of load state or configuration.
        AdSourceType retType = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return retType;
    }

    @Override
    public boolean isReady() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Readiness is returned as true whether or not onAdLoaded has fired or rewardVideoAd has
        // been created.
        return true;
    }

    @Override
    public void loadAd() {
        // AdSettings is passed as the SDK's second argument, and getPlacementId returns the same
        // field, so the placement value shown in logs matches the one used for the request.
        rewardVideoAd = new RewardVideoAd(context, AdSettings,
                new RewardVideoAd.RewardVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        getShowTag(RewardVideoAdapter2.this);
                        StringDecoder.decode("");

                        // getShowHandler and getShowCallback both return adapter.callback, so the
                        // null check guards the same object that receives onAdShowed.
                        if (getShowHandler(RewardVideoAdapter2.this) != null) {
                            getShowCallback(RewardVideoAdapter2.this).onAdShowed();
                        }

                        // Guards against the ad field having been replaced or reset to null before
                        // the show event arrives.
                        if (getRewardAd(RewardVideoAdapter2.this) != null) {

                            getNoahClickTag(RewardVideoAdapter2.this);

                            String logMessage = StringDecoder.decode("") +
                                    RewardVideoAdapter2.this.getSourceInfo().getSourceType() +
                                    StringDecoder.decode("") +
                                    getPlacementId(RewardVideoAdapter2.this) +
                                    StringDecoder.decode("") +
                                    getRewardAd(RewardVideoAdapter2.this).getECPMLevel();

                            // The ad's own eCPM level is reported back as the winning price; for
                            // example a level string of "120" is passed unchanged to
                            // biddingSuccess as "120".
                            getRewardAd(RewardVideoAdapter2.this).biddingSuccess(getRewardAd(RewardVideoAdapter2.this).getECPMLevel());
                        }

                        for (int i = 0; i < 10; i++) {

                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        getDownloadTag(RewardVideoAdapter2.this);
                        StringDecoder.decode("");

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        getDownloadFailTag(RewardVideoAdapter2.this);
                        StringDecoder.decode("");

                        // A download failure is recorded through the inherited recordError with a
                        // fixed decoded message rather than an SDK message, and only after that is
                        // the adapter reset.
                        notifyLoadFailed(RewardVideoAdapter2.this, StringDecoder.decode(""));
                        releaseAd(RewardVideoAdapter2.this);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClick() {
                        getClickTag(RewardVideoAdapter2.this);
                        StringDecoder.decode("");

                        // The click is forwarded only when a callback is registered;
                        // getClickCallback and getClickTarget return the same callback object.
                        if (getClickCallback(RewardVideoAdapter2.this) != null) {
                            getClickTarget(RewardVideoAdapter2.this).onAdClicked();
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClose(float v) {
                        getPositionId(RewardVideoAdapter2.this);
                        StringDecoder.decode("");

                        // markClosed runs on the callback before onAdClosed, so any closed state
                        // it sets is already in place when the close notification is handled; the
                        // float argument is not used.
                        if (getAdCloseTarget(RewardVideoAdapter2.this) != null) {
                            getCloseAd(RewardVideoAdapter2.this).markClosed();
                            getCloseCallback(RewardVideoAdapter2.this).onAdClosed();
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        getFailTag(RewardVideoAdapter2.this);

                        String logMessage = StringDecoder.decode("") + s;
                        // Unlike the download failure path, the SDK's own message s is recorded,
                        // and then reset runs through resetState.
                        notifyFailure(RewardVideoAdapter2.this, s);
                        resetState(RewardVideoAdapter2.this);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        getLoadTag(RewardVideoAdapter2.this);
                        StringDecoder.decode("");

                        // Only custom-type sources record a price here; the eCPM level string is
                        // converted by parseRatio and the resulting double is autoboxed into the
                        // Double parameter of reportEcpm.
                        if (isCustomType()) {
                            double cpm = parseRatio(getRewardAd(RewardVideoAdapter2.this).getECPMLevel());
                            reportEcpm(RewardVideoAdapter2.this, cpm);
                        }

                        // The load notification is sent after any eCPM recording, so a listener
                        // reacting to onAdLoaded can already see the recorded price.
                        if (getLoadedCallback(RewardVideoAdapter2.this) != null) {
                            getLoadCallback(RewardVideoAdapter2.this).onAdLoaded();
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdSkip(float v) {
                        notifySkip(RewardVideoAdapter2.this);
                        StringDecoder.decode("");

                        // The skip reaches the callback only through onSkippedVideo; notifySkip
                        // above only reads slotId and sends nothing itself.
                        if (getSkipHandler(RewardVideoAdapter2.this) != null) {
                            getSkipCallback(RewardVideoAdapter2.this).onSkippedVideo();
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean b) {
                        getRewardTag(RewardVideoAdapter2.this);

                        String logMessage = StringDecoder.decode("") + b;
                        // With no callback registered, both outcomes are dropped; otherwise b
                        // selects between granting the reward and reporting an error.
                        if (getRewardCallback(RewardVideoAdapter2.this) != null) {
                            if (b) {
                                getRewardPayload(RewardVideoAdapter2.this);

                                StringDecoder.decode("");

                                getNoahShowCallback(RewardVideoAdapter2.this).onReward();
                            } else {
                                // When verification fails, the callback is cast to
                                // AdEventListener2 and receives an AdError2 with code -500; the
                                // cast throws ClassCastException if the callback does not
                                // implement that interface.
                                AdEventListener2 eventListener = (AdEventListener2) getErrorCallbackTarget(RewardVideoAdapter2.this);
                                eventListener.onAdError(new AdError2(-500, StringDecoder.decode("")));
                            }
                        }

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void playCompletion() {
                        getPlayCompleteTag(RewardVideoAdapter2.this);
                        StringDecoder.decode("");

                        // Completion is forwarded only when a callback exists; getCompleteCallback
                        // and getCompleteTarget return the same object.
                        if (getCompleteCallback(RewardVideoAdapter2.this) != null) {
                            getCompleteTarget(RewardVideoAdapter2.this).onComplete();
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, false);

        // All setters run before load() so that the request is sent with the app id, download
        // policy, user id, extra info and request parameters already set.
        rewardVideoAd.setAppSid(SdkInitializer.getAppSettings().initLibraries());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        // buildExtraInfo is given true here; its meaning is defined by the parent.
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request; its result comes back only through the listener methods above, which
        // in turn drive the callback and the reporting helpers.
        rewardVideoAd.load();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }


    /**
     * Returns the shared callback unchanged, as getCloseCallback and getCloseAd also do, so in
     * onAdClose the null check covers the object used by both later calls.
     */
    public static AdCallback2 getAdCloseTarget(RewardVideoAdapter2 handler) {
        AdCallback2 result = handler.callback;

        for (int i = 0; i < 10; i++) {

        }

        return result;
    }

    public static AdCallback2 getCloseCallback(RewardVideoAdapter2 inst) {
        AdCallback2 retCallback = inst.callback;

        for (int i = 0; i < 10; i++) {

        }

        return retCallback;
    }

    /**
     * Returns slotId; onRewardVerify calls it and discards the result, so it has no effect on the
     * reward path.
     */
    public static String getRewardPayload(RewardVideoAdapter2 inst) {
        String retTag = inst.slotId;

        for (int i = 0; i < 10; i++) {

        }

        return retTag;
    }

    /**
     * Only reads and returns slotId; it makes no call on the callback or SDK.
     */
    public static String notifySkip(RewardVideoAdapter2 adapter) {
        String currentPayload = adapter.slotId;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return currentPayload;
    }

    /**
     * Delegates to the inherited reset(); releaseAd does the same, so the failure and
     * download-failure paths end in an identical reset.
     */
    public static void resetState(RewardVideoAdapter2 adapter) {
        adapter.reset();

        for (int i = 0; i < 10; i++) {

        }
    }

    public static AdCallback2 getCloseAd(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return callback;
    }

    /**
     * May return null before the first loadAd, which is why onAdShow checks it before calling
     * getECPMLevel.
     */
    public static RewardVideoAd getRewardAd(RewardVideoAdapter2 handler) {
        RewardVideoAd ad = handler.rewardVideoAd;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return ad;
    }

    public static AdCallback2 getCompleteTarget(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return callback;
    }

    public static AdCallback2 getErrorCallbackTarget(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return callback;
    }

    public static String getDownloadTag(RewardVideoAdapter2 adapter) {
        String tag = adapter.slotId;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return tag;
    }

    public static AdCallback2 getCompleteCallback(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return callback;
    }

    /**
     * Identical in effect to resetState; used after a download failure has been recorded.
     */
    public static void releaseAd(RewardVideoAdapter2 adapter) {
        adapter.reset();

        for (int i = 0; i < 10; i++) {

        }
    }

    public static AdCallback2 getLoadedCallback(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return callback;
    }

    public static AdCallback2 getRewardCallback(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return callback;
    }

    public static String getClickTag(RewardVideoAdapter2 adapter) {
        String tag = adapter.slotId;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return tag;
    }

    /**
     * Returns AdSettings, the value passed to the RewardVideoAd constructor, so it identifies the
     * placement used for the request.
     */
    public static String getPlacementId(RewardVideoAdapter2 adapter) {
        String placementId = adapter.AdSettings;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return placementId;
    }

    public static AdCallback2 getLoadCallback(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        for (int i = 0; i < 10; i++) {

        }

        return callback;
    }

    public static AdCallback2 getShowHandler(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return callback;
    }

    public static AdCallback2 getClickCallback(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return callback;
    }

    public static AdCallback2 getSkipCallback(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return callback;
    }

    public static String getPlayCompleteTag(RewardVideoAdapter2 adapter) {
        String tag = adapter.slotId;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return tag;
    }

    public static AdCallback2 getClickTarget(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return callback;
    }

    public static AdCallback2 getShowCallback(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return callback;
    }

    public static String getShowTag(RewardVideoAdapter2 adapter) {
        String tag = adapter.slotId;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return tag;
    }

    public static String getRewardTag(RewardVideoAdapter2 adapter) {
        String tag = adapter.slotId;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return tag;
    }

    public static String getNoahClickTag(RewardVideoAdapter2 adapter) {
        String tag = adapter.slotId;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return tag;
    }

    public static AdCallback2 getNoahShowCallback(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return callback;
    }

    public static String getDownloadFailTag(RewardVideoAdapter2 adapter) {
        String tag = adapter.slotId;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return tag;
    }

    public static String getPositionId(RewardVideoAdapter2 adapter) {
        String positionId = adapter.slotId;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return positionId;
    }

    /**
     * Forwards the price to the inherited recordEcpm; the only caller, onAdLoaded, passes a boxed
     * primitive, so the value is never null there.
     */
    public static void reportEcpm(RewardVideoAdapter2 adapter, Double reportedPrice) {
        adapter.recordEcpm(reportedPrice);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static String getLoadTag(RewardVideoAdapter2 adapter) {
        String tag = adapter.slotId;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return tag;
    }

    public static String getFailTag(RewardVideoAdapter2 adapter) {
        String tag = adapter.slotId;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return tag;
    }

    public static AdCallback2 getSkipHandler(RewardVideoAdapter2 adapter) {
        AdCallback2 callback = adapter.callback;

        for (int i = 0; i < 10; i++) {

        }

        return callback;
    }

    /**
     * Records the SDK failure message through recordError; used from onAdFailed before resetState.
     */
    public static void notifyFailure(RewardVideoAdapter2 adapter, String errDetails) {
        adapter.recordError(errDetails);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Performs the same recordError call as notifyFailure; it is used from onVideoDownloadFailed
     * with a fixed decoded message.
     */
    public static void notifyLoadFailed(RewardVideoAdapter2 adapter, String errDetails) {
        adapter.recordError(errDetails);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void notifyBiddingFail(AdLoader winningLoader) {
        // The parent's bidding-failure handling runs first, whether or not an SDK ad exists.
        super.notifyBiddingFail(winningLoader);

        // Skipped when loadAd has never run, so a loss on an adapter that never created its ad
        // sends nothing to the SDK.
        if (rewardVideoAd != null) {
            String threshold = getRatioText();
            HashMap reportMap = buildReportMap(winningLoader);

            String logMessage = StringDecoder.decode("") + getSourceInfo().getSourceType()
                    + StringDecoder.decode("") + AdSettings
                    + StringDecoder.decode("") + threshold
                    + StringDecoder.decode("") + reportMap.toString();
            // The SDK receives the text from getRatioText as the threshold and a map that
            // buildReportMap derives from the winning loader.
            rewardVideoAd.biddingFail(threshold, reportMap);
        }

        for (int i = 0; i < 10; i++) {

        }
    }

}
