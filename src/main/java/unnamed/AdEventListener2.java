package unnamed;

/** An ad listener that also takes the error of a failed ad. */
public interface AdEventListener2 extends AdCallback2 {
    void onAdError(AdError2 error);
}
