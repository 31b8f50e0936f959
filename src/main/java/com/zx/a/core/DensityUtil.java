package com.zx.a.core;

import android.content.Context;
import android.util.TypedValue;

/** dp to pixels for the SDK's code-built views. */
public class DensityUtil {
    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
