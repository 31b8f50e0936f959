/*
 * Wraps one full-screen video ad from the ad SDK as a bidding-capable loader. loadAd builds a
 * slot, asks the SDK to load, and on success stores the ad and an interaction listener in public
 * fields that showAd later attaches before displaying. SDK events are relayed to the single
 * adListener from the base class and some are also reported to AdEventTracker. On failure the base
 * state is reset and the error recorded. getPlacementCode and getExtraData expose a bidding token
 * and reflected media data for the base class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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

public class FullScreenVideoAdWrapper extends BiddingAdLoader {
  /**
   * Null until onFullScreenVideoAdLoad runs; showAd and getMediaExtras depend on it being set.
   */
  public TTFullScreenVideoAd fullScreenAd;
  /**
   * Built once per successful load and reattached on every showAd call.
   */
  public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

  public FullScreenVideoAdWrapper(Context context,
                                  AdSourceInfo adInfo,
                                  PositionConfigBean.PositionConfigItem positionConfig,
                                  AdCallback2 adListener,
                                  AdContainer adSourceItem,
                                  String tag) {
    super(context, adInfo, positionConfig, adListener, adSourceItem, tag);
  }

  @Override
  public void showAd(Activity activity) {
    // Silently does nothing if no ad has loaded yet or no activity is given.
    if (fullScreenAd != null && activity != null) {
      // A fresh download listener is created per show rather than reusing the one set at load
      // time.
      fullScreenAd.setDownloadListener(new AdDownloadListener(this));
      fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
      // Shown with the gift-bonus scene constant and no custom scene name.
      fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }
  }

  @Override
  public AdSourceType getAdSourceType() {
    return AdSourceType.FULL_VIDEO;
  }

  /**
   * Returns true without consulting fullScreenAd; showAd carries its own null check instead.
   */
  @Override
  public boolean isReady() {
    return true;
  }

  /**
   * Rebuilt on every call, so load and bidding-token requests see the current adSettings and
   * bidAdm.
   */
  public final AdSlot buildAdSlot4() {
    AdSlot.Builder builder = new AdSlot.Builder()
        .setCodeId(adSettings)
        .setExpressViewAcceptedSize(500, 500)
        .setSupportDeepLink(true)
        .setOrientation(1);
    // When a bid response is present the slot is tied to it via withBid; an empty or null bidAdm
    // leaves a plain code-id request.
    if (!TextUtils.isEmpty(bidAdm)) {
      builder.withBid(bidAdm);
    }
    // Runs after the builder is fully configured and before build, so it can still change the
    // slot.
    applyPrimeRit(builder);
    return builder.build();
  }

  @Override
  public void loadAd() {
    AdSlot adSlot = buildAdSlot4();
    createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
      @Override
      public void onError(int i, String s) {
        getErrorTag();
        String message = this.toString()
            + StringDecoder.decode("")
            + getShowAppName()
            + StringDecoder.decode("")
            + getCacheTag()
            + StringDecoder.decode("")
            + i
            + StringDecoder.decode("")
            + s;
        // State is reset before the error is recorded, so whatever recordError reports reflects
        // the cleared ad.
        resetAd();
        // The recorded text is the numeric SDK error code joined to its message.
        handleLoadError(i + StringDecoder.decode("") + s);
      }

      @Override
      public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        getLoadLog();
        String message = this.toString() + StringDecoder.decode("") + getVideoName()
            + StringDecoder.decode("") + getCodeId();
        // Must come first: getFullScreenAd below reads the field this sets.
        setAd(ad);
        // Passes the SDK ad's media extra info to the base class for tracking.
        bindTrackingParams(getFullScreenAd().getMediaExtraInfo());
        getFullScreenAd().setDownloadListener(new AdDownloadListener(FullScreenVideoAdWrapper.this));
        // The listener is stored in the field first, then read back at 151 and attached to the ad.
        setInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
          @Override
          public void onAdShow() {
            getShowTag();
            String msg = StringDecoder.decode("") + getAppName() + StringDecoder.decode("") + getAdTag();
            if (getShowHandler() != null) {
              AdCallback2 cb = getShowHandler();
              cb.onAdShow();
            }
            AdEventTracker tracker = AdEventTracker.getInstance(getApplication());
            // Falls back to an empty name when no adSourceItem was supplied.
            String ad = getRewardInfoRef() != null ? getRewardInfo().getDisplayName() : "";
            tracker.trackShow(ad);
          }

          @Override
          public void onAdClose() {
            getCloseTag();
            StringDecoder.decode("");
            // Both close callbacks go to the same adListener and fire only when it is non-null.
            if (getCloseHandler() != null) {
              AdCallback2 closeCb = getCloseHandler();
              closeCb.onAdClose();
              AdCallback2 baseCloseCb = getCloseCallback();
              baseCloseCb.onAdClosed();
            }
          }

          @Override
          public void onAdVideoBarClick() {
            getVideoBarTag();
            StringDecoder.decode("");
            // The null check and the callback both resolve to adListener, so they agree.
            if (getClickHandler() != null) {
              AdCallback2 clickCb = getVideoBarClickHandler();
              clickCb.onAdClicked();
            }
          }

          @Override
          public void onSkippedVideo() {
            getSkipTag();
            StringDecoder.decode("");
            if (getSkipListenerRef() != null) {
              AdCallback2 skipCb = getSkipHandler();
              skipCb.onSkippedVideo();
            }
          }

          @Override
          public void onVideoComplete() {
            getCompleteTag();
            StringDecoder.decode("");
            if (getCompleteHandler() != null) {
              AdCallback2 batCb = getCompleteListener();
              batCb.onVideoComplete();
            }
            // Completion is tracked even when no listener is registered.
            AdEventTracker videoTracker = AdEventTracker.getInstance(getVideoApplication());
            videoTracker.trackVideoComplete();
          }
        });
        getFullScreenAd().setFullScreenVideoAdInteractionListener(createInteractionListener());
        // Loaded is reported last so a listener that shows immediately finds the ad and its
        // listener already set.
        if (getLoadListener() != null) {
          AdCallback2 loadCb = getLoadCallback();
          loadCb.onAdLoaded();
        }
      }

      @Override
      public void onFullScreenVideoCached() {
        getCacheLog();
        String cacheMsg = this.toString() + StringDecoder.decode("");
      }

      @Override
      public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
      }
    });
  }

  // Reads a JSON object out of the SDK's internal ad objects via reflection
  public JSONObject getMediaExtras() throws Throwable {
    // Reads a private field from the ad object, then a second field from that, then invokes a
    // method on the result; any name that no longer resolves, or a null fullScreenAd, surfaces as
    // the thrown Throwable.
    Object extraInfo = ReflectUtils.reflect(fullScreenAd)
        .field(StringDecoder.decode(""))
        .get();
    Object mediaExtraHolder = ReflectUtils.reflect(extraInfo)
        .field(StringDecoder.decode(""))
        .get();
    return ReflectUtils.reflect(mediaExtraHolder)
        .method(StringDecoder.decode(""))
        .get();
  }

  @Override
  public Object getExtraData() throws Throwable {
    return getMediaExtras();
  }

  @Override
  public String getPlacementCode() {
    // Requests a bidding token for a freshly built slot, passing the flag true and the value 8
    // straight to the SDK.
    return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 8);
  }

  private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener createInteractionListener() {
    return interactionListener;
  }

  /**
   * All callback getters below return the same adListener field, whatever their names suggest.
   */
  private AdCallback2 getShowHandler() {
    return adListener;
  }

  private AdCallback2 getCloseHandler() {
    return adListener;
  }

  private AdCallback2 getVideoBarClickHandler() {
    return adListener;
  }

  private AdCallback2 getClickHandler() {
    return adListener;
  }

  private AdCallback2 getSkipHandler() {
    return adListener;
  }

  private AdCallback2 getSkipListenerRef() {
    return adListener;
  }

  private AdCallback2 getCompleteHandler() {
    return adListener;
  }

  private AdCallback2 getLoadListener() {
    return adListener;
  }

  private TTFullScreenVideoAd getFullScreenAd() {
    return fullScreenAd;
  }

  private void resetAd() {
    resetState();
  }

  private void handleLoadError(String errMsg) {
    recordError(errMsg);
  }

  /**
   * The string getters return appName, adSettings or tag unchanged and only feed the load and show
   * log strings.
   */
  private String getShowAppName() {
    return appName;
  }

  private String getCacheTag() {
    return adSettings;
  }

  private String getErrorTag() {
    return tag;
  }

  private String getLoadLog() {
    return tag;
  }

  private String getVideoName() {
    return appName;
  }

  private String getCodeId() {
    return adSettings;
  }

  private void setAd(TTFullScreenVideoAd ad) {
    this.fullScreenAd = ad;
  }

  private String getCacheLog() {
    return tag;
  }

  private String getShowTag() {
    return tag;
  }

  private String getAppName() {
    return appName;
  }

  private String getAdTag() {
    return adSettings;
  }

  private Application getApplication() {
    return application;
  }

  private String getCloseTag() {
    return tag;
  }

  private String getVideoBarTag() {
    return tag;
  }

  private String getSkipTag() {
    return tag;
  }

  private String getCompleteTag() {
    return tag;
  }

  private AdCallback2 getCompleteListener() {
    return adListener;
  }

  private Application getVideoApplication() {
    return application;
  }

  private AdCallback2 getLoadCallback() {
    return adListener;
  }

  private AdCallback2 getCloseCallback() {
    return adListener;
  }

  private AdContainer getRewardInfoRef() {
    return adSourceItem;
  }

  private AdContainer getRewardInfo() {
    return adSourceItem;
  }

  private void setInteractionListener(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
    this.interactionListener = listener;
  }
}
