/*
 * Wraps the ByteDance Pangle (TTAdSdk) full-screen video ad as a bidding ad loader, so the rest of
 * the ad layer can drive it through getPlacementCode, loadAd, showAd and destroy. loadAd requests
 * an ad with the slot from buildAdSlot(). On success it stores the ad, binds tracking data and
 * attaches a download listener and an interaction listener that forward show, click, close,
 * completion and skip events to the shared adListener and AdEventTracker. showAd then displays the
 * stored ad. The many static accessors give the anonymous SDK callbacks one path to the source's
 * fields, so every callback reads the same adListener, logTag, codeId and positionId that the base
 * loader holds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoSource extends BiddingAdLoader {

    /**
     * The loaded SDK ad, set only in the load-success callback and cleared by destroy; showAd does
     * nothing while it is null.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * The interaction listener built during load; it is kept so showAd can attach the same
     * instance again just before displaying.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to the bidding loader base, which owns the context, the
     * listener, the container holder and the ids the accessors below read.
     */
    public FullScreenVideoSource(Context context, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdCallback2 adCallback, AdContainer adContainerHolder, String adId) {
        super(context, adSourceInfo, positionConfigItem, adCallback, adContainerHolder, adId);
    }

    /**
     * Each static accessor below reads one inherited or local field of the given source and
     * returns it; the callbacks inside loadAd use them instead of touching the fields directly.
     * Several accessors return the same adListener field, so a null check through one and a call
     * through another always refer to the same object.
     */
    public static String getLogTagOnShow(FullScreenVideoSource source) {
        String s = source.logTag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    public static AdCallback2 getAdListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static AdContainer getAdContainerHolder(FullScreenVideoSource source) {
        AdContainer holder = source.adContainerHolder;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return holder;
    }

    public static String getCodeIdOnLoad(FullScreenVideoSource source) {
        String s = source.codeId;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static AdCallback2 getClickListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static String getPositionIdOnError(FullScreenVideoSource source) {
        String s = source.positionId;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static AdCallback2 getShowListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    /**
     * Stores the loaded ad on the source and returns that same ad, so a caller could chain on it;
     * onFullScreenVideoAdLoad calls this before any getFullScreenVideoAd read, which would
     * otherwise return null.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoSource source, TTFullScreenVideoAd ad) {
        source.fullScreenVideoAd = ad;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ad;
    }

    public static AdCallback2 getCompleteCheckListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        for (int i = 0; i < 10; i++) {}
        return callback;
    }

    public static AdCallback2 getSkipListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoSource source) {
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = source.interactionListener;
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    /**
     * Stores the listener and hands it back; it must run before the ad is given the listener
     * through getInteractionListener, or the ad would receive null.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoSource source,
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        source.interactionListener = listener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return listener;
    }

    public static AdCallback2 getShowCheckListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return callback;
    }

    /**
     * Forwards the failure text to the base loader's notifyLoadFailed, which the load error
     * callback calls after callMarkLoadFailed.
     */
    public static void callNotifyLoadFailed(FullScreenVideoSource source, String s) {
        source.notifyLoadFailed(s);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String getCodeIdOnShow(FullScreenVideoSource source) {
        String s = source.codeId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    public static AdCallback2 getDismissCheckListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return callback;
    }

    public static String getLogTagOnLoad(FullScreenVideoSource source) {
        String s = source.logTag;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static String getCodeIdOnError(FullScreenVideoSource source) {
        String s = source.codeId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    public static AdCallback2 getSkipCheckListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static AdCallback2 getLoadListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static AdCallback2 getCloseListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return callback;
    }

    /**
     * Forwards to the base loader's markLoadFailed so the base class records the failed state
     * before listeners hear about it.
     */
    public static void callMarkLoadFailed(FullScreenVideoSource source) {
        source.markLoadFailed();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String getLogTagOnError(FullScreenVideoSource source) {
        String s = source.logTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    public static String getPositionIdOnLoad(FullScreenVideoSource source) {
        String s = source.positionId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    public static Application getApplicationOnShow(FullScreenVideoSource source) {
        Application application = source.application;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return application;
    }

    public static String getLogTagOnClick(FullScreenVideoSource source) {
        String s = source.logTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    public static AdContainer getAdContainerHolderToCheck(FullScreenVideoSource source) {
        AdContainer holder = source.adContainerHolder;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return holder;
    }

    public static AdCallback2 getCompleteListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return callback;
    }

    public static AdCallback2 getLoadedListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return callback;
    }

    public static String getLogTagOnClose(FullScreenVideoSource source) {
        String s = source.logTag;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static AdCallback2 getDismissListener(FullScreenVideoSource source) {
        AdCallback2 callback = source.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return callback;
    }

    public static Application getApplicationOnComplete(FullScreenVideoSource source) {
        Application application = source.application;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return application;
    }

    public static String getLogTagOnSkip(FullScreenVideoSource source) {
        String s = source.logTag;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static TTFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoSource source) {
        TTFullScreenVideoAd ad = source.fullScreenVideoAd;
        for (int i = 0; i < 10; i++) {}
        return ad;
    }

    public static String getPositionIdOnShow(FullScreenVideoSource source) {
        String s = source.positionId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    public static String getLogTagOnComplete(FullScreenVideoSource source) {
        String s = source.logTag;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static String getLogTagOnCached(FullScreenVideoSource source) {
        String s = source.logTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    /**
     * Used for bidding: asks the Pangle ad manager for a bidding token built from the same slot
     * that loadAd requests, passing true and 8 as the SDK's extra arguments.
     */
    @Override
    public String getPlacementCode() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return biddingToken;
    }


    /**
     * Starts an asynchronous load; results arrive only through the listener below, so this method
     * returns before any ad or error is known.
     */
    @Override
    public void loadAd() {
        TTAdNative adNative = createAdNative();
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            // Load failure path: the base loader is first marked failed, then notified with the
            // numeric code and the SDK message joined into one string.
            @Override
            public void onError(int code, String message) {
                getLogTagOnError(FullScreenVideoSource.this);
                String adDesc_log = toString() + StringCipher.decode("") + getPositionIdOnError(FullScreenVideoSource.this) + StringCipher.decode("") + getCodeIdOnError(FullScreenVideoSource.this) + StringCipher.decode("") + code + StringCipher.decode("") + message;
                // Marking must come before notifying so that any code reacting to the failure
                // notice already sees the failed state.
                callMarkLoadFailed(FullScreenVideoSource.this);
                callNotifyLoadFailed(FullScreenVideoSource.this, code + StringCipher.decode("") + message);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }


            // Cache callbacks only touch the log tag and build a description string; caching
            // changes no state here, because the loaded-state notice is sent from
            // onFullScreenVideoAdLoad instead.
            @Override
            public void onFullScreenVideoCached() {
                getLogTagOnCached(FullScreenVideoSource.this);
                String adDesc_log = toString() + StringCipher.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            // Success path: the ad is stored first, because each later step reads it back through
            // getFullScreenVideoAd.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                getLogTagOnLoad(FullScreenVideoSource.this);
                String adDesc_log = toString() + StringCipher.decode("") + getPositionIdOnLoad(FullScreenVideoSource.this) + StringCipher.decode("") + getCodeIdOnLoad(FullScreenVideoSource.this);
                setFullScreenVideoAd(FullScreenVideoSource.this,ad);
                // Passes the SDK's media extra info to the base loader's bindTrackingParams before
                // the ad can be shown.
                bindTrackingParams(getFullScreenVideoAd(FullScreenVideoSource.this).getMediaExtraInfo());
                getFullScreenVideoAd(FullScreenVideoSource.this).setDownloadListener(new AdDownloadListener(FullScreenVideoSource.this));
                // Builds one interaction listener and keeps it in the field so showAd can reuse
                // the same instance.
                setInteractionListener(FullScreenVideoSource.this,new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    // Fires when the ad becomes visible: tells adListener it was shown (if one is
                    // set) and records the show with AdEventTracker, keyed by the container
                    // holder's request id.
                    @Override
                    public void onAdShow() {
                        getLogTagOnShow(FullScreenVideoSource.this);
                        String adDesc_log = StringCipher.decode("") + getPositionIdOnShow(FullScreenVideoSource.this) + StringCipher.decode("") + getCodeIdOnShow(FullScreenVideoSource.this);
                        if (getShowCheckListener(FullScreenVideoSource.this) != null) {
                            getShowListener(FullScreenVideoSource.this).onAdShowed();
                        }
                        // If the container holder is null, an empty id is recorded instead of
                        // calling getRequestId on null.
                        AdEventTracker.getInstance(getApplicationOnShow(FullScreenVideoSource.this)).recordShow(getAdContainerHolderToCheck(FullScreenVideoSource.this) != null ? getAdContainerHolder(FullScreenVideoSource.this).getRequestId() : "");
                        for (int i = 0; i < 10; i++) {}
                    }

                    // A click on the video bar is forwarded as onAdClicked, guarded by a null
                    // check on the same adListener.
                    @Override
                    public void onAdVideoBarClick() {
                        getLogTagOnClick(FullScreenVideoSource.this);
                        String adDesc_log = StringCipher.decode("");
                        if (getAdListener(FullScreenVideoSource.this) != null) {
                            getClickListener(FullScreenVideoSource.this).onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    // Closing sends two notices in a fixed order, onAdClosing and then onAdClosed,
                    // both only when adListener is non-null.
                    @Override
                    public void onAdClose() {
                        getLogTagOnClose(FullScreenVideoSource.this);
                        String adDesc_log = StringCipher.decode("");
                        if (getDismissCheckListener(FullScreenVideoSource.this) != null) {
                            getDismissListener(FullScreenVideoSource.this).onAdClosing();
                            getCloseListener(FullScreenVideoSource.this).onAdClosed();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // Completion is forwarded as onVideoFinish when a listener exists;
                    // AdEventTracker records it whether or not a listener is set.
                    @Override
                    public void onVideoComplete() {
                        getLogTagOnComplete(FullScreenVideoSource.this);
                        String adDesc_log = StringCipher.decode("");
                        if (getCompleteCheckListener(FullScreenVideoSource.this) != null) {
                            getCompleteListener(FullScreenVideoSource.this).onVideoFinish();
                        }
                        AdEventTracker.getInstance(getApplicationOnComplete(FullScreenVideoSource.this)).recordVideoComplete();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // A skip is forwarded to the listener's onSkippedVideo; no tracker event is
                    // recorded for skips.
                    @Override
                    public void onSkippedVideo() {
                        getLogTagOnSkip(FullScreenVideoSource.this);
                        String adDesc_log = StringCipher.decode("");
                        if (getSkipCheckListener(FullScreenVideoSource.this) != null) {
                            getSkipListener(FullScreenVideoSource.this).onSkippedVideo();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                // The stored listener is attached only after setInteractionListener has run, so
                // the ad receives the instance just built and not a leftover or null one.
                getFullScreenVideoAd(FullScreenVideoSource.this).setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoSource.this));

                // onAdLoaded is sent last, once the ad, tracking params and both listeners are in
                // place, so a listener that shows the ad straight away finds it fully prepared.
                if (getLoadListener(FullScreenVideoSource.this) != null) {
                    getLoadedListener(FullScreenVideoSource.this).onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Shows the ad only when a load has succeeded and an activity was given; otherwise nothing
     * happens and no callback fires.
     */
    @Override
    public void showAd(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // Attaches a new download listener and the stored interaction listener again before
            // each show, so events from this display reach this source.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The scene is passed as GAME_GIFT_BONUS with a null custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs the base clean-up first, then drops the ad reference so a later showAd call does
     * nothing.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public boolean isReady() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Returns the JSON built by getExtraJson; any reflection failure there is thrown on to the
     * caller as a Throwable.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        JSONObject extraJson = getExtraJson();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return extraJson;
    }

    /**
     * Reports this source as AdSourceType.INTERACTION to the shared ad layer.
     */
    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.INTERACTION;
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    /**
     * Depends on the internal field layout of the loaded SDK ad, so it only works after a
     * successful load and with a matching SDK build; a missing field or method makes ReflectUtils
     * throw, and a result that is not a JSONObject fails the cast with ClassCastException.
     */
    public JSONObject getExtraJson() throws Throwable {
        // Reads the ad's extra data through two nested SDK fields and a getter
        JSONObject json = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringCipher.decode("")).get()).field(StringCipher.decode("")).get()).method(StringCipher.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return json;
    }
}
