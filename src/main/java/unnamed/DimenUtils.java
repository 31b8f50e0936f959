package unnamed;

import com.blankj.utilcode.util.SizeUtils;

/** Sizes between dp and pixels on this screen. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dp(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int pxToDp(float px) {
        return SizeUtils.px2dp(px);
    }
}
