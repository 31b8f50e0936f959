/*
 * Converts between pixels and density-independent pixels using the system display density; scale
 * takes a snapshot of that density when an instance is created.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    public float scale = Resources.getSystem().getDisplayMetrics().density;

    public static float pxToDp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public int dpToPxScaled(float dp) {
        return (int) ((dp * scale) + 0.5f);
    }
}
