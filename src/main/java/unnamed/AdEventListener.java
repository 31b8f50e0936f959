package unnamed;

/**
 * The app's ad listener: every event empty, override what you need. Where the app's code knows an event
 * under more than one name, the reported one hands on to the others.
 */
public abstract class AdEventListener implements AdEventListener2 {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdError(AdError2 error) {
    }

    @Override
    public void onAdWillShow() {
    }

    @Override
    public void onAdShow() {
        onAdShowed();
    }

    /** The ad showed: it started, made its impression and (a video) began to play. */
    public void onAdShowed() {
        onAdStarted();
        onAdImpression();
        onAdPlayed();
    }

    public void onAdStarted() {
    }

    public void onAdImpression() {
    }

    public void onAdPlayed() {
    }

    @Override
    public void onAdShowFailed() {
        onAdShowFailed(null);
    }

    public void onAdShowFailed(AdError2 error) {
        onAdShowError();
    }

    public void onAdShowError() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onVideoFinish() {
        onAdCompleted();
    }

    public void onAdCompleted() {
    }

    @Override
    public void onRewardFinish() {
        onRewardVerified();
    }

    public void onRewardVerified() {
        onRewardVerify();
    }

    public void onRewardVerify() {
        onAdRewarded();
    }

    public void onAdRewarded() {
    }

    @Override
    public void onSkippedVideo() {
        onAdSkipped();
    }

    public void onAdSkipped() {
        onAdSkip();
    }

    public void onAdSkip() {
    }

    public void onAdExit() {
    }

    @Override
    public void onAdClosed() {
    }
}
