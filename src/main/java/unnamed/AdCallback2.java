package unnamed;

/**
 * The ad SDK's listener: the events an ad handler reports for one ad, in this order for a shown
 * full-screen ad: loaded, will show, show, video finished, reward, closed. The ad engine's loaders
 * also report under other names; those hand on to the events above.
 */
public interface AdCallback2 {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdWillShow();

    void onAdShow();

    void onAdShowFailed();

    void onAdClicked();

    void onVideoFinish();

    void onRewardFinish();

    void onAdClosed();

    default void onAdFailed() {
        onAdFailed(null);
    }

    default void onAdExposed() {
        onAdShow();
    }

    default void onAdShowed() {
        onAdShow();
    }

    default void notifyShow() {
        onAdShow();
    }

    default void notifyShown() {
        onAdShow();
    }

    default void onVideoComplete() {
        onVideoFinish();
    }

    default void onComplete() {
        onVideoFinish();
    }

    default void onPlayCompleted() {
        onVideoFinish();
    }

    default void notifyComplete() {
        onVideoFinish();
    }

    default void onAdFinished() {
        onVideoFinish();
    }

    default void onReward() {
        onRewardFinish();
    }

    default void notifyReward() {
        onRewardFinish();
    }

    default void markClosed() {
        onAdClosed();
    }

    default void notifyClose() {
        onAdClosed();
    }

    default void onAdClose() {
        onAdClosed();
    }

    /** The user skipped the video. */
    default void onSkippedVideo() {
    }
}
