/*
 * Wraps an SDK splash ad as one loader in a bidding and reporting pipeline. loadAd builds request
 * parameters sized to the screen, creates the splash ad with a listener and starts loading. The
 * listener's callbacks forward load, show, click and close events to adListener, report eCPM for
 * custom-type sources and report failures. show and fetchResponse rely on the splashAd field that
 * loadAd sets, and destroy releases both the base loader and the splash ad. onBiddingFail tells
 * the SDK it lost, passing price text and a map built from the winning loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.blankj.utilcode.util.ActivityUtils;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduSplashAdLoader extends ReportingAdLoader {
    /**
     * Assigned only in loadAd; show and fetchResponse use it without a null check, so they must
     * run after loadAd.
     */
    public SplashAd splashAd;

    public BaiduSplashAdLoader(Context context, AdSourceInfo sourceType, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adInteractionListener, AdContainer sourceItem, String slotId) {
        super(context, sourceType, positionConfigItem, adInteractionListener, sourceItem, slotId);
    }

    @Override
    public void show(Activity activity) {
        // The ad is shown on the current top activity, not on the activity passed in; with no top
        // activity the error goes to handleError and nothing is shown.
        if (ActivityUtils.getTopActivity() == null) {
            handleError(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        splashAd.show(ActivityUtils.getTopActivity());
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // The SDK's ad response sits two reflected fields deep inside the splash ad.
        Object adResponse = ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode("")).get();
        // Exceptions from either reflective lookup are not caught here and propagate to the caller
        // through the declared Throwable.
        Object response = ReflectUtils.reflect(adResponse).field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return response;
    }

    @Override
    public boolean isReportEnabled() {
        // Delegates unchanged to the base class; this loader adds no condition of its own.
        boolean reportEnabled = super.isReportEnabled();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return reportEnabled;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the null check covers destroy being called before loadAd has
        // created the ad.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Always reports SPLASH, whatever the configuration.
        AdSourceType sourceType = AdSourceType.SPLASH;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    @Override
    public void loadAd() {
        // Width and height come from the current configuration in dp, so a 392 by 850 dp screen
        // requests width 392 and height 850; the three extras are fixed key and value pairs.
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        // The application context is passed to the SDK, not the loader's own context, and
        // positionId selects the ad slot.
        splashAd = new SplashAd(context.getApplicationContext(), positionId,
                builder.build(),
                new SplashInteractionListener() {
                    @Override
                    public void onADLoaded() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdCacheFailed() {
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdCacheSuccess() {
                        // Load completion is signalled here rather than in onADLoaded, so
                        // adListener hears onAdLoaded only once the ad is cached.
                        String adKey = key;
                        String AdLog = StringDecoder.decode("");
                        if (isCustomType()) {
                            // For custom-type sources the SDK's eCPM level string is turned into a
                            // number by parseRatio and reported before the listener is told the ad
                            // loaded.
                            double price = parseRatio(splashAd.getECPMLevel());
                            reportEcpm(price);
                        }
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdClick() {
                        String AdLog = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        String AdLog = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdFailed(String errorMessage) {
                        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
                        sb.append(errorMessage);
                        String AdLog = sb.toString();
                        // Failures reach the pipeline only through reportFail, since adListener
                        // gets no callback here; cleanup then runs after the report.
                        reportFail(errorMessage);
                        cleanup();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdPresent() {
                        String AdLog = StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdShow();
                        }

                        // Once the ad is on screen it reports itself to the SDK as the bidding
                        // winner at its own eCPM level; the assembled string is only held in a
                        // local.
                        if (splashAd != null) {
                            StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
                            sb.append(getSourceItem().getSourceType());
                            sb.append(StringDecoder.decode(""));
                            sb.append(positionId);
                            sb.append(StringDecoder.decode(""));
                            sb.append(splashAd.getECPMLevel());
                            String biddingLog = sb.toString();
                            splashAd.biddingSuccess(splashAd.getECPMLevel());
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onLpClosed() {
                        String AdLog = StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
        // Results arrive later through the listener callbacks, so loadAd returns before the ad has
        // loaded or failed.
        splashAd.load();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onBiddingFail(final AdLoader winner) {
        // Base bidding-failure handling always runs; the SDK is told of the loss only if loadAd
        // has created an ad.
        super.onBiddingFail(winner);
        if (splashAd != null) {
            // The price text comes from this loader's getRatioText, and the map is built by
            // buildReportMap from the winning loader.
            final String winText = getRatioText();
            HashMap<String, Object> mapValues = buildReportMap(winner);
            StringBuilder logBuilder = new StringBuilder(StringDecoder.decode(""));
            logBuilder.append(getSourceItem().getSourceType())
                    .append(StringDecoder.decode(""))
                    .append(positionId)
                    .append(StringDecoder.decode(""))
                    .append(winText)
                    .append(StringDecoder.decode(""))
                    .append(mapValues.toString());
            String log = logBuilder.toString();
            // The SDK receives the same price text and map that went into the log string.
            splashAd.biddingFail(winText, mapValues);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
