package unnamed;

/**
 * Passes a native ad's events on to the loader's listener, and runs its own step once the ad is shown (the
 * step has three names; each hands on to the next).
 */
public class AdActionTask implements AdCallback2 {
    private final AdCallback2 delegate;
    private final Runnable afterShow;

    public AdActionTask(AdCallback2 delegate, Runnable afterShow) {
        this.delegate = delegate;
        this.afterShow = afterShow;
    }

    /** The ad was shown. */
    public void execute() {
        run();
    }

    public void run() {
        onAdShowed();
    }

    public void onAdShowed() {
        if (afterShow != null) {
            afterShow.run();
        }
    }

    @Override
    public void onAdLoaded() {
        if (delegate != null) {
            delegate.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        if (delegate != null) {
            delegate.onAdFailed(msg);
        }
    }

    @Override
    public void onAdWillShow() {
        if (delegate != null) {
            delegate.onAdWillShow();
        }
    }

    @Override
    public void onAdShow() {
        if (delegate != null) {
            delegate.onAdShow();
        }
        execute();
    }

    @Override
    public void onAdShowFailed() {
        if (delegate != null) {
            delegate.onAdShowFailed();
        }
    }

    @Override
    public void onAdClicked() {
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public void onVideoFinish() {
        if (delegate != null) {
            delegate.onVideoFinish();
        }
    }

    @Override
    public void onRewardFinish() {
        if (delegate != null) {
            delegate.onRewardFinish();
        }
    }

    @Override
    public void onAdClosed() {
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (delegate != null) {
            delegate.onSkippedVideo();
        }
    }
}
