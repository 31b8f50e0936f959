package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Puts an ad's view into its container. */
public final class AdViewUtils {
    private AdViewUtils() {
    }

    /**
     * Shows the ad view alone in the container (taken from where it was); when the view leaves the window, the
     * ad is let go through {@code onDetached}.
     */
    public static void attach(ViewGroup container, View adView, Runnable onDetached) {
        if (container == null || adView == null) {
            return;
        }
        ViewUtils.removeFromParent(adView);
        container.removeAllViews();
        container.addView(adView);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                if (onDetached != null) {
                    onDetached.run();
                }
            }
        });
    }
}
