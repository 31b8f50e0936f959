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

    default void onShow() {
        onAdShow();
    }

    default void onAdExposure() {
        onAdShow();
    }

    default void sceneIdOnShow() {
        onAdShow();
    }

    default void notifyVideoComplete() {
        onVideoFinish();
    }

    default void onVideoFinished() {
        onVideoFinish();
    }

    default void onVideoEnd() {
        onVideoFinish();
    }

    default void onVerify() {
        onRewardFinish();
    }

    /** A shown ad ended with an error (the loaders' name for it where the listener takes no error). */
    default void complete() {
        onAdShowFailed();
    }

    /** A video that was shown could not play. */
    default void notifyFailed() {
        onAdShowFailed();
    }

    /** The video started playing. */
    default void onVideoStarted() {
    }

    default void onVideoStart() {
        onVideoStarted();
    }

    /**
     * The ad's page is closing: the loaders report this first, then {@link #onAdClosed()}; the names below are
     * theirs for it.
     */
    default void onAdClosing() {
    }

    default void markClosed() {
        onAdClosing();
    }

    default void notifyClose() {
        onAdClosing();
    }

    default void onAdClose() {
        onAdClosing();
    }

    default void onClose() {
        onAdClosing();
    }

    default void prepareClose() {
        onAdClosing();
    }

    default void onPageDismissed() {
        onAdClosing();
    }

    default void onDismiss() {
        onAdClosing();
    }

    default void onStopped() {
        onAdClosing();
    }

    default void onAdDismissed() {
        onAdClosing();
    }

    /** The chain's round for the key ended (the listener needs nothing of it). */
    default void notifyEvent(String key) {
    }

    /** The user skipped the video. */
    default void onSkippedVideo() {
    }
}
