/*
 * Wraps one full-screen video ad from the Pangle (TTAdSdk) SDK so the bidding loader can load,
 * show and report it as a reward video. loadAd builds an AdSlot and sends an asynchronous request.
 * On success the callback stores the ad, binds its media extra info, attaches a download listener
 * and builds an interaction listener, and only then tells the shared callback the ad is loaded.
 * showAd needs that loaded ad and a live Activity; it re-attaches both listeners and plays the
 * video. The static helpers at the end read or write the inherited fields one at a time for code
 * outside the class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Keeps two pieces of state: the loaded SDK ad and the listener made for it. Both stay null until
 * a load succeeds, and every method that uses the ad reads these fields.
 */
public class RewardVideoAdapter extends BiddingAdLoader {
    /**
     * Set by the success callback of loadAd or by setFullScreenAd. A later successful load
     * replaces it.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load and reused by showAd, so the same event handling applies each
     * time the ad is shown.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes all six arguments straight to BiddingAdLoader; the codeId, adName, adTitle, callback,
     * application and sourceItem fields used below are inherited from it.
     */
    public RewardVideoAdapter(Context context, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem positionConfig, AdCallback2 adInteractionListener, AdContainer adSourceItem, String str) {
        super(context, adSourceInfo, positionConfig, adInteractionListener, adSourceItem, str);
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing, and reports nothing, unless a load has already succeeded and the caller
        // passes a non-null Activity.
        TTFullScreenVideoAd ad = this.fullScreenAd;
        if (ad != null && activity != null) {
            // Listeners are attached again just before showing, so the same download listener and
            // event handlers apply whether the ad came from loadAd or was set through
            // setFullScreenAd.
            ad.setDownloadListener(new AdDownloadListener(this));
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Plays the video in the given Activity using the SDK's GAME_GIFT_BONUS scene and no
            // custom scene name.
            this.fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // Reads a JSON object out of the loaded ad's internals through reflection.
    public JSONObject reflectAdJson() throws Throwable {
        // Goes three steps into the loaded ad: reads a field, reads a field of that value, then
        // calls a method on the result and casts it to JSONObject. A failure at any step, such as
        // a missing member, propagates as a Throwable, and a non-JSON result fails the cast.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenAd)
                .field(StringCipher.decode("")).get()).field(StringCipher.decode("")).get())
                .method(StringCipher.decode("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return object;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Simply returns the reflected JSON, so callers of getExtraInfo must handle the same
        // Throwable.
        JSONObject object = reflectAdJson();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports REWARD_VIDEO even though the SDK object is a full-screen video ad, and
        // isRewardVideo agrees with this.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public boolean isRewardVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true for this adapter, with no dependence on load state.
        return true;
    }

    @Override
    public void loadAd() {
        // Uses the same slot builder as getPlacementCode, so the request and the bidding token
        // share one code id, size and bid string.
        AdSlot slot = buildAdSlot3();
        // The request is asynchronous. loadAd returns at once, and the result arrives through
        // exactly one of the callbacks below.
        getAdNative().loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String str) {
                // The text built here only joins values in memory. Nothing passes it on to the
                // failure path below.
                StringBuilder sb = new StringBuilder();
                sb.append(toString());
                sb.append(StringCipher.decode(""));
                sb.append(RewardVideoAdapter.this.adTitle);
                sb.append(StringCipher.decode(""));
                sb.append(RewardVideoAdapter.this.codeId);
                sb.append(StringCipher.decode(""));
                sb.append(i);
                sb.append(StringCipher.decode(""));
                sb.append(str);
                // Tells the base loader the load failed before the error text is reported.
                // fullScreenAd keeps whatever value it had before the request.
                RewardVideoAdapter.this.notifyLoadFailed();
                // The reported message is the SDK error code and its message joined by a
                // separator, for example code 40001 with a message m gives "40001" + separator +
                // "m".
                RewardVideoAdapter.this.reportErrorMessage(i + StringCipher.decode("") + str);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                StringBuilder sb = new StringBuilder();
                sb.append(toString());
                sb.append(StringCipher.decode(""));
                sb.append(RewardVideoAdapter.this.adTitle);
                sb.append(StringCipher.decode(""));
                sb.append(RewardVideoAdapter.this.codeId);
                // The ad must be stored first, because showAd and reflectAdJson read it from this
                // field.
                RewardVideoAdapter.this.fullScreenAd = ad;
                // Hands the ad's media extra info map to the base loader for tracking.
                RewardVideoAdapter.this.bindTrackingParams(ad.getMediaExtraInfo());
                // Attached here as well as in showAd, so download events are already routed to
                // this adapter before the first show.
                RewardVideoAdapter.this.fullScreenAd.setDownloadListener(new AdDownloadListener(RewardVideoAdapter.this));
                // Each handler checks the shared callback for null, so events that arrive after
                // the callback is cleared are dropped rather than throwing.
                RewardVideoAdapter.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        StringBuilder sb = new StringBuilder();
                        sb.append(RewardVideoAdapter.this.adName);
                        sb.append(StringCipher.decode(""));
                        sb.append(RewardVideoAdapter.this.adTitle);
                        sb.append(StringCipher.decode(""));
                        sb.append(RewardVideoAdapter.this.codeId);
                        // Notifies the outer listener first, then records the impression with the
                        // event tracker.
                        if (RewardVideoAdapter.this.callback != null) {
                            RewardVideoAdapter.this.callback.onShow();
                        }
                        // Tracks the impression under the source item's name, or under an empty
                        // string when no source item was given.
                        AdEventTracker.getInstance(RewardVideoAdapter.this.application).track(RewardVideoAdapter.this.sourceItem != null ? RewardVideoAdapter.this.sourceItem.getName() : "");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringBuilder sb = new StringBuilder();
                        sb.append(RewardVideoAdapter.this.adName);
                        sb.append(StringCipher.decode(""));
                        if (RewardVideoAdapter.this.callback != null) {
                            RewardVideoAdapter.this.callback.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringBuilder sb = new StringBuilder();
                        sb.append(RewardVideoAdapter.this.adName);
                        sb.append(StringCipher.decode(""));
                        // Both close methods fire, in this order, for a single SDK close event.
                        // Listeners that implement either one will see it.
                        if (RewardVideoAdapter.this.callback != null) {
                            RewardVideoAdapter.this.callback.onClose();
                            RewardVideoAdapter.this.callback.onAdClosed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringBuilder sb = new StringBuilder();
                        sb.append(RewardVideoAdapter.this.adName);
                        sb.append(StringCipher.decode(""));
                        if (RewardVideoAdapter.this.callback != null) {
                            RewardVideoAdapter.this.callback.onComplete();
                        }
                        // Completion is tracked even when the callback is null, unlike the
                        // callback call above it.
                        AdEventTracker.getInstance(RewardVideoAdapter.this.application).trackComplete();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringBuilder sb = new StringBuilder();
                        sb.append(RewardVideoAdapter.this.adName);
                        sb.append(StringCipher.decode(""));
                        if (RewardVideoAdapter.this.callback != null) {
                            RewardVideoAdapter.this.callback.onSkippedVideo();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a caller that shows the ad
                // from inside onAdLoaded gets full event handling.
                RewardVideoAdapter.this.fullScreenAd.setFullScreenVideoAdInteractionListener(RewardVideoAdapter.this.interactionListener);
                // Load success is announced last, after the ad field, tracking params and both
                // listeners are all in place.
                if (RewardVideoAdapter.this.callback != null) {
                    RewardVideoAdapter.this.callback.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFullScreenVideoCached() {
                StringBuilder sb = new StringBuilder();
                sb.append(toString());
                sb.append(StringCipher.decode(""));
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getPlacementCode() {
        // Asks the SDK ad manager for a bidding token built from the same slot loadAd would
        // request, so a later bid response matches this code id.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 8);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }

    public final AdSlot buildAdSlot3() {
        // Every slot uses this adapter's code id, a 500 by 500 accepted express size and deep-link
        // support.
        AdSlot.Builder score = new AdSlot.Builder().setCodeId(this.codeId).setExpressViewAcceptedSize(500.0f, 500.0f).setSupportDeepLink(true).setOrientation(1);
        // A bid string is attached only when bidAdm is neither null nor empty. Otherwise the slot
        // makes a plain, non-bid request.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            score.withBid(this.bidAdm);
        }
        // Lets the base loader change the builder further; it has to run before build() so its
        // settings reach the slot.
        applyPrimeRit(score);
        AdSlot build = score.build();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return build;
    }

    /**
     * This accessor and the ones after it each read one inherited field and return it unchanged,
     * so they give null whenever that field is null.
     */
    public static String getAdName(RewardVideoAdapter adapter) {
        String s = adapter.adName;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static String getShowAdTitle(RewardVideoAdapter adapter) {
        String s = adapter.adTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    public static String getSlotCodeId(RewardVideoAdapter adapter) {
        String s = adapter.codeId;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    /**
     * Returns the same source item as getReporter; neither checks it for null.
     */
    public static AdContainer getReporterIfSet(RewardVideoAdapter adapter) {
        AdContainer item = adapter.sourceItem;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return item;
    }

    public static AdContainer getReporter(RewardVideoAdapter adapter) {
        AdContainer item = adapter.sourceItem;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return item;
    }

    /**
     * Gives the application that the show handler passes to AdEventTracker.getInstance.
     */
    public static Application getShowApplication(RewardVideoAdapter adapter) {
        Application application = adapter.application;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return application;
    }

    /**
     * Each of the callback getters below returns the same shared callback field; they differ only
     * in name.
     */
    public static AdCallback2 getPreShowCallback(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static AdCallback2 getShowCallback(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        for (int i = 0; i < 10; i++) {}
        return callback;
    }

    public static String getClickAdName(RewardVideoAdapter adapter) {
        String s = adapter.adName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    public static AdCallback2 getClickCallback(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return callback;
    }

    public static AdCallback2 getClickListener(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        for (int i = 0; i < 10; i++) {}
        return callback;
    }

    public static String getCloseAdName(RewardVideoAdapter adapter) {
        String s = adapter.adName;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static AdCallback2 getCloseHandler(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static AdCallback2 getCloseCallback(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return callback;
    }

    public static AdCallback2 getCloseNotifier(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        for (int i = 0; i < 10; i++) {}
        return callback;
    }

    public static String getSkipAdName(RewardVideoAdapter adapter) {
        String s = adapter.adName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    public static AdCallback2 getSkipHandler(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static AdCallback2 getSkipCallback(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return callback;
    }

    public static String getCompleteAdName(RewardVideoAdapter adapter) {
        String s = adapter.adName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    public static AdCallback2 getCompleteCallback(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static AdCallback2 requireCompleteCallback(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return callback;
    }

    public static Application getCompleteApplication(RewardVideoAdapter adapter) {
        Application application = adapter.application;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return application;
    }

    public static String getErrorAdName(RewardVideoAdapter adapter) {
        String s = adapter.adName;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static String getAdTitle(RewardVideoAdapter adapter) {
        String s = adapter.adTitle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    public static String getErrorCodeId(RewardVideoAdapter adapter) {
        String s = adapter.codeId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    public static String getCodeId(RewardVideoAdapter adapter) {
        String s = adapter.codeId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    public static String getLoadAdName(RewardVideoAdapter adapter) {
        String s = adapter.adName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    public static String getLoadedAdTitle(RewardVideoAdapter adapter) {
        String s = adapter.adTitle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    public static String getCachedAdName(RewardVideoAdapter adapter) {
        String s = adapter.adName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    /**
     * Null until a load succeeds or setFullScreenAd is called.
     */
    public static TTFullScreenVideoAd getFullScreenAd(RewardVideoAdapter adapter) {
        TTFullScreenVideoAd ad = adapter.fullScreenAd;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ad;
    }

    /**
     * Null until the success callback of loadAd or setInteractionListener assigns it.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(RewardVideoAdapter adapter) {
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = adapter.interactionListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public static AdCallback2 getLoadHandler(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static AdCallback2 getLoadCallback(RewardVideoAdapter adapter) {
        AdCallback2 callback = adapter.callback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    /**
     * Replaces the stored ad without attaching listeners. showAd attaches them later, and the ad
     * passed in is returned.
     */
    public static TTFullScreenVideoAd setFullScreenAd(RewardVideoAdapter adapter, TTFullScreenVideoAd ad) {
        adapter.fullScreenAd = ad;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ad;
    }

    /**
     * Replaces the listener that showAd will attach, and returns it.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(RewardVideoAdapter adapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        adapter.interactionListener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Passes the message straight to the base loader's error report without adding an error code.
     */
    public static void reportError(RewardVideoAdapter adapter, String message) {
        adapter.reportErrorMessage(message);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Triggers the same load-failure notice that onError sends, but reports no error message.
     */
    public static void handleLoadError(RewardVideoAdapter adapter) {
        adapter.notifyLoadFailed();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
