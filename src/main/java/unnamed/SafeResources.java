/*
 * Wrappers over DimensionHelper that return 0 without calling it when the context is null.
 */
package unnamed;

import android.content.Context;

public class SafeResources {
    public static int getDimensionOrZero(Context context, int dimenId) {
       return context == null ? 0 : DimensionHelper.getDimension(context, dimenId);
    }

    public static int getStatusBarHeightOrZero(Context context) {
       return context == null ? 0 : DimensionHelper.getStatusBarHeight(context);
    }
}
