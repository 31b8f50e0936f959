package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Sizes in pixels: a dimen resource, the status bar's height, dp converted with the screen's density.
 */
public class DimensionHelper {

    public static int getDimension(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeightSafe(context.getResources());
    }

    public static int toPx(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
