package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Pangle/CSJ's rewarded video ad (com.bytedance.sdk.openadsdk, on no registry). A show plays
 * nothing: shown, reward arrived and verified, played to the end, closed.
 */
public class TTRewardVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public long getExpirationTimestamp() {
        return Long.MAX_VALUE;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onRewardVerify(true, 1, "", 1, "");
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    /** The events of a shown rewarded video ad. */
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        default void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        }

        default void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        }
    }

    /** The play-again controller of a rewarded video. */
    public interface RewardAdPlayAgainController {
        /** Answers whether a play-again may go on. */
        interface Callback {
            void onConditionReturn(Bundle bundle);
        }
    }
}
