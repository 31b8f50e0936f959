/*
 * Converts dp to pixels using the display density, rounding half up: 10 dp at density 2.75 gives
 * 27.5 + 0.5, truncated to 28 px.
 */
package unnamed;

import android.content.Context;

public final class DimenUtils2 {
    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5D);
    }
}
