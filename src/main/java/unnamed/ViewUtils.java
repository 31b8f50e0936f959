package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Small view helpers of the ad views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Takes the view out of the group that holds it, if any. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
