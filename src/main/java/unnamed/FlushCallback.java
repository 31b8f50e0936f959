/*
 * Receives an Android-ID-disabled flag through onFlush, then a separate finish signal.
 */
package unnamed;

public interface FlushCallback {
    void onFlush(boolean isDisableAndroidId);
    void onFinish();
}
