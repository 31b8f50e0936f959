/*
 * Wraps a KsAdSDK rewarded video ad as a bidding ad source. loadAd passes loadRewardAd to
 * runIfLoaderReady; the load listener keeps the first ad returned and reports either loaded or
 * failed. showAd then attaches an interaction listener, applies orientation and sound settings,
 * and shows the ad. The listeners reach the inherited presenter, tracker and sceneId fields
 * through static accessors that return those fields as they are. The instance's cacheKey ties it
 * to an entry in the ActivityTracker singleton: showAd registers adTags under that key, and the
 * start or error of playback removes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 激励视频广告封装类
 */
public class RewardVideoAdWrapper extends KuaishouBiddingAd {

    /**
     * Tags stored in ActivityTracker under cacheKey when the ad is shown; the constructor puts
     * exactly one entry here.
     */
    public ArrayList<String> adTags;
    /**
     * The loaded SDK ad. It stays null until onRewardVideoAdLoad receives a non-empty list, and
     * showAd does nothing while it is null.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Key for this instance's ActivityTracker entry. It is built in the constructor from a decoded
     * prefix, the position type and this object's hashCode, so two wrappers for the same position
     * type get different keys unless their hash codes match.
     */
    public String cacheKey;

    /**
     * Passes all arguments to the parent bidding ad, then builds cacheKey and the single-tag
     * adTags list used later by showAd and the playback callbacks.
     */
    public RewardVideoAdWrapper(Context context, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem item, AdCallback2 listener, AdContainer adSourceItem, String bidFloorPrice) {
        super(context, adSourceInfo, item, listener, adSourceItem, bidFloorPrice);
        // 缓存 key
        cacheKey = StringCipher.decode("") + item.getAdPositionType() + hashCode();
        adTags = new ArrayList<>();
        // The list is filled once here and is not changed anywhere else in this class, so putRules
        // receives this one tag each time.
        adTags.add(StringCipher.decode(""));
    }

    /**
     * Returns the wrapper's presenter field unchanged. The other getPresenter* accessors do the
     * same, so a null check through one accessor followed by a call through another acts on the
     * same object.
     */
    public static AdCallback2 getPresenter(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    /**
     * Reads sceneId and returns it. In the listeners, the getSceneIdOn* calls discard the result,
     * so they have no effect on the callback's outcome.
     */
    public static String getSceneIdOnRewardVerify(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    /**
     * Returns the inherited tracker field. Like every getTracker* variant, it adds no null check,
     * so callers rely on tracker being set by the parent class.
     */
    public static AdTracker getTracker(RewardVideoAdWrapper wrapper) {
        AdTracker adTracker = wrapper.tracker;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adTracker;
    }

    public static AdTracker getTrackerSilently(RewardVideoAdWrapper wrapper) {
        AdTracker adTracker = wrapper.tracker;
        for (int i = 0; i < 10; i++) {}
        return adTracker;
    }

    public static AdCallback2 getPresenterChecked(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return listener;
    }

    public static String getSceneIdOnSkip(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    public static AdTracker getTrackerChecked(RewardVideoAdWrapper wrapper) {
        AdTracker adTracker = wrapper.tracker;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adTracker;
    }

    public static AdCallback2 getPresenterLogged(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    public static String getSceneIdOnExtraRewardOther(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    /**
     * Stores the ad on the wrapper and returns the same ad, letting the load listener set the
     * field from inside the anonymous class.
     */
    public static KsRewardVideoAd setRewardVideoAd(RewardVideoAdWrapper wrapper, KsRewardVideoAd ad) {
        wrapper.rewardVideoAd = ad;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ad;
    }

    /**
     * Returns cacheKey, the key that showAd registers and the play-start and play-error callbacks
     * remove.
     */
    public static String getCacheKey(RewardVideoAdWrapper wrapper) {
        String s = wrapper.cacheKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    public static AdCallback2 getPresenterLoop(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    public static AdTracker getTrackerLoop(RewardVideoAdWrapper wrapper) {
        AdTracker adTracker = wrapper.tracker;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adTracker;
    }

    public static String getSceneIdOnDismiss(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    public static String getSceneIdOnPlayStart(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    public static AdCallback2 getPresenterStart(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Reports a load failure with the given message to the parent's notifyLoadFailed. It is used
     * when the SDK returns no usable ad.
     */
    public static void reportEmptyResult(RewardVideoAdWrapper wrapper, String s) {
        wrapper.notifyLoadFailed(s);
        for (int i = 0; i < 10; i++) {}
    }

    public static String getSceneIdOnPlayEnd(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    public static String getSceneIdOnPlayError(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    public static AdCallback2 getPresenterVerify(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    /**
     * Returns the stored ad, which is null before a successful load.
     */
    public static KsRewardVideoAd getRewardVideoAd(RewardVideoAdWrapper wrapper) {
        KsRewardVideoAd ad = wrapper.rewardVideoAd;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ad;
    }

    public static AdCallback2 getPresenterReward(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public static AdCallback2 getPresenterClick(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    public static String getSceneIdOnLoad(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static AdCallback2 getPresenterSkip(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public static AdCallback2 getPresenterDismiss(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    public static AdCallback2 getPresenterEnd(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public static AdCallback2 getPresenterPlay(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public static AdTracker getTrackerPlay(RewardVideoAdWrapper wrapper) {
        AdTracker adTracker = wrapper.tracker;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adTracker;
    }

    public static String getSceneIdOnLoadError(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    /**
     * Forwards to notifyShowFailed. This is a show-time failure, unlike reportFailure and
     * reportEmptyResult, which report load failures.
     */
    public static void reportError(RewardVideoAdWrapper wrapper, String s) {
        wrapper.notifyShowFailed(s);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static AdCallback2 getPresenterAdLoaded(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public static String getSceneIdOnExtraReward(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    public static AdCallback2 getPresenterVerify2(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    public static AdCallback2 getPresenterDismiss2(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Calls resetLoadState on the parent. The load-error path runs it before reporting the
     * failure.
     */
    public static void clearState(RewardVideoAdWrapper wrapper) {
        wrapper.resetLoadState();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports a load failure through notifyLoadFailed. The load onError callback uses it with the
     * SDK code and message joined into one string.
     */
    public static void reportFailure(RewardVideoAdWrapper wrapper, String s) {
        wrapper.notifyLoadFailed(s);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static AdCallback2 getPresenterStop(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public static String getSceneIdOnClick(RewardVideoAdWrapper wrapper) {
        String s = wrapper.sceneId;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static AdCallback2 getPresenterSkipped(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    public static AdCallback2 getPresenterSkipLoop(RewardVideoAdWrapper wrapper) {
        AdCallback2 listener = wrapper.presenter;
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    /**
     * Same reset as clearState, used on the empty-result path before reportEmptyResult.
     */
    public static void clearLoadingState(RewardVideoAdWrapper wrapper) {
        wrapper.resetLoadState();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 加载激励视频广告
     */
    private void loadRewardAd() {
        // Requests rewarded video ads from the SDK load manager using the scene built by
        // buildSceneBuilder(). The result arrives asynchronously through one of the listener
        // methods below.
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // On an SDK load error, the load state is reset first and then the failure is
                // reported, so the parent sees a cleared state by the time the failure notice
                // reaches it.
                getSceneIdOnLoadError(RewardVideoAdWrapper.this);
                String middleMsg = StringCipher.decode("") + code + StringCipher.decode("") + msg;
                clearState(RewardVideoAdWrapper.this);
                // The reported message joins the numeric code and the SDK message with a decoded
                // separator. For example, code 40003 produces the code digits, the separator, then
                // the SDK's text.
                reportFailure(RewardVideoAdWrapper.this, code + StringCipher.decode("") + msg);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // This result callback takes no action. Only onRewardVideoAdLoad stores an ad or
            // reports success.
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
                getSceneIdOnLoad(RewardVideoAdWrapper.this);
                StringCipher.decode("");
                // Only the first element is used. A null list, an empty list or a null first entry
                // all take the else branch and end as a load failure.
                if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0 && ksRewardVideoAds.get(0) != null) {

                    // 视频对象封装
                    setRewardVideoAd(RewardVideoAdWrapper.this, ksRewardVideoAds.get(0));

                    // 解析视频内容的额外信息
                    parseExtras(getRewardVideoAd(RewardVideoAdWrapper.this).getMediaExtraInfo());

                    // onAdLoaded is sent only when a presenter is attached. Without one, the ad is
                    // still stored and can be shown later, but no load notice goes out.
                    if (getPresenterReward(RewardVideoAdWrapper.this) != null) {
                        // 广告加载成功
                        getPresenterAdLoaded(RewardVideoAdWrapper.this).onAdLoaded();
                    }
                } else {
                    // Resets the load state before reporting the empty result, matching the order
                    // used in onError.
                    clearLoadingState(RewardVideoAdWrapper.this);
                    reportEmptyResult(RewardVideoAdWrapper.this, StringCipher.decode(""));
                }
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 添加广告交互监听器  按任务展示广告对象
     *
     * @param currentActivity 当前上下文
     */
    @Override
    public void showAd(Activity currentActivity) {

        // Showing needs a loaded ad that the SDK reports as enabled and a non-null activity. If
        // any check fails, nothing is shown and no callback fires.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && currentActivity != null) {
            // The interaction listener is set before showRewardVideoAd, so events from the start
            // of playback reach these callbacks.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                // 页面关闭回调
                @Override
                public void onPageDismiss() {
                    getSceneIdOnDismiss(RewardVideoAdWrapper.this);
                    StringCipher.decode("");
                    // On page close, and only when a presenter is attached, the tracker is given
                    // ActivityTracker's getStuck() value through onRequestFailed. The presenter
                    // then receives onStopped followed by onAdClosed.
                    if (getPresenterDismiss(RewardVideoAdWrapper.this) != null) {
                        getTrackerSilently(RewardVideoAdWrapper.this).onRequestFailed(ActivityTracker.getInstance().getStuck());
                        getPresenterStop(RewardVideoAdWrapper.this).onStopped();
                        getPresenterLogged(RewardVideoAdWrapper.this).onAdClosed();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                // 视频错误回调
                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    // 缓存移除
                    ActivityTracker.getInstance().removeKey(getCacheKey(RewardVideoAdWrapper.this));

                    // After removing this instance's cache entry, the error is reported twice:
                    // reportError sends the joined code and extra to notifyShowFailed, and
                    // notifyVideoError passes them to the presenter.
                    getSceneIdOnPlayError(RewardVideoAdWrapper.this);
                    String cache = StringCipher.decode("") + errorCode + StringCipher.decode("") + extra;
                    reportError(RewardVideoAdWrapper.this, errorCode + StringCipher.decode("") + extra);
                    // 广告播放失败
                    notifyVideoError(errorCode, StringCipher.decode("") + extra);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                // 视频播放结束回调
                @Override
                public void onVideoPlayEnd() {
                    getSceneIdOnPlayEnd(RewardVideoAdWrapper.this);
                    StringCipher.decode("");
                    // The end-of-video notice goes to the presenter only if one is attached. The
                    // presenter check and the call use different accessors that return the same
                    // field.
                    if (getPresenterLoop(RewardVideoAdWrapper.this) != null) {
                        // 广告播放完成
                        getPresenterSkip(RewardVideoAdWrapper.this).onVideoEnd();
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                // 跳过
                @Override
                public void onVideoSkipToEnd(long playDurationMs) {
                    getSceneIdOnSkip(RewardVideoAdWrapper.this);
                    StringCipher.decode("");
                    // A skip to the end maps to onSkippedVideo. The play duration the SDK supplies
                    // is not forwarded.
                    if (getPresenter(RewardVideoAdWrapper.this) != null) {
                        getPresenterSkipped(RewardVideoAdWrapper.this).onSkippedVideo();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // 奖励校验回调
                @Override
                public void onRewardVerify() {
                    getSceneIdOnRewardVerify(RewardVideoAdWrapper.this);
                    StringCipher.decode("");
                    // Reward verification maps to the presenter's onVerify, and only when a
                    // presenter is attached.
                    if (getPresenterVerify(RewardVideoAdWrapper.this) != null) {
                        getPresenterChecked(RewardVideoAdWrapper.this).onVerify();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // 点击了广告
                @Override
                public void onAdClicked() {
                    getSceneIdOnClick(RewardVideoAdWrapper.this);
                    StringCipher.decode("");
                    // A click first passes getStuck() to the tracker's onRequestFailed, then
                    // informs the presenter. Both steps run only when a presenter is attached.
                    if (getPresenterVerify2(RewardVideoAdWrapper.this) != null) {
                        getTrackerChecked(RewardVideoAdWrapper.this).onRequestFailed(ActivityTracker.getInstance().getStuck());
                        getPresenterClick(RewardVideoAdWrapper.this).onAdClicked();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    getSceneIdOnPlayStart(RewardVideoAdWrapper.this);
                    StringCipher.decode("");

                    // The boolean returned by removeKey is passed straight to startRequest. The
                    // removal therefore has to happen before the tracker call that needs its
                    // result.
                    boolean removeKey = ActivityTracker.getInstance().removeKey(getCacheKey(RewardVideoAdWrapper.this));
                    getTrackerLoop(RewardVideoAdWrapper.this).startRequest(removeKey);
                    // Marks the tracker's position key as seen under a decoded tag, and hands the
                    // resulting boolean to setTracked on the next line.
                    boolean tracked = ActivityTracker.getInstance().markSeen(StringCipher.decode(""), getTrackerPlay(RewardVideoAdWrapper.this).getPositionKey());
                    // 设置 点位曝光状态
                    getTracker(RewardVideoAdWrapper.this).setTracked(tracked);
                    // onVideoStart is sent only after the cache removal and tracker updates, and
                    // only when a presenter is attached.
                    if (getPresenterEnd(RewardVideoAdWrapper.this) != null) {
                        // 广告开始播放
                        getPresenterPlay(RewardVideoAdWrapper.this).onVideoStart();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                // Step-based reward verification is received but produces no callback to the
                // presenter or tracker.
                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int i) {
                    getSceneIdOnExtraReward(RewardVideoAdWrapper.this);
                    String cache = StringCipher.decode("") + i;

                    // Only extra reward type 1 leads to a callback. Every other type ends without
                    // notifying anyone.
                    if (i == 1) {
                        if (getPresenterStart(RewardVideoAdWrapper.this) != null) {
                            // onRewardEarned needs the richer ErrorAwareListener type. A presenter
                            // of any other AdCallback2 type gets nothing for the extra reward.
                            if (getPresenterDismiss2(RewardVideoAdWrapper.this) instanceof ErrorAwareListener) {
                                ((ErrorAwareListener) getPresenterSkipLoop(RewardVideoAdWrapper.this)).onRewardEarned(new AdRewardPayload());
                            }
                        }
                    } else {
                        getSceneIdOnExtraRewardOther(RewardVideoAdWrapper.this);
                        String rewardCode = StringCipher.decode("") + i + StringCipher.decode("");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });

            // 横竖屏设置
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            // 声音设置
            int soundSetting = videoSoundMode;
            // A videoSoundMode of 0 leaves the SDK default in place. A value of 1 disables sound,
            // and any other non-zero value enables it; for example, 2 gives
            // setVideoSoundEnable(true).
            if (soundSetting != 0) {
                videoPlayConfig.setVideoSoundEnable(soundSetting == 1 ? false : true);
            }

            // Registers adTags under cacheKey just before showing. onVideoPlayStart and
            // onVideoPlayError later remove the entry by the same key.
            ActivityTracker.getInstance().putRules(cacheKey, adTags);

            // Shows the ad in portrait, since showLandscape(false) was set on the config built
            // above.
            rewardVideoAd.showRewardVideoAd(currentActivity, videoPlayConfig);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 通知广告播放出错
     */
    public void notifyVideoError(int code, String reason) {
        // 广告播放失败
        if (presenter != null) {
            // With no presenter, the error is dropped. An ErrorAwareListener receives an AdError2
            // carrying the code and reason.
            if (presenter instanceof ErrorAwareListener) {
                ((ErrorAwareListener) presenter).onError(new AdError2(code, reason));
            } else {
                // A plain AdCallback2 is only told that playback failed; the code and reason are
                // not passed on.
                presenter.notifyFailed();
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always returns true, so this source always takes part in bidding.
     */
    @Override
    public boolean isBiddingEnabled() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Reads the SDK's AdInfo by reflection from the ad object.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        // getDeclaredField looks only at fields declared on the ad's runtime class, not its
        // superclasses. A missing field throws NoSuchFieldException, and a null rewardVideoAd
        // throws before the lookup.
        Field adInfoField = rewardVideoAd.getClass().getDeclaredField(StringCipher.decode(""));
        adInfoField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than AdInfo. Any
        // thrown error propagates to the caller through the declared Throwable.
        AdInfo info = (AdInfo) adInfoField.get(rewardVideoAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return info;
    }

    /**
     * Always returns true, so rewards are always allowed to be shown for this ad.
     */
    @Override
    public boolean canShowReward() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public void loadAd() {
        // The load request starts only if and when runIfLoaderReady runs this lambda. A second
        // loadAd call can start another request, which replaces rewardVideoAd once it loads.
        runIfLoaderReady(() -> {
            loadRewardAd();
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
