package unnamed;

/**
 * The listener of an ad slot ({@link AdSlot3}): the slot's events as the app takes them. The events beside the
 * ones every listener writes hand on to those.
 */
public interface AdListener3 {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onSkippedVideo();

    void onAdReload();

    void onAdImpression();

    void onAdReceived(AdError2 error);

    void onAdResult(AdError2 error);

    void onAdDismissed();

    /** The ad's state changed (a reward came, with what it brings). */
    void onAdStatusChanged(AdRewardPayload payload);

    void onAdTimeout();

    default void onAdStarted() {
        onAdShow();
    }

    default void onAdPlayed() {
    }

    default void onAdCompleted() {
    }

    default void onAdRewarded() {
        onAdStatusChanged(new AdRewardPayload());
    }

    default void onAdError(AdError2 error) {
        onAdReceived(error);
    }
}
