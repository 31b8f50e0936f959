/*
 * Wraps a unified interstitial ad from the com.qq.e SDK in the AdLoaderBase lifecycle. loadAd
 * builds a listener and the SDK ad object, then starts loading. The listener marks the wrapper
 * ready, passes the ECPM price and extra info up, and forwards click, exposure, close and load
 * events to the one shared callback. show applies the video mute option before displaying the ad,
 * and destroy releases both the base state and the SDK object. Bidding results go back to the SDK
 * as win and loss notifications, and getAdData digs the raw ad JSON out of the SDK object by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class InterstitialAdWrapper extends AdLoaderBase {

	/**
	 * Null until loadAd runs; show, destroy, configureVideo and the bidding notifications check it
	 * first, but getAdJsonObject reads it without a check.
	 */
	public UnifiedInterstitialAD ad;

	public InterstitialAdWrapper(Context context, AdSourceInfo info, PositionConfigBean.PositionConfigItem positionInfo, AdCallback2 adCallback, AdContainer container, String logName) {
		super(context, info, positionInfo, adCallback, container, logName);
	}

	/**
	 * These static accessors let the anonymous listener in loadAd reach fields declared outside
	 * this class; several return the same callback or logTag field under different names.
	 */
	public static AdCallback2 getAdCallback(InterstitialAdWrapper wrapper) {
		return wrapper.callback;
	}

	public static String getPlacementId(InterstitialAdWrapper wrapper) {
		return wrapper.logTag;
	}

	/**
	 * Returns the value it stored, so a call can also be used as an expression.
	 */
	public static boolean setReady(InterstitialAdWrapper wrapper, boolean ready) {
		wrapper.ready = ready;
		return ready;
	}

	public static AdCallback2 getClickCallback(InterstitialAdWrapper wrapper) {
		return wrapper.callback;
	}

	public static String getAdUnitId(InterstitialAdWrapper wrapper) {
		return wrapper.logTag;
	}

	public static AdCallback2 getExposureCallback(InterstitialAdWrapper wrapper) {
		return wrapper.callback;
	}

	public static void dispatchError(InterstitialAdWrapper wrapper, String message) {
		wrapper.reportError(message);
	}

	public static AdCallback2 getCloseCallback(InterstitialAdWrapper wrapper) {
		return wrapper.callback;
	}

	public static void resetState(InterstitialAdWrapper wrapper) {
		wrapper.reset();
	}

	public static AdCallback2 getExposureListener(InterstitialAdWrapper wrapper) {
		return wrapper.callback;
	}

	public static String getAdSlotId(InterstitialAdWrapper wrapper) {
		return wrapper.logTag;
	}

	public static AdCallback2 getLoadCallback(InterstitialAdWrapper wrapper) {
		return wrapper.callback;
	}

	public static AdCallback2 getLoadedCallback(InterstitialAdWrapper wrapper) {
		return wrapper.callback;
	}

	public static UnifiedInterstitialAD getAd(InterstitialAdWrapper wrapper) {
		return wrapper.ad;
	}

	public static String getPlacementCode(InterstitialAdWrapper wrapper) {
		return wrapper.logTag;
	}

	public static AdCallback2 getCloseListener(InterstitialAdWrapper wrapper) {
		return wrapper.callback;
	}

	// videoMuteMode: 0 leaves the SDK default, 1 mutes, anything else unmutes
	public final void configureVideo() {
		if (ad != null) {
			int mode = videoMuteMode;
			if (mode != 0) {
				boolean flag = true;
				if (mode != 1) {
					flag = false;
				}
				// Autoplay and detail-page playback share one flag: mode 1 gives true for both,
				// and mode 2 gives false for both.
				VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(flag).setDetailPageMuted(flag).build();
				ad.setVideoOption(videoOption);
			}
		}
	}

	@Override
	public void show(Activity activity) {
		if (ad != null) {
			// Applies the current videoMuteMode again right before showing, not only at load time.
			configureVideo();
			ad.show(activity);
		}
	}

	@Override
	public boolean isAvailable() {
		// Reports the ad as available whatever the ready flag or ad field holds.
		return true;
	}

	@Override
	public void destroy() {
		// Base cleanup runs before the SDK object is destroyed.
		super.destroy();
		UnifiedInterstitialAD interstitialAd = ad;
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
	}

	@Override
	public Object getAdData() throws Throwable {
		JSONObject adObject = getAdJsonObject();
		return adObject;
	}

	@Override
	public void loadAd() {
		// The SDK constructor needs an Activity, so without one the load fails at once: state is
		// reset and the error is reported, with a toast only when debug mode is on.
		if (getActivity() == null) {
			String errorMsg = StringDecoder.decode("");
			reset();
			reportError(errorMsg);
			if (unnamed.AdSettings.getInstance().isDebugEnabled()) {
				Toast.makeText(context, StringDecoder.decode("") + positionId + " " + errorMsg, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
			@Override
			public void onADClicked() {
				getAdSlotId(InterstitialAdWrapper.this);
				StringDecoder.decode("");
				if (getClickCallback(InterstitialAdWrapper.this) != null) {
					getAdCallback(InterstitialAdWrapper.this).onAdClicked();
				}
			}

			@Override
			public void onADClosed() {
				StringDecoder.decode("");
				if (getCloseListener(InterstitialAdWrapper.this) != null) {
					getCloseCallback(InterstitialAdWrapper.this).onAdClosed();
				}
			}

			@Override
			public void onADExposure() {
				getPlacementId(InterstitialAdWrapper.this);
				StringDecoder.decode("");
				if (getExposureListener(InterstitialAdWrapper.this) != null) {
					getExposureCallback(InterstitialAdWrapper.this).onAdShowed();
				}
			}

			@Override
			public void onADLeftApplication() {
			}

			@Override
			public void onADOpened() {
			}

			@Override
			public void onADReceive() {
				getAdUnitId(InterstitialAdWrapper.this);
				StringDecoder.decode("");
				InterstitialAdWrapper wrapper = InterstitialAdWrapper.this;
				// Price and price level are passed on before the ready flag is set and onAdLoaded
				// fires, so the price is already known when the loaded callback runs.
				wrapper.onPriceReceived(getAd(wrapper).getECPM(), getAd(InterstitialAdWrapper.this).getECPMLevel());
				InterstitialAdWrapper current = InterstitialAdWrapper.this;
				current.applyExtras(getAd(current).getExtraInfo());
				setReady(InterstitialAdWrapper.this, true);
				if (getLoadCallback(InterstitialAdWrapper.this) != null) {
					getLoadedCallback(InterstitialAdWrapper.this).onAdLoaded();
				}
			}

			@Override
			public void onNoAD(AdError adError) {
				getPlacementCode(InterstitialAdWrapper.this);
				String errorMsg = StringDecoder.decode("") + adError.getErrorMsg();
				// Sends a bid result of an empty string, 0 and code 3 before resetting. The error
				// then passed on joins the SDK error code with its message.
				InterstitialAdWrapper.this.reportBidResult("", 0, 3);
				resetState(InterstitialAdWrapper.this);
				dispatchError(InterstitialAdWrapper.this, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
			}

			@Override
			public void onRenderSuccess() {
			}

			@Override
			public void onRenderFail() {
			}

			@Override
			public void onVideoCached() {
			}
		};
		Activity activity = getActivity();
		// A null or empty sourceId selects the three-argument constructor; otherwise the longer
		// form passes sourceId with null as its fourth argument. Both forms pass pendingAction as
		// the second argument.
		if (TextUtils.isEmpty(sourceId)) {
			ad = new UnifiedInterstitialAD(activity, pendingAction, adListener);
		} else {
			ad = new UnifiedInterstitialAD(activity, pendingAction, adListener, null, sourceId);
		}
		// Sets the video option before loadAD, so it is in place for the loaded ad.
		configureVideo();
		ad.loadAD();
	}

	@Override
	public void notifyBidLoss(String reasonMsg, int price) {
		if (ad != null) {
			String lossInfo = StringDecoder.decode("") + tokenMacro().getSourceType() + StringDecoder.decode("") + pendingAction + StringDecoder.decode("") + reasonMsg + StringDecoder.decode("") + price;
			// The SDK receives the given price, a fixed reason code of 1 and the message.
			ad.sendLossNotification(price, 1, reasonMsg);
		}
	}

	@Override
	public void reportWin() {
		// A win sends the SDK win notification with the base class's price field.
		loadBiddingAd();
	}

	@Override
	public void reportLose() {
		// A loss reports convertedPrice with a fixed message.
		notifyBidLoss("lost the bid", convertedPrice);
	}

	// Walks the SDK's internal object graph by reflection down to the raw ad JSON
	public JSONObject getAdJsonObject() throws Throwable {
		UnifiedInterstitialAD interstitialAd = ad;
		// The first field is read from the grandparent class of the ad object. Each later step
		// reads from the runtime class of the previous result, except the last two, which look in
		// superclasses. A null ad or a null step throws, and the throw reaches callers through
		// getAdData.
		Object adData = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
		Object object = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(""));
		Object message = ReflectUtil.getFieldValue(object, object.getClass(), StringDecoder.decode(""));
		Object adJson = ReflectUtil.getFieldValue(message, message.getClass(), StringDecoder.decode(""));
		Object obj = ReflectUtil.getFieldValue(adJson, adJson.getClass(), StringDecoder.decode(""));
		Object json = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(""));
		Object adBase = ReflectUtil.getFieldValue(json, json.getClass().getSuperclass(), StringDecoder.decode(""));
		JSONObject data = (JSONObject) ReflectUtil.getFieldValue(adBase, adBase.getClass().getSuperclass(), StringDecoder.decode(""));
		return data;
	}

	@Override
	public void loadBiddingAd() {
		// Held as its LiteAbstractAD supertype, which declares sendWinNotification.
		LiteAbstractAD liteAd = ad;
		if (liteAd != null) {
			liteAd.sendWinNotification(price);
		}
	}

}
