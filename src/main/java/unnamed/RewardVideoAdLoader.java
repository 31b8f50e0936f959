/*
 * Loads a rewarded video ad through the ad SDK, forwards its playback events to the shared
 * callback and tracking helpers, and plays it on demand. loadAd sends the request; on success it
 * stores the ad, binds tracking data, attaches a download listener and builds one interaction
 * listener. show must follow a successful load: it reattaches that listener, registers cacheKey
 * with tags in ActivityTracker, then starts playback, and onAdShow or onVideoError removes the key
 * again. rewardFlag lets onReward reach the callback at most once per loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 激励视频广告加载器
 */
public class RewardVideoAdLoader extends BiddingAdLoader {

    /**
     * Set only in onRewardVideoAdLoad; while it is null, show does nothing.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load and attached again in show right before playback.
     */
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;
    /**
     * Flipped by compareAndSet in onRewardArrived and never reset, so a second reward report from
     * the SDK does not call onReward again.
     */
    public final AtomicBoolean rewardFlag = new AtomicBoolean(false);
    /**
     * Combines the position type with this instance's hashCode, so two loaders for the same
     * position type get separate ActivityTracker entries.
     */
    public String cacheKey;
    public ArrayList<String> tags;

    public RewardVideoAdLoader(Context appContext, AdSourceInfo sourceInfo,
                               PositionConfigBean.PositionConfigItem positionConfig,
                               AdCallback2 callback,
                               AdContainer holder, String parentId) {
        super(appContext, sourceInfo, positionConfig, callback, holder, parentId);
        // Built once here so that show, onAdShow and onVideoError all use the same key.
        cacheKey = StringDecoder.decode("") + positionConfig.getAdPositionType() + hashCode();
        tags = new ArrayList<>();
        // The single tag that show registers together with cacheKey.
        tags.add(StringDecoder.decode(""));
    }

    @Override
    public void loadAd() {
        // Results arrive asynchronously on the listener below; callback.onAdLoaded fires only
        // after the interaction listener has been attached to the ad.
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                String errorTag = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("") + adLabel + StringDecoder.decode("") + adTag + StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMessage;
                // Releases the loader first, then hands the base class the code and message joined
                // into one string.
                releaseAd();
                recordLoadError(errorCode + StringDecoder.decode("") + errorMessage);
            }

            // The cached events are ignored: readiness is not tied to caching, and isReady returns
            // true regardless.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd videoAd) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd videoAd) {
                String loadTag = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("") + adLabel + StringDecoder.decode("") + adTag;
                rewardVideoAd = videoAd;
                // Media extra info from the loaded ad feeds the base class's tracking data before
                // any playback event can fire.
                bindTrackingParams(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdLoader.this));

                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String showTag = StringDecoder.decode("") + adLabel + StringDecoder.decode("") + adTag;
                        // The result tells whether the entry that show registered was still
                        // present, and it is recorded as the show outcome.
                        boolean showSuccess = ActivityTracker.getInstance().removeKey(cacheKey);

                        positionConfig.trackShow(showSuccess);
                        boolean trackSuccess = ActivityTracker.getInstance()
                                .markSeen(StringDecoder.decode(""), positionConfig.getTrackTag());
                        positionConfig.setShown(trackSuccess);
                        if (callback != null) {
                            callback.onAdShow();
                        }

                        // Uses an empty tag when no reward helper is set.
                        AdEventTracker.getInstance(application).track(rewardHelper != null ? rewardHelper.getTag() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String clickTag = StringDecoder.decode("");
                        if (callback != null) {
                            // Click tracking runs only when a callback exists.
                            positionConfig.trackSuccess(ActivityTracker.getInstance().getStuck());
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        String closeTag = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("");
                        if (callback != null) {
                            // onClose runs before success tracking, and onAdClosed runs after it.
                            callback.onClose();
                            positionConfig.trackSuccess(ActivityTracker.getInstance().getStuck());
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardResult, int rewardAmount, String rewardName, int totalReward, String rewardInfo) {
                        String verifyTag = StringDecoder.decode("") + rewardResult;
                    }

                    @Override
                    public void onRewardArrived(boolean result, int type, Bundle data) {
                        // Wraps the reward Bundle; its getters supply both the log text and the
                        // error values below.
                        PageState bundle = new PageState(data);
                        String rewardTag = StringDecoder.decode("") + result + StringDecoder.decode("") + type + StringDecoder.decode("") + bundle.getUrl() + StringDecoder.decode("") + bundle.getScrollY() + StringDecoder.decode("") + bundle.getZoom();
                        // On a failed reward, only an AdEventListener2 callback hears about it,
                        // with the page index as code and the title as message; other callbacks
                        // get nothing.
                        if (!result) {
                            String failTag = StringDecoder.decode("") + bundle.getPageIndex() + StringDecoder.decode("") + bundle.getTitle();
                            if (callback instanceof AdEventListener2) {
                                ((AdEventListener2) callback).onError(new AdError2(bundle.getPageIndex(), bundle.getTitle()));
                            }
                        } else {
                            // Both branches make the same guarded call. Example: the first arrival
                            // with result true and type 1 moves the flag from false to true and
                            // calls onReward; a later arrival fails compareAndSet and does
                            // nothing.
                            if (type == 0) {
                                String successTag = StringDecoder.decode("") + bundle.getUrl() + StringDecoder.decode("") + bundle.getScrollY();
                                if (callback != null && rewardFlag.compareAndSet(false, true)) {
                                    callback.onReward();
                                }
                            } else {
                                if (callback != null && rewardFlag.compareAndSet(false, true)) {
                                    callback.onReward();
                                }
                            }
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String completeTag = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("");
                        if (callback != null) {
                            callback.onVideoComplete();
                        }
                        AdEventTracker.getInstance(application).trackComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // Removes the entry that show registered, just as onAdShow does.
                        ActivityTracker.getInstance().removeKey(cacheKey);
                        String errorTag = RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode("") + adLabel + StringDecoder.decode("") + adTag;
                        AdEventTracker.getInstance(application).trackComplete();

                        // true when the loaded ad has already expired
                        boolean validFlag = rewardVideoAd != null && (System.currentTimeMillis()) > rewardVideoAd.getExpirationTimestamp();
                        recordErrorMessage(StringDecoder.decode("") + (validFlag ? StringDecoder.decode("") : ""));
                        // Reports the fixed code -500 through recordErrorCode, so the kind of
                        // callback decides how it is told.
                        recordErrorCode(-500, StringDecoder.decode(""));
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (callback != null) {
                            callback.onSkippedVideo();
                        }
                    }
                };

                rewardVideoAd.setRewardAdInteractionListener(interactionListener);

                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        });
    }

    @Override
    public String getPlacementCode() {
        // Requests a bidding token for the same slot that loadAd builds; the true and 7 arguments
        // are passed to the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    @Override
    public boolean isReady() {
        // Readiness is reported without any check; show itself guards against a missing ad or
        // activity.
        return true;
    }

    @Override
    public void show(Activity activity) {
        // Returns silently when no ad has loaded yet or no activity was given.
        if (rewardVideoAd == null || activity == null) return;
        rewardVideoAd.setRewardAdInteractionListener(interactionListener);
        // Registers the key before playback starts, so that onAdShow's removeKey can find it.
        ActivityTracker.getInstance().putRules(cacheKey, tags);
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public Object getExtra() throws Throwable {
        JSONObject obj = extractMediaExtra();
        return obj;
    }

    // Reads the ad's extra JSON through reflection on the SDK's internal fields.
    public JSONObject extractMediaExtra() throws Throwable {
        // Walks two internal fields and then calls a method whose result is cast to JSONObject; a
        // missing member or a failed cast throws, and the error passes on through getExtra.
        Object obj2 = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();
        Object obj3 = ReflectUtils.reflect(obj2).field(StringDecoder.decode("")).get();
        return (JSONObject) ReflectUtils.reflect(obj3).method(StringDecoder.decode("")).get();
    }

    /**
     * A null callback is ignored. An AdEventListener2 gets the code and message through
     * onShowError, and any other callback learns only that showing failed, through onAdFailed.
     */
    public final void recordErrorCode(int code, String message) {
        AdCallback2 listener = callback;
        if (listener != null) {
            if (listener instanceof AdEventListener2) {
                ((AdEventListener2) listener).onShowError(new AdError2(code, message));
            } else {
                listener.onAdFailed();
            }
        }
    }
}
