/*
 * Loads and shows one full-screen video ad through the TTAdNative client and passes its lifecycle
 * events to the AdCallback2 inherited from BiddingAdLoader. loadAd sends an asynchronous request.
 * On success the listener stores the TTFullScreenVideoAd, binds its media extra info, attaches a
 * download listener and builds an interaction listener, which is kept in a field so showAd can
 * attach it again before display. On failure the loader is destroyed and an error string is
 * recorded. Most static helpers below read or write a single loader field, and the callbacks reach
 * loader state through them.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Bidding loader for full-screen video. Its own state is the two public fields, and both stay null
 * until a load succeeds.
 */
public class FullScreenAdLoader extends BiddingAdLoader {
    /**
     * Built in onFullScreenVideoAdLoad. showAd sets it on the ad again before every show, so
     * swapping this field changes which callbacks the next show reports to.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Written only through setFullScreenVideoAd from the load callback. While it is null, showAd
     * does nothing.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Forwards all arguments to BiddingAdLoader and sets no state of its own, so fullScreenVideoAd
     * and interactionListener start null.
     */
    public FullScreenAdLoader(Context ctx, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback2, AdContainer adSourceItem, String posId) {
        super(ctx, adSourceInfo, positionConfigItem, adCallback2, adSourceItem, posId);
    }

    /**
     * Returns before any ad exists, because results come only through the anonymous listener. A
     * showAd call made right after this shows nothing until onFullScreenVideoAdLoad has run.
     */
    @Override public void loadAd() {
        TTAdNative adNative = createAdNative2();
        // getPlacementCode builds a slot with the same buildAdSlot, so the bidding token and the
        // actual load describe one slot.
        AdSlot slot = this.buildAdSlot();
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            // Failure path. The slotId read first is discarded, and the assembled msg string is
            // not passed anywhere.
            public void onError(int code, String message) {
                FullScreenAdLoader.logErrorState(FullScreenAdLoader.this);
                String msg = toString() + StringDecoder.decode("") +
                        FullScreenAdLoader.getPageId(FullScreenAdLoader.this) + StringDecoder.decode("") +
                        FullScreenAdLoader.getCachedTitle(FullScreenAdLoader.this) + StringDecoder.decode("") + code +
                        StringDecoder.decode("") + message;
                // destroy runs before recordError, so the error is recorded on a loader that has
                // already been released.
                FullScreenAdLoader.releaseAd(FullScreenAdLoader.this);
                // The recorded text is the numeric SDK code, then a decoded separator, then the
                // SDK message.
                FullScreenAdLoader.reportError(FullScreenAdLoader.this, code + StringDecoder.decode("") + message);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Success path. The order matters: the ad must be stored before the next two lines
            // fetch it back through getFullScreenVideoAd, or they would dereference null.
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                FullScreenAdLoader.onLoadedStage(FullScreenAdLoader.this);
                String msg = toString() + StringDecoder.decode("") +
                        FullScreenAdLoader.getAdTitle(FullScreenAdLoader.this) + StringDecoder.decode("") +
                        FullScreenAdLoader.getAdCode(FullScreenAdLoader.this);
                FullScreenAdLoader.setFullScreenVideoAd(FullScreenAdLoader.this, ad);
                // Passes the ad's media extra info to the superclass's tracking setup before any
                // show can happen.
                FullScreenAdLoader.this.bindTrackingParams(FullScreenAdLoader.getFullScreenVideoAd(FullScreenAdLoader.this).getMediaExtraInfo());
                // Download events for this ad go to an AdDownloadListener bound to this loader.
                FullScreenAdLoader.getFullScreenVideoAd(FullScreenAdLoader.this).setDownloadListener(new AdDownloadListener(FullScreenAdLoader.this));
                // The listener is stored in the field first, so the line after this block and
                // showAd attach the same instance.
                FullScreenAdLoader.setInteractionListener(FullScreenAdLoader.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Runs when the ad is displayed. It notifies adCallback when present, then
                    // always reports a show to AdEventTracker.
                    public void onAdShow() {
                        FullScreenAdLoader.getSlotId(FullScreenAdLoader.this);
                        String msg = StringDecoder.decode("") + FullScreenAdLoader.getAdShowTitle(FullScreenAdLoader.this) + StringDecoder.decode("") + FullScreenAdLoader.getShowAdCode(FullScreenAdLoader.this);
                        // The null check and the call go through different accessors, but both
                        // return loader.adCallback, so the check guards the object that is called.
                        if (FullScreenAdLoader.getListenerSlotInfo(FullScreenAdLoader.this) != null) {
                            FullScreenAdLoader.getSlotInfoBackup(FullScreenAdLoader.this).notifyShow();
                        }

                        // Postback is the slot listener's content, or an empty string when
                        // slotListener is null, so trackShow always gets a non-null argument.
                        String postback = FullScreenAdLoader.getNullableListener(FullScreenAdLoader.this) != null ? FullScreenAdLoader.getSlotListener(FullScreenAdLoader.this).getContent() : "";
                        // The tracker is looked up from the loader's application field.
                        AdEventTracker.getInstance(FullScreenAdLoader.getApplication(FullScreenAdLoader.this)).trackShow(postback);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // A tap on the video bar is reported as onAdClicked, and only when adCallback
                    // is set.
                    public void onAdVideoBarClick() {
                        FullScreenAdLoader.onAdClickState(FullScreenAdLoader.this);
                        StringDecoder.decode("");
                        if (FullScreenAdLoader.getSlotInfo(FullScreenAdLoader.this) != null) {
                            FullScreenAdLoader.getSlotInfoAlt(FullScreenAdLoader.this).onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    // notifyClose and onAdClosed both go to the same adCallback in that order, and
                    // both are skipped when it is null.
                    public void onAdClose() {
                        FullScreenAdLoader.onCloseStage(FullScreenAdLoader.this);
                        StringDecoder.decode("");
                        if (FullScreenAdLoader.getNullableSlotInfo(FullScreenAdLoader.this) != null) {
                            FullScreenAdLoader.getCloseHandler(FullScreenAdLoader.this).notifyClose();
                            FullScreenAdLoader.getAdCloseListener(FullScreenAdLoader.this).onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // notifyComplete depends on adCallback, but trackComplete fires whether or not
                    // a callback exists.
                    public void onVideoComplete() {
                        FullScreenAdLoader.onCompleteStage(FullScreenAdLoader.this);
                        StringDecoder.decode("");
                        if (FullScreenAdLoader.getCompleteSlotInfo(FullScreenAdLoader.this) != null) {
                            FullScreenAdLoader.getCloseSlotInfo(FullScreenAdLoader.this).notifyComplete();
                        }

                        AdEventTracker.getInstance(FullScreenAdLoader.getAppContext(FullScreenAdLoader.this)).trackComplete();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // A skip is forwarded only to adCallback. Unlike show and complete, no tracker
                    // event is sent.
                    public void onSkippedVideo() {
                        FullScreenAdLoader.onSkipStage(FullScreenAdLoader.this);
                        StringDecoder.decode("");
                        if (FullScreenAdLoader.getSkipListenerInfo(FullScreenAdLoader.this) != null) {
                            FullScreenAdLoader.getSkipSlotInfo(FullScreenAdLoader.this).onSkippedVideo();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                });
                // Attaches the listener at load time as well as in showAd, so events are routed
                // even if the ad is shown by another path.
                FullScreenAdLoader.getFullScreenVideoAd(FullScreenAdLoader.this).setFullScreenVideoAdInteractionListener(FullScreenAdLoader.getInteractionListener(FullScreenAdLoader.this));
                // onAdLoaded comes last. By the time the caller hears of the load,
                // fullScreenVideoAd and interactionListener are both set and showAd will work.
                if (FullScreenAdLoader.getLoadListenerInfo(FullScreenAdLoader.this) != null) {
                    FullScreenAdLoader.getLoadedListener(FullScreenAdLoader.this).onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // The no-argument cache callback only reads slotId and builds a string that is not
            // used. It sends nothing to adCallback.
            public void onFullScreenVideoCached() {
                FullScreenAdLoader.onCachedStage(FullScreenAdLoader.this);
                String msg = toString() + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // The overload that receives the cached ad ignores it, so caching needs no handling
            // here.
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Needs both a loaded ad and a non-null activity. In any other case it returns quietly without
     * telling adCallback.
     */
    @Override public void showAd(Activity act) {
        TTFullScreenVideoAd ad = this.fullScreenVideoAd;
        if (ad != null && act != null) {
            // The listener is set again on each show, so reassigning interactionListener between
            // load and show takes effect.
            ad.setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.fullScreenVideoAd.showFullScreenVideoAd(act);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns true without consulting fullScreenVideoAd, so readiness here does not imply that a
     * load has finished.
     */
    @Override public boolean isReady() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Delegates to readAdInfo and passes on any reflection failure unchanged.
     */
    @Override public Object fetchAdInfo() throws Throwable {
        JSONObject info = readAdInfo();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return info;
    }

    // Reads the ad's internal info object through two nested fields and a method, by reflection.
    public JSONObject readAdInfo() throws Throwable {
        // Walks the ad object through a field, a field of that value, then a method call on the
        // result, each wrapped by ReflectUtils.reflect. The result is cast to JSONObject, so a
        // different return type throws ClassCastException, and a missing member throws out of this
        // method.
        JSONObject info = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get()).method(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }

    /**
     * Asks the SDK's ad manager for a bidding token for the slot that loadAd would request. No ad
     * needs to be loaded for this.
     */
    @Override public String getPlacementCode() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 8);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }

    /**
     * Returns adCallback. This and the other AdCallback2 accessors below do a plain read with no
     * null handling, and the callbacks null-check through one accessor before calling through
     * another.
     */
    public static AdCallback2 getSlotInfoBackup(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adCallback2;
    }

    /**
     * Used after a successful load to reach adCallback for onAdLoaded.
     */
    public static AdCallback2 getLoadedListener(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adCallback2;
    }

    /**
     * Used in onAdClose for notifyClose. It returns the same object as getAdCloseListener.
     */
    public static AdCallback2 getCloseHandler(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adCallback2;
    }

    /**
     * Returns the stored interaction listener, which is null until onFullScreenVideoAdLoad has
     * assigned it.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenAdLoader loader) {
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = loader.interactionListener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return listener;
    }

    /**
     * Used as the null guard in onAdShow before notifyShow.
     */
    public static AdCallback2 getListenerSlotInfo(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adCallback2;
    }

    /**
     * Forwards the error text to the superclass's recordError and returns nothing.
     */
    public static void reportError(FullScreenAdLoader loader, String error) {
        loader.recordError(error);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Returns pageId, not a title. getAdShowTitle and getPageId read the same field.
     */
    public static String getAdTitle(FullScreenAdLoader loader) {
        String pageId = loader.pageId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return pageId;
    }

    /**
     * Returns slotId. In the load callback its result is discarded.
     */
    public static String onLoadedStage(FullScreenAdLoader loader) {
        String slotId = loader.slotId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return slotId;
    }

    /**
     * Returns adCode. getAdCode and getShowAdCode read the same field.
     */
    public static String getCachedTitle(FullScreenAdLoader loader) {
        String adCode = loader.adCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adCode;
    }

    /**
     * Returns slotListener, which may be null. onAdShow uses it to choose between its content and
     * an empty postback.
     */
    public static AdContainer getNullableListener(FullScreenAdLoader loader) {
        AdContainer slotListener = loader.slotListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return slotListener;
    }

    /**
     * Returns slotId for the close callback, which ignores the value.
     */
    public static String onCloseStage(FullScreenAdLoader loader) {
        String slotId = loader.slotId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return slotId;
    }

    /**
     * Returns slotId for the skip callback, which ignores the value.
     */
    public static String onSkipStage(FullScreenAdLoader loader) {
        String slotId = loader.slotId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return slotId;
    }

    public static String getAdCode(FullScreenAdLoader loader) {
        String adCode = loader.adCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adCode;
    }

    /**
     * Guards onAdClose. When it returns null, neither close notification is sent.
     */
    public static AdCallback2 getNullableSlotInfo(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return adCallback2;
    }

    /**
     * Returns adCallback for onSkippedVideo, after its guard through getSkipListenerInfo.
     */
    public static AdCallback2 getSkipSlotInfo(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        for (int i = 0; i < 10; i++) {}

        return adCallback2;
    }

    /**
     * Guards notifyComplete in onVideoComplete.
     */
    public static AdCallback2 getCompleteSlotInfo(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adCallback2;
    }

    /**
     * The only writer of fullScreenVideoAd. It returns the same ad so the call can be used as an
     * expression.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenAdLoader loader, TTFullScreenVideoAd ad) {
        loader.fullScreenVideoAd = ad;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return ad;
    }

    /**
     * Read only after getNullableListener has confirmed the field is non-null.
     */
    public static AdContainer getSlotListener(FullScreenAdLoader loader) {
        AdContainer slotListener = loader.slotListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return slotListener;
    }

    public static String getAdShowTitle(FullScreenAdLoader loader) {
        String pageId = loader.pageId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return pageId;
    }

    /**
     * Returns adCode for the string built in onAdShow.
     */
    public static String getShowAdCode(FullScreenAdLoader loader) {
        String adCode = loader.adCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adCode;
    }

    /**
     * The only writer of interactionListener. It returns the listener that was just stored.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenAdLoader loader, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        loader.interactionListener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return listener;
    }

    /**
     * Returns slotId. onVideoComplete calls it and ignores the value.
     */
    public static String onCompleteStage(FullScreenAdLoader loader) {
        String slotId = loader.slotId;
        for (int i = 0; i < 10; i++) {}

        return slotId;
    }

    /**
     * Calls destroy on the loader. In the error path it runs before reportError.
     */
    public static void releaseAd(FullScreenAdLoader loader) {
        loader.destroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Guards onAdLoaded, so a loader without a callback loads silently.
     */
    public static AdCallback2 getLoadListenerInfo(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return adCallback2;
    }

    /**
     * Returns slotId. It is called first in onError and the value is ignored.
     */
    public static String logErrorState(FullScreenAdLoader loader) {
        String slotId = loader.slotId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return slotId;
    }

    /**
     * Returns the application field that AdEventTracker.getInstance uses for show tracking.
     */
    public static Application getApplication(FullScreenAdLoader loader) {
        Application application = loader.application;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return application;
    }

    /**
     * Guards onAdClicked in onAdVideoBarClick.
     */
    public static AdCallback2 getSlotInfo(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adCallback2;
    }

    public static AdCallback2 getCloseSlotInfo(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adCallback2;
    }

    /**
     * Returns slotId for the click callback, which ignores it.
     */
    public static String onAdClickState(FullScreenAdLoader loader) {
        String slotId = loader.slotId;
        for (int i = 0; i < 10; i++) {}

        return slotId;
    }

    /**
     * Reads fullScreenVideoAd with no null check. The load callback calls it only after
     * setFullScreenVideoAd has stored the ad.
     */
    public static TTFullScreenVideoAd getFullScreenVideoAd(FullScreenAdLoader loader) {
        TTFullScreenVideoAd ad = loader.fullScreenVideoAd;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return ad;
    }

    /**
     * Guards onSkippedVideo.
     */
    public static AdCallback2 getSkipListenerInfo(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adCallback2;
    }

    /**
     * Returns slotId for onFullScreenVideoCached, which ignores it.
     */
    public static String onCachedStage(FullScreenAdLoader loader) {
        String slotId = loader.slotId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return slotId;
    }

    /**
     * Returns the same application field as getApplication and is used for completion tracking.
     */
    public static Application getAppContext(FullScreenAdLoader loader) {
        Application application = loader.application;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return application;
    }

    /**
     * The second close target. It is called after notifyClose on the same adCallback.
     */
    public static AdCallback2 getAdCloseListener(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adCallback2;
    }

    /**
     * Reached from onAdVideoBarClick after getSlotInfo's null check.
     */
    public static AdCallback2 getSlotInfoAlt(FullScreenAdLoader loader) {
        AdCallback2 adCallback2 = loader.adCallback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adCallback2;
    }

    /**
     * Returns slotId. onAdShow calls it and discards the result.
     */
    public static String getSlotId(FullScreenAdLoader loader) {
        String slotId = loader.slotId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return slotId;
    }

    /**
     * Returns pageId for the error message string in onError.
     */
    public static String getPageId(FullScreenAdLoader loader) {
        String pageId = loader.pageId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return pageId;
    }

}
