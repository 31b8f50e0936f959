package unnamed;

/**
 * The ad SDK's listener: the events an ad handler reports for one ad, in this order for a shown
 * full-screen ad: loaded, will show, show, video finished, reward, closed.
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
}
