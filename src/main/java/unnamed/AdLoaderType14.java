/*
 * Wraps a full-screen video ad from the Baidu Mobads SDK as a loader in the app's ad framework,
 * built on ReportingAdLoader. load() creates the SDK ad object with an anonymous listener, applies
 * request parameters and starts the request. The SDK then drives the flow through that listener,
 * which forwards shown, loaded, clicked, skipped, completed and closed events to the inherited
 * interactionListener, and on failures records an error and releases the loader. show() and
 * fetchResponse() use the ad object that load() creates, so load() must run first; the static
 * accessors read sourceId, interactionListener, adSettings and fullScreenVideoAd for the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

public class AdLoaderType14 extends ReportingAdLoader {
    /**
     * Passes every argument unchanged to ReportingAdLoader and sets no state of its own, so
     * fullScreenVideoAd stays null until load() runs.
     */
    public AdLoaderType14(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem configPos,
                          AdCallback2 callback, AdContainer container, String channel) {
        super(context, sourceInfo, configPos, callback, container, channel);
    }
    /**
     * Returns the loader's sourceId as it stands; onAdClick calls it before checking for a
     * listener.
     */
    public static String getSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceId;
    }

    /**
     * Reads the same interactionListener field as getClickCallback, so the null check in onAdClick
     * and the onAdClicked call that follows act on the same object unless the field is reassigned
     * between the two reads.
     */
    public static AdCallback2 getClickCheckListener(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return interactionListener;
    }

    /**
     * Pairs with getPlayCompletionListener: both return interactionListener, one for the null
     * check in playCompletion and one for the onPlayCompleted call.
     */
    public static AdCallback2 getPlayCompletionCheckListener(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return interactionListener;
    }

    /**
     * Returns interactionListener; onAdShow calls onAdShowed on it after getShowListener has
     * checked the same field for null.
     */
    public static AdCallback2 getListener(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return interactionListener;
    }

    public static AdCallback2 getClickCallback(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return interactionListener;
    }

    /**
     * Returns the adSettings string that load() passes as the second constructor argument of
     * FullScreenVideoAd and that onAdShow joins into its message text.
     */
    public static String getAdSettings(AdLoaderType14 adLoader) {
        String adSettings = adLoader.adSettings;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSettings;
    }

    public static AdCallback2 getShowListener(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        for (int i = 0; i < 10; i++) {
        }
        return interactionListener;
    }

    public static String getShowSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        for (int i = 0; i < 10; i++) {
        }
        return sourceId;
    }

    /**
     * Records the SDK's error text through the base class's setError; onAdFailed calls it before
     * onLoadFailedCleanup, so the error is stored before the loader is released.
     */
    public static void reportError(AdLoaderType14 adLoader, String error) {
        adLoader.setError(error);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Releases the loader through the base class's release(), the same call releaseAd makes; it is
     * the cleanup step for onAdFailed.
     */
    public static void onLoadFailedCleanup(AdLoaderType14 adLoader) {
        adLoader.release();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String getFailSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceId;
    }

    public static String getPlayCompletionSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceId;
    }

    /**
     * Returns the SDK ad object, which is null until load() assigns it; onAdShow checks it for
     * null before reading its ECPM level.
     */
    public static FullScreenVideoAd getFullScreenVideoAd(AdLoaderType14 adLoader) {
        FullScreenVideoAd expected = adLoader.fullScreenVideoAd;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return expected;
    }

    public static String getLoadSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceId;
    }

    public static String getLoadedSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceId;
    }

    public static String getDownloadSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceId;
    }

    public static String getDownloadFailedSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceId;
    }

    public static String getCloseSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceId;
    }

    /**
     * Stores the error through setError like reportError does; onVideoDownloadFailed calls it and
     * then releaseAd, so the error is recorded before release.
     */
    public static void notifyDownloadError(AdLoaderType14 adLoader, String error) {
        adLoader.setError(error);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static AdCallback2 getCloseListener(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return interactionListener;
    }

    public static AdCallback2 getCloseCallback(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        for (int i = 0; i < 10; i++) {
        }
        return interactionListener;
    }

    public static AdCallback2 getPlayCompletionListener(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return interactionListener;
    }

    /**
     * Forwards the price to the base class's setEcpm; the primitive double computed in
     * onVideoDownloadSuccess is boxed to a Double on the way in.
     */
    public static void applyEcpm(AdLoaderType14 adLoader, Double ecpm) {
        adLoader.setEcpm(ecpm);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static AdCallback2 getLoadedListener(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return interactionListener;
    }

    public static AdCallback2 getLoadedCallback(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return interactionListener;
    }

    public static AdCallback2 getSkipCallback(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return interactionListener;
    }

    public static AdCallback2 getSkipListener(AdLoaderType14 adLoader) {
        AdCallback2 interactionListener = adLoader.interactionListener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return interactionListener;
    }

    public static String getSkipSourceId(AdLoaderType14 adLoader) {
        String sourceId = adLoader.sourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceId;
    }

    public static void releaseAd(AdLoaderType14 adLoader) {
        adLoader.release();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Created by load() and null before it; onBiddingFail checks it for null, while show() and
     * fetchResponse() use it directly and so need load() to have run first.
     */
    public FullScreenVideoAd fullScreenVideoAd;

    @Override
    public void show(Activity activity) {
        fullScreenVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads a field of the SDK ad object by reflection, then a field of that result, and returns
     * the inner value; it is declared to throw Throwable, so callers must handle a failed lookup.
     */
    @Override
    public Object fetchResponse() throws Throwable {
        // Reads a nested internal field of the SDK ad object via reflection
        Object expected = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(""))
                .get()).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expected;
    }

    /**
     * Returns the base class's setting unchanged.
     */
    @Override
    public boolean isReportEnabled() {
        boolean expected = super.isReportEnabled();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return expected;
    }

    /**
     * Reports this loader as a full-video source to the framework.
     */
    @Override
    public AdSourceType getSourceType() {
        AdSourceType expected = AdSourceType.FULL_VIDEO;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return expected;
    }

    @Override
    public void load() {
        // Builds the SDK ad with the context, adSettings, the listener below and false as the
        // final argument; the listener is attached here, before load() is called further down, so
        // no callback can arrive without a handler.
        fullScreenVideoAd = new FullScreenVideoAd(context, adSettings, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
                getLoadedSourceId(AdLoaderType14.this);
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShow() {
                // Tells interactionListener the ad is showing, then, while the ad object exists,
                // reports a bidding success to the SDK.
                getShowSourceId(AdLoaderType14.this);
                StringDecoder.decode("");
                if (getShowListener(AdLoaderType14.this) != null) {
                    getListener(AdLoaderType14.this).onAdShowed();
                }
                if (getFullScreenVideoAd(AdLoaderType14.this) != null) {
                    getLoadSourceId(AdLoaderType14.this);
                    String message = StringDecoder.decode("")
                            + getAdSourceItem().getSourceType() + StringDecoder.decode("") + getAdSettings(AdLoaderType14.this) + StringDecoder.decode("")
                            + getFullScreenVideoAd(AdLoaderType14.this).getECPMLevel();

                    // Passes the ad's own ECPM level string back to the SDK's biddingSuccess, so
                    // the reported price is the one the SDK returned for this ad.
                    getFullScreenVideoAd(AdLoaderType14.this).biddingSuccess((getFullScreenVideoAd(AdLoaderType14.this).getECPMLevel()));
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                getDownloadSourceId(AdLoaderType14.this);
                StringDecoder.decode("");
                if (isCustomType()) {
                    // parseRatio turns the SDK's ECPM level string into a double, which is set on
                    // the loader before the loaded callback fires.
                    final double ecpm = parseRatio(getFullScreenVideoAd(AdLoaderType14.this).getECPMLevel());
                    applyEcpm(AdLoaderType14.this, ecpm);
                }
                if (getLoadedListener(AdLoaderType14.this) != null) {
                    getLoadedCallback(AdLoaderType14.this).onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                getDownloadFailedSourceId(AdLoaderType14.this);
                StringDecoder.decode("");
                notifyDownloadError(AdLoaderType14.this, StringDecoder.decode(""));
                releaseAd(AdLoaderType14.this);
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void playCompletion() {
                getPlayCompletionSourceId(AdLoaderType14.this);
                StringDecoder.decode("");
                if (getPlayCompletionCheckListener(AdLoaderType14.this) != null) {
                    getPlayCompletionListener(AdLoaderType14.this).onPlayCompleted();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClose(float playScale) {
                getCloseSourceId(AdLoaderType14.this);
                StringDecoder.decode("");
                if (getCloseCallback(AdLoaderType14.this) != null) {
                    getCloseListener(AdLoaderType14.this).onAdClosed();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                getSkipSourceId(AdLoaderType14.this);
                StringDecoder.decode("");
                if (getSkipCallback(AdLoaderType14.this) != null) {
                    getSkipListener(AdLoaderType14.this).onSkippedVideo();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdFailed(final String error) {
                getFailSourceId(AdLoaderType14.this);
                String message = StringDecoder.decode("") + error;
                reportError(AdLoaderType14.this, error);
                onLoadFailedCleanup(AdLoaderType14.this);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                getSourceId(AdLoaderType14.this);
                StringDecoder.decode("");
                if (getClickCheckListener(AdLoaderType14.this) != null) {
                    getClickCallback(AdLoaderType14.this).onAdClicked();
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        }, false);
        // Request parameters go to the SDK object after construction and before load(), so this
        // request carries them.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.load();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onBiddingFail(AdLoader targetLoader) {
        super.onBiddingFail(targetLoader);
        if (fullScreenVideoAd != null) {
            // The ratio text and the report map built from the loader passed in are the two values
            // the SDK's biddingFail receives.
            String ratio = getRatioText();
            HashMap reportMap = buildReportMap(targetLoader);
            String message = StringDecoder.decode("") + getAdSourceItem().getSourceType()
                    + StringDecoder.decode("") + adSettings + StringDecoder.decode("") + ratio + StringDecoder.decode("") + reportMap.toString();
            fullScreenVideoAd.biddingFail(ratio, reportMap);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
