/*
 * Converts a pixel count by multiplying it by the display density and truncating.
 */
package unnamed;

import android.content.Context;

public class DensityScaler {
    public static int scale(Context context, int pixel) {
        final float density = context.getResources().getDisplayMetrics().density;
        // For example, 10 at density 2.75 gives 27.5, which is cut to 27.
        return (int) (pixel * density);
    }
}
