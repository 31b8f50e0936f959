package unnamed;

/** An ad listener that also takes the error of a failed ad. */
public interface AdEventListener2 extends AdCallback2 {
    void onAdError(AdError2 error);

    default void onLoadError(AdError2 error) {
        onAdError(error);
    }

    default void onError(AdError2 error) {
        onAdError(error);
    }

    /** A loaded ad could not be shown. */
    default void onShowError(AdError2 error) {
        onAdShowFailed();
    }
}
