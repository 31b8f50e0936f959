/*
 * Loads and shows a splash ad through the ad SDK for a bidding loader base class, and passes the
 * SDK's lifecycle events on to the AdCallback2. loadAd builds an AdSlot, asks for the ad with a
 * 5000 ms timeout, and on render success stores it in splashAd and installs show, click and close
 * listeners. showSplash only works after that step, because it does nothing while splashAd is
 * null. With useIcon set it also wires the small-window "click eye" mode through
 * SplashClickEyeHelper and the shared SplashClickEyeManager singleton, which ad closes and helper
 * callbacks both dismiss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 开屏广告加载器
 */
public class SplashAdLoader extends BiddingAdLoader {

    /**
     * Null until onSplashRenderSuccess stores the rendered ad; showSplash, getLoaderOwner and
     * readExtraInfo all read this field.
     */
    public CSJSplashAd splashAd;
    /**
     * Read once from the config item; it picks the slot path in buildAdSlot5 and decides whether
     * click eye is bound, checked and dismissed.
     */
    public final boolean useIcon;
    /**
     * Set only by bindClickEye, and replaced on each call, so the fields refer to the most recent
     * show.
     */
    public SplashClickEyeHelper clickEyeListener;
    public SplashClickEyeManager clickEyeManager;

    public SplashAdLoader(Context context, AdSourceInfo adSourceInfo,
                          PositionConfigBean.PositionConfigItem configItem,
                          AdCallback2 callback, AdContainer container, String slotCode) {
        super(context, adSourceInfo, configItem, callback, container, slotCode);
        this.useIcon = configItem.isUseIcon();
    }

    @Override
    public Object getExtraData() throws Throwable {
        return readExtraInfo();
    }

    @Override
    public AdSourceType getAdSourceType() { return AdSourceType.SPLASH; }

    @Override
    public Object getLoaderOwner() { return splashAd; }

    /**
     * With useIcon false the base buildAdSlot is used. Otherwise the accepted size starts at
     * 1080x1920 and is replaced by the container's measured size, so a 1080x2200 container gives
     * 1080x2200. An unmeasured 0x0 container takes the app screen size, and a null container keeps
     * 1080x1920. A non-empty bidAdm is attached so the won bid is the ad loaded, and applyPrimeRit
     * gets the builder last before build.
     */
    public final AdSlot buildAdSlot5() {
        if (!useIcon) {
            return buildAdSlot();
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(1080, 1920);

        ViewGroup container = adContainer.getContainerView();
        if (container != null) {
            int width = container.getWidth();
            int height = container.getHeight();
            if (width > 0 && height > 0) {
                builder.setImageAcceptedSize(width, height);
            } else {
                // 容器尚未测量时使用屏幕尺寸
                builder.setImageAcceptedSize(
                        ScreenUtils.getAppScreenWidth(),
                        ScreenUtils.getAppScreenHeight()
                );
            }
        }

        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        applyPrimeRit(builder);

        return builder.build();
    }

    @Override
    public void loadAd() {
        AdSlot slot = buildAdSlot5();
        TTAdNative adNative = createAdNative2();

        // The final argument 5000 is the load timeout in milliseconds handed to loadSplashAd.
        adNative.loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            // Left empty because the ad is not usable until rendered; loaded state is reported
            // from onSplashRenderSuccess instead.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Failure is signalled to the base class first, then reported as the error code
                // and message joined by a decoded separator; render failure below does the same.
                notifyLoadFailed();
                reportLoadError(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                StringDecoder.decode("");
                // Stored before onAdLoaded fires, so a caller that reacts by calling showSplash
                // finds the ad already set.
                splashAd = ad;
                bindTrackingParams(ad.getMediaExtraInfo());

                if (callback != null) {
                    callback.onAdLoaded();
                }

                // 下载类广告需要下载监听
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AdDownloadListener(SplashAdLoader.this));
                }

                // Listeners go on the rendered ad, so show, click and close events only start once
                // rendering has succeeded.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        String closeMessage = StringDecoder.decode("") + closeType;
                        // The debug check runs before any callback, so it reports the click-eye
                        // state as it was at close time.
                        showDebugToast();
                        // Every branch ends in onAdClosed; types 2 and 4 call onAdFinished first,
                        // so a listener sees finished before closed, and any other type still gets
                        // onAdClosed.
                        if (closeType == 1) {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onAdFinished();
                                callback.onAdClosed();
                            }
                        } else if (closeType == 3) {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onAdClosed();
                            }
                        } else {
                            if (callback != null) {
                                callback.onAdClosed();
                            }
                        }

                        // With useIcon, the shared manager is dismissed unless it reports that it
                        // is showing, so a click-eye window already on screen outlives the splash
                        // close.
                        boolean isClickEnabled = SplashClickEyeManager.getInstance().isShowing();
                        if (useIcon && !isClickEnabled) {
                            SplashClickEyeManager.getInstance().dismiss();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                notifyLoadFailed();
                reportLoadError(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
            }
        }, 5000);
    }

    // 调试用：显示 ClickEye 状态
    public final void showDebugToast() {
        // Acts only with useIcon and a bound manager, and shows a toast only in debug mode while
        // the manager is not showing.
        if (useIcon && clickEyeManager != null) {
            boolean isClickEnabled = clickEyeManager.isShowing();
            String message = StringDecoder.decode("") + isClickEnabled;

            // 只在开发模式下显示
            if (SdkInitializer.isDebugMode()) {
                if (!isClickEnabled) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (!useIcon) {
            StringDecoder.decode("");
        }
    }

    /**
     * 展示开屏广告
     */
    @Override
    public void showSplash(Activity activity) {
        // Needs both a rendered ad and a container view; if either is missing the call returns
        // without showing anything.
        if (splashAd != null && adContainer != null && adContainer.getContainerView() != null) {
            // 展示广告
            splashAd.showSplashView(adContainer.getContainerView());
            if (useIcon) {
                StringDecoder.decode("");
                // Click eye is bound after the ad is placed in the container and is given the ad's
                // own splash view; bindClickEye returns without binding if that view is null.
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                StringDecoder.decode("");
            }
        }
    }

    /**
     * The helper is registered as the ad's click-eye listener, then the ad, its view and the
     * activity's decor view are attached to the singleton manager; activity must be non-null
     * because its window is read here.
     */
    public final void bindClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        if (splashAd == null || splashView == null) return;
        this.clickEyeListener = new SplashClickEyeHelper(
                activity,
                splashAd,
                adContainer.getContainerView(),
                splashView,
                adContainer.isClickEyeEnabled()
        );
        splashAd.setSplashClickEyeListener(clickEyeListener);

        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.attach(splashAd, splashView, activity.getWindow().getDecorView());
    }

    @Override
    public String getPlacementCode() {
        // The bidding token is built from the same slot rules as loadAd, so a bid won with this
        // token matches the slot later loaded with bidAdm.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        AdSlot adSlot = buildAdSlot5();
        return ttAdManager.getBiddingToken(adSlot, true, 3);
    }

    public JSONObject readExtraInfo() throws Throwable {
        // Walks two fields by reflection, starting from splashAd, then invokes a no-argument
        // method and casts its result to JSONObject; a missing member or a different result type
        // throws, and getExtraData passes that on.
        Object fieldValue = ReflectUtils.reflect(splashAd).field(StringDecoder.decode("")).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue).field(StringDecoder.decode("")).get();
        return (JSONObject) ReflectUtils.reflect(nestedValue).method(StringDecoder.decode("")).get();
    }

    /**
     * 开屏 ClickEye 监听
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

        public static final String logTag = StringDecoder.decode("");

        /**
         * Held softly so the activity can still be collected; showClickEyeView returns early once
         * it is gone.
         */
        public SoftReference<Activity> activityRef;
        public CSJSplashAd clickEyeAd;
        public ViewGroup container;
        public View contentView;
        /**
         * Taken from adContainer.isClickEyeEnabled; when false the listener stays registered but
         * showClickEyeView draws nothing.
         */
        public boolean iconEnabled = false;

        public SplashClickEyeHelper(
                Activity activity,
                CSJSplashAd ad,
                ViewGroup container,
                View contentView,
                boolean iconEnabled) {
            this.activityRef = new SoftReference<>(activity);
            this.clickEyeAd = ad;
            this.container = container;
            this.contentView = contentView;
            this.iconEnabled = iconEnabled;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            StringDecoder.decode("");
            // 标记 ClickEye 已可显示
            SplashClickEyeManager.getInstance().setReadyToShow(true);
            showClickEyeView(csjSplashAd);
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }

        public final void showClickEyeView(CSJSplashAd csjSplashAd) {
            Activity activity = activityRef.get();
            if (activity == null || this.clickEyeAd == null || this.container == null) {
                return;
            }
            if (!iconEnabled) {
                return;
            }
            // When the manager calls onReady, the ad draws its click-eye view into the stored
            // container and the manager is then dismissed; onResult errors are ignored.
            SplashClickEyeManager.getInstance().showClickEye(this.contentView, this.container, new SplashClickEyeManager.ClickEyeCallback() {
                @Override
                public void onReady() {
                    csjSplashAd.showSplashClickEyeView(getContainer());
                    SplashClickEyeManager.getInstance().dismiss();
                }

                @Override
                public void onResult(int errorId) {
                }
            });
        }

        ViewGroup getContainer() {
            return this.container;
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            // The isShowing result is discarded, so closing always dismisses the manager.
            SplashClickEyeManager instance = SplashClickEyeManager.getInstance();
            instance.isShowing();
            instance.dismiss();
        }
    }
}
