/*
 * Wraps a reward video ad from the com.qq.e SDK so it can take part in bidding and report its
 * lifecycle to a shared listener. loadAd builds a listener and starts the load, and a successful
 * load records the eCPM and extra info before notifying adListener. showAd registers adId and tags
 * with ActivityTracker before showing, and onADShow removes that key again and records the outcome
 * on holder. Win and loss notices are sent through the same rewardVideoAd, so they do nothing
 * until loadAd has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWrapper2 extends GdtRewardVideoAdapter {

    /**
     * Created in loadAd and shared by showing, reporting and win/loss notices; it stays null until
     * loadAd runs.
     */
    public RewardVideoAD rewardVideoAd;
    /**
     * Set once by the first onADLoad; it also decides how onError treats a failure.
     */
    public boolean loaded;
    /**
     * Once true, showAd returns early, and nothing in this class sets it back to false, so one
     * wrapper shows at most once.
     */
    public boolean showing;
    /** The wrapper's own mark of a finished load (the chain keeps its own under the same name in the base). */
    public boolean loadFinished;
    /**
     * Key under which tags are registered with ActivityTracker; it is built from a prefix, the
     * position type and this object's hash code, so two wrappers for the same position type get
     * different keys.
     */
    public String adId;
    public ArrayList<String> tags;

    public RewardVideoAdWrapper2(Context context, AdSourceInfo sourceInfo,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdCallback2 adCallback, AdContainer adContainer, String sourceType) {
        super(context, sourceInfo, positionConfig, adCallback, adContainer, sourceType);
        this.loaded = false;
        this.showing = false;
        // Built here from positionConfig, so positionConfig must not be null.
        this.adId = StringDecoder.decode("") + positionConfig.getAdPositionType() + hashCode();
        // Always holds exactly four entries, which are handed to ActivityTracker on show.
        this.tags = new ArrayList<>();
        this.tags.add(StringDecoder.decode(""));
        this.tags.add(StringDecoder.decode(""));
        this.tags.add(StringDecoder.decode(""));
        this.tags.add(StringDecoder.decode(""));
    }

    @Override
    public void showAd(Activity activity) {
        if (showing) {
            StringDecoder.decode("");
            return;
        }
        // When loadAd has not run, rewardVideoAd is null and the call does nothing; hasShown stops
        // the same ad object from being shown twice.
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showing = true;
                // Registration has to come before showAD so that onADShow can remove the same adId
                // key.
                ActivityTracker.getInstance().putRules(adId, tags);
                rewardVideoAd.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    public boolean isBiddingEnabled() {
        return true;
    }

    @Override
    public Object getReportData() throws Throwable {
        // Goes through getAdInfoJson, so any reflection failure is thrown to the caller.
        return getAdInfoJson();
    }

    @Override
    public boolean supportsBidding2() {
        return true;
    }

    /**
     * 通过反射逐层读取广告SDK内部对象，取出其中的JSON数据
     */
    public JSONObject getAdInfoJson() throws Throwable {

        // Walks four private fields by reflection: the first is read on the grandparent class of
        // the ad, the next two on the runtime class of each value, and the last on the superclass
        // of the third value. If an intermediate value is null, the next getClass call throws.
        Object outerValue = ReflectUtil.getFieldValue(this.rewardVideoAd,
                this.rewardVideoAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));
        Object innerValue = ReflectUtil.getFieldValue(
                outerValue,
                outerValue.getClass(),
                StringDecoder.decode("")
        );
        Object deepestValue = ReflectUtil.getFieldValue(
                innerValue,
                innerValue.getClass(),
                StringDecoder.decode("")
        );
        return (JSONObject) ReflectUtil.getFieldValue(
                deepestValue,
                deepestValue.getClass().getSuperclass(),
                StringDecoder.decode("")
        );
    }

    @Override
    public void loadAd() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                String message = RewardVideoAdWrapper2.this.toString()
                        + StringDecoder.decode("") + adUnitId
                        + StringDecoder.decode("") + positionId;
                // The SDK can call onADLoad more than once; only the first call records price and
                // notifies, later calls stop here.
                if (loaded) {
                    return;
                }
                loaded = true;
                // Price and extras are stored before onAdLoaded, so the bidding side already sees
                // the eCPM when it is told the load finished.
                onPriceReceived(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyExtras(rewardVideoAd.getExtraInfo());
                loadFinished = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                String message = RewardVideoAdWrapper2.this.toString() + StringDecoder.decode("");
            }

            @Override
            public void onADShow() {
                String message = RewardVideoAdWrapper2.this.toString() + StringDecoder.decode("")
                        + adUnitId
                        + StringDecoder.decode("")
                        + positionId;
                // 移除key
                boolean keyError = ActivityTracker.getInstance().removeKey(adId);
                // Records whether the key set in showAd could be removed.
                holder.setKeyRemoved(keyError);

                boolean result = ActivityTracker.getInstance().markSeen(
                        StringDecoder.decode(""), holder.getStrategyKey());
                // The result of marking the strategy key as seen is logged on holder.
                holder.logResponse(result);

                if (adListener != null) {
                    adListener.notifyShown();
                }
            }

            @Override
            public void onADExpose() {
                String message = RewardVideoAdWrapper2.this.toString() + StringDecoder.decode("")
                        + adUnitId + StringDecoder.decode("") + positionId;
            }

            @Override
            public void onReward(Map<String, Object> map) {
                String message = RewardVideoAdWrapper2.this.toString() + StringDecoder.decode("");
                Object reward = map.get(StringDecoder.decode(""));
                String rewardMessage = RewardVideoAdWrapper2.this.toString() + reward;
                if (adListener != null) {
                    adListener.notifyReward();
                }
            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // The tracker's stuck state is captured before the click is forwarded.
                    holder.setStuck(ActivityTracker.getInstance().getStuck());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                String message = RewardVideoAdWrapper2.this.toString() + StringDecoder.decode("");
                if (adListener != null) {
                    adListener.notifyComplete();
                }
            }

            @Override
            public void onADClose() {
                String message = RewardVideoAdWrapper2.this.toString() + StringDecoder.decode("");

                if (adListener != null) {
                    adListener.notifyClose();
                    // The close is reported first, and the stuck state is read before onAdClosed.
                    holder.setStuck(ActivityTracker.getInstance().getStuck());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError error) {
                // Defaults used only when error is null; in that case neither branch below runs.
                int errorCode = 500;
                String errormsg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errormsg = error.getErrorMsg();
                }
                String message = RewardVideoAdWrapper2.this.toString() + StringDecoder.decode("")
                        + adUnitId + StringDecoder.decode("") + positionId
                        + StringDecoder.decode("") + errormsg;
                if (error != null) {
                    // After a successful load the failure is treated as a show-time error: the
                    // tracker key is removed and the error is dispatched. Before a load, a bid
                    // result with empty price, zero and reason 3 is reported, the load error is
                    // sent, and state is reset.
                    if (loaded) {
                        ActivityTracker.getInstance().removeKey(adId);
                        sendErrorNotice(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        dispatchResult(errorCode, errormsg);
                    } else {
                        reportBidResult("", 0, 3);
                        sendLoadError(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        reset();
                    }
                }
            }
        };
        // The listener must exist before the ad is created; cachedBidResult is passed along with
        // the position.
        rewardVideoAd = createRewardVideoAd(context, positionId, rewardVideoADListener, cachedBidResult);
        rewardVideoAd.loadAD();
    }

    @Override
    public void sendAdReport(String lossWinnerPrice, int lossReason) {
        if (rewardVideoAd != null) {
            String msg = StringDecoder.decode("") + tokenMacro().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossWinnerPrice + StringDecoder.decode("") + lossReason;
            // Passes lossReason and the winner's price to the SDK's loss notice, with 1 as the
            // second argument.
            rewardVideoAd.sendLossNotification(lossReason, 1, lossWinnerPrice);
        }
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public void loadBiddingAd() {
        if (rewardVideoAd != null) {
            // Sends a win notice at the stored price; it does nothing before loadAd has run.
            rewardVideoAd.sendWinNotification(price);
        }
    }
}
