/*
 * Adapts a Baidu rewarded-video ad to the ReportingAdLoader contract used by the ad framework.
 * loadAd builds the SDK ad with an anonymous listener, configures it and starts the request. SDK
 * events then reach the shared adCallback (loaded, shown, clicked, skipped, completed, closed), or
 * go to error reporting followed by clearing ad state. The rewardVideoAd field is shared by
 * loadAd, showAd, fetchResponse and notifyBiddingFail, so loadAd has to run before the others. The
 * static helpers at the end let the listener read the adapter's adUnitId, slotId, adCallback and
 * rewardVideoAd fields.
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

public class RewardVideoAdAdapter extends ReportingAdLoader {

    /**
     * Stays null until loadAd assigns it. notifyBiddingFail and the show handler check for null,
     * but showAd and fetchResponse use it directly.
     */
    public RewardVideoAd rewardVideoAd;

    /**
     * Forwards every argument to the superclass. The listener and helpers below read fields held
     * there, such as adCallback, adUnitId and slotId.
     */
    public RewardVideoAdAdapter(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem positionConfig, AdCallback2 adCallback, AdContainer adContainer, String adUnitId) {
        super(context, sourceInfo, positionConfig, adCallback, adContainer, adUnitId);
    }

    @Override
    public void loadAd() {
        // The listener is an anonymous inner class, so it reaches adapter state through the static
        // helpers by passing RewardVideoAdAdapter.this. A new ad object replaces any earlier one
        // on each call.
        rewardVideoAd = new RewardVideoAd(context, slotId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onVideoDownloadSuccess() {
                RewardVideoAdAdapter.getDownloadAdUnitId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                // For custom-type sources, the SDK's ECPM level is converted by parseRatio and
                // applied through updateEcpm before onAdLoaded fires. Listeners therefore see the
                // price already set.
                if (isCustomType()) {
                    RewardVideoAdAdapter.updateEcpm(RewardVideoAdAdapter.this, parseRatio(RewardVideoAdAdapter.getRewardAd(RewardVideoAdAdapter.this).getECPMLevel()));
                }
                // getLoadListener and getLoadedListener both return the same adCallback field, so
                // this check guards the call that follows against a null callback.
                if (RewardVideoAdAdapter.getLoadListener(RewardVideoAdAdapter.this) != null) {
                    RewardVideoAdAdapter.getLoadedListener(RewardVideoAdAdapter.this).onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                RewardVideoAdAdapter.getDownloadFailAdUnitId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                // The error is reported before the state is cleared, so reporting still sees the
                // adapter as it was during the failed attempt.
                RewardVideoAdAdapter.handleDownloadError(RewardVideoAdAdapter.this, StringDecoder.decode(""));
                RewardVideoAdAdapter.resetAdState(RewardVideoAdAdapter.this);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                RewardVideoAdAdapter.getCompleteAdUnitId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getAdListener(RewardVideoAdAdapter.this) != null) {
                    RewardVideoAdAdapter.getCompletionListener(RewardVideoAdAdapter.this).onVideoComplete();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdSkip(float v) {
                RewardVideoAdAdapter.getSkipAdUnitId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getSkipListener(RewardVideoAdAdapter.this) != null) {
                    RewardVideoAdAdapter.getVideoSkipListener(RewardVideoAdAdapter.this).onSkippedVideo();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdShow() {
                RewardVideoAdAdapter.getShowAdUnitId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getAdShowListener(RewardVideoAdAdapter.this) != null) {
                    RewardVideoAdAdapter.getShowListener(RewardVideoAdAdapter.this).onAdShow();
                }
                if (RewardVideoAdAdapter.getRewardAd(RewardVideoAdAdapter.this) != null) {
                    RewardVideoAdAdapter.getRewardAdUnitId(RewardVideoAdAdapter.this);
                    String strBuilder = StringDecoder.decode("") + getSourceInfo().getSourceType() + StringDecoder.decode("") + RewardVideoAdAdapter.getSlotId(RewardVideoAdAdapter.this) + StringDecoder.decode("") + RewardVideoAdAdapter.getRewardAd(RewardVideoAdAdapter.this).getECPMLevel();
                    // biddingSuccess is given the ad's own ECPM level, so the win is reported at
                    // the price the SDK itself offered.
                    RewardVideoAdAdapter.getRewardAd(RewardVideoAdAdapter.this).biddingSuccess(RewardVideoAdAdapter.getRewardAd(RewardVideoAdAdapter.this).getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                RewardVideoAdAdapter.getLoadedAdUnitId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String s) {
                RewardVideoAdAdapter.getFailAdUnitId(RewardVideoAdAdapter.this);
                String message = StringDecoder.decode("") + s;
                // handleLoadError must come before handleLoadFailed so the error is recorded
                // before state is cleared.
                RewardVideoAdAdapter.handleLoadError(RewardVideoAdAdapter.this, s);
                RewardVideoAdAdapter.handleLoadFailed(RewardVideoAdAdapter.this);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClose(float v) {
                RewardVideoAdAdapter.getCloseAdUnitId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getCloseNotifier(RewardVideoAdAdapter.this) != null) {
                    RewardVideoAdAdapter.getCloseListener(RewardVideoAdAdapter.this).onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                RewardVideoAdAdapter.getClickAdUnitId(RewardVideoAdAdapter.this);
                StringDecoder.decode("");
                if (RewardVideoAdAdapter.getClickListenerHolder(RewardVideoAdAdapter.this) != null) {
                    RewardVideoAdAdapter.getClickListener(RewardVideoAdAdapter.this).onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        // All configuration calls come before load(), because load() starts the request with
        // whatever settings are in place at that moment.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        // Extra info comes from the superclass builder with its flag set to true; request
        // parameters are also built there and finished with build().
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // The result arrives asynchronously through the listener above, so loadAd returns before
        // any success or failure is known.
        rewardVideoAd.load();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean isReportEnabled() {
        boolean enabled = super.isReportEnabled();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return enabled;
    }

    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FULL_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public Object fetchResponse() throws Throwable {
        // Reads a nested field of the SDK ad object by reflection
        Object response = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return response;
    }

    @Override
    public void notifyBiddingFail(AdLoader winLoader) {
        super.notifyBiddingFail(winLoader);
        if (rewardVideoAd != null) {
            String ecpm = getRatioText();
            HashMap map = buildReportMap(winLoader);
            String strBuilder = StringDecoder.decode("") + getSourceInfo().getSourceType() + StringDecoder.decode("") + slotId + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + map.toString();
            // biddingFail receives the raw HashMap, so the SDK sees every entry that
            // buildReportMap put in it.
            rewardVideoAd.biddingFail(ecpm, map);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showAd(Activity activity) {
        rewardVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the adapter's inherited adUnitId. The listener calls this and the other unit-id
     * helpers at the start of each event.
     */
    public static String getRewardAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    /**
     * Gives the listener access to the SDK ad. The result can be null only if the event fires
     * before loadAd has assigned the field.
     */
    public static RewardVideoAd getRewardAd(RewardVideoAdAdapter mAdAdapter) {
        RewardVideoAd ad = mAdAdapter.rewardVideoAd;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ad;
    }

    /**
     * This accessor and every other helper below that returns AdCallback2 read the same adCallback
     * field. A null check through one name therefore covers the call made through another.
     */
    public static AdCallback2 getAdListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adListener;
    }

    public static AdCallback2 getShowListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adListener;
    }

    public static AdCallback2 getCloseNotifier(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        for (int i = 0; i < 10; i++) {}
        return adListener;
    }

    public static String getDownloadAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    /**
     * Passes the download error to the superclass reportError; the listener supplies a decoded
     * string rather than an SDK message.
     */
    public static void handleDownloadError(RewardVideoAdAdapter mAdAdapter, String error) {
        mAdAdapter.reportError(error);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static String getCompleteAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    public static String getLoadedAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    /**
     * Applies the parsed ECPM value through applyEcpm. It is called only for custom-type sources,
     * right after a successful video download.
     */
    public static void updateEcpm(RewardVideoAdAdapter mAdAdapter, Double ecpm) {
        mAdAdapter.applyEcpm(ecpm);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static String getCloseAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    public static String getSkipAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }

    /**
     * Passes the SDK's failure message unchanged to reportError.
     */
    public static void handleLoadError(RewardVideoAdAdapter mAdAdapter, String error) {
        mAdAdapter.reportError(error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static AdCallback2 getClickListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adListener;
    }

    public static String getFailAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    public static AdCallback2 getLoadedListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        for (int i = 0; i < 10; i++) {}
        return adListener;
    }

    /**
     * Clears ad state after a load failure. resetAdState does the same after a download failure,
     * so both failure paths end in clearAdState.
     */
    public static void handleLoadFailed(RewardVideoAdAdapter mAdAdapter) {
        mAdAdapter.clearAdState();
        for (int i = 0; i < 10; i++) {}
    }

    public static AdCallback2 getLoadListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adListener;
    }

    public static AdCallback2 getSkipListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adListener;
    }

    /**
     * Returns the inherited slotId, the same value loadAd passes to the SDK ad when creating it.
     */
    public static String getSlotId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.slotId;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static AdCallback2 getAdShowListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adListener;
    }

    /**
     * Used by the download-failure path, after handleDownloadError has reported the error.
     */
    public static void resetAdState(RewardVideoAdAdapter mAdAdapter) {
        mAdAdapter.clearAdState();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static String getClickAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    public static AdCallback2 getCloseListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        for (int i = 0; i < 10; i++) {}
        return adListener;
    }

    public static AdCallback2 getCompletionListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        for (int i = 0; i < 10; i++) {}
        return adListener;
    }

    public static String getShowAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    public static AdCallback2 getVideoSkipListener(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adListener;
    }

    /**
     * Returns adUnitId like the other unit-id helpers; the download-failure handler calls it
     * first.
     */
    public static String getDownloadFailAdUnitId(RewardVideoAdAdapter mAdAdapter) {
        String s = mAdAdapter.adUnitId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    public static AdCallback2 getClickListenerHolder(RewardVideoAdAdapter mAdAdapter) {
        AdCallback2 adListener = mAdAdapter.adCallback;
        for (int i = 0; i < 10; i++) {}
        return adListener;
    }

}
