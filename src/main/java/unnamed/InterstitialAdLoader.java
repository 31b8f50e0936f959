/*
 * Wraps the com.qq.e unified interstitial SDK for a bidding-aware ad pipeline. loadAd builds an
 * SDK listener and requests a full-screen ad, from a cached bid result when one is present. The
 * listener passes load, exposure, click, close and video-finish events on to the inherited
 * mAdListener. showAd, the win and loss notifications and destroy all work on the interstitialAd
 * field, so they only take effect after loadAd has created it. readExtraJson reaches into the
 * SDK's nested private fields by reflection to return its ad JSON.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class InterstitialAdLoader extends GdtRewardVideoAdapter {
    /**
     * Created anew on each loadAd call that finds an Activity and null before that, which is why
     * showAd, the notification methods and destroy check it first.
     */
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdLoader(Context context, AdSourceInfo adSourceInfo,
                              PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 callback,
                              AdContainer container, String posId) {
        super(context, adSourceInfo, positionConfigItem, callback, container, posId);
    }

    @Override
    public void loadAd() {
        // The SDK constructor needs an Activity, so without one the load fails at once: state is
        // reset and an error is reported instead of waiting for an SDK callback, and the toast
        // appears only in debug settings.
        if (null == getActivity()) {
            String msg = StringDecoder.decode("");
            resetState();
            reportError(msg);
            if (SdkInitializer.getAppSettings().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + code + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener iListener = new UnifiedInterstitialADListener() {


            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The price and extras are read from the SDK before loaded is set and listeners
                // are notified, so bidding code already has the ECPM when onAdLoaded fires.
                onPriceReceived(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyExtras(interstitialAd.getExtraInfo());
                loaded = true;
                if (null != mAdListener) {
                    mAdListener.onAdLoaded();
                }

                // The media listener is attached only after an ad arrives; of its callbacks, only
                // onVideoComplete reaches mAdListener, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String message = StringDecoder.decode("") + l;
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (null != mAdListener) {
                            mAdListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(com.qq.e.comm.util.AdError adError) {
                        String message = StringDecoder.decode("") + (null != adError ? (StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode()) : "");

                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");

                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");

                    }
                });
            }

            @Override
            public void onNoAD(AdError error) {
                // Records a failed bid with an empty string, 0 and result code 3, then resets
                // state and passes the SDK's error code and message upward.
                reportBidResult("",0, 3);
                String msg = StringDecoder.decode("") + error.getErrorMsg();
                resetState();
                reportError(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());

            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (null != mAdListener) {
                    mAdListener.onAdShowed();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (null != mAdListener) {
                    // One SDK close event fires both dismissed and closed, in that order.
                    mAdListener.onAdDismissed();
                    mAdListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (null != mAdListener) {
                    mAdListener.onAdClicked();
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

       Activity activity = getActivity();
        // With a non-empty cachedBidResult, the five-argument constructor loads the ad for that
        // bid; otherwise a plain request for posId is made.
        if(!TextUtils.isEmpty(cachedBidResult)) {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, iListener, null, cachedBidResult);
        }else {
            interstitialAd = new UnifiedInterstitialAD(activity,posId, iListener);
        }

        // The full-screen variant is loaded, which matches the showFullScreenAD call in showAd.
        interstitialAd.loadFullScreenAD();

    }

    @Override
    public void showAd(Activity activity) {
        if (null != interstitialAd) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void sendAdReport(String highPrice, int originPrice) {
        if(null != interstitialAd){
            String report = StringDecoder.decode("") + tokenMacro().getSourceType() + StringDecoder.decode("") + posId + StringDecoder.decode("") + highPrice + StringDecoder.decode("") + originPrice;
            // Passes originPrice, reason code 1 and highPrice to the SDK's loss notification;
            // nothing is sent if no ad was ever created.
            interstitialAd.sendLossNotification(originPrice,1,highPrice);
        }
    }

    /**
     * Despite its name, this loads nothing: it only sends a win notification with the inherited
     * price to the existing ad.
     */
    @Override
    public void loadBiddingAd() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(price);
        }

    }

    @Override
    public boolean isBiddingEnabled() {
        // Reports bidding support unconditionally, whatever the ad source or load state.
        return true;
    }

    @Override
    public Object getExtraData() throws Throwable {
        return readExtraJson();
    }

    /**
     * Makes five reflective hops: the first reads a field declared two superclasses above the ad's
     * own class, the next three read fields on each object's runtime class, and the last reads a
     * field on the holder's superclass. A null at any step throws NullPointerException, and a
     * missing field or failed cast propagates out through the declared Throwable.
     */
    public JSONObject readExtraJson() throws Throwable {
        // Walks the SDK's internal objects by reflection down to the raw ad JSON
        Object abstractInterstitialAd = ReflectUtil.getFieldValue(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object liteInterstitial = ReflectUtil.getFieldValue(abstractInterstitialAd,abstractInterstitialAd.getClass(), StringDecoder.decode(""));
        Object innerHolder = ReflectUtil.getFieldValue(liteInterstitial, liteInterstitial.getClass(),StringDecoder.decode(""));
        Object extraHolder = ReflectUtil.getFieldValue(innerHolder,innerHolder.getClass(), StringDecoder.decode(""));
        return (JSONObject) ReflectUtil.getFieldValue(extraHolder,extraHolder.getClass().getSuperclass(), StringDecoder.decode(""));


    }

    @Override
    public boolean isReady() {
        // Returns true whether or not loaded has been set, so callers cannot use it to tell
        // whether the ad has arrived.
        return true;
    }

    @Override
    public void destroy(){
        // Base cleanup runs first, then the SDK ad is destroyed if one was created; the field
        // itself is left set afterwards.
        super.destroy();
        if(null != interstitialAd){
            interstitialAd.destroy();
        }
    }
}
