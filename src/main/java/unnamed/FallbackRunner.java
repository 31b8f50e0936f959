package unnamed;

/**
 * The reason for a permission the app asks for, shown at the top of the screen (TipWindowManager) while the system's
 * prompt is open: recorded when the request starts, taken away once it is answered.
 */
public class FallbackRunner {

    public void recordRequest(String reason) {
        TipWindowManager.getInstance().showInternal(false, reason, null, -1);
    }

    public void reset() {
        TipWindowManager.getInstance().dismiss();
    }
}
