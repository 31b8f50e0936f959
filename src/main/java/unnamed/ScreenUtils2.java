/*
 * Caches display metrics in static fields: density, usable screen size, scale factors against a
 * 480 by 800 design size, touch slop, the full display size read by reflection, and the navigation
 * bar size taken from their difference. initMetrics or initIfNeeded must run before the size
 * fields hold real values. Until then, only the static-block defaults are set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 屏幕相关信息
 */
public class ScreenUtils2 {
    public static float density;
    public static float scaledDensity;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static float widthScale;
    public static float scaleHeight;
    public static int realWidth;
    public static int realHeight;
    public static int navigationBarWidth;
    public static int navigationBarHeight;
    public static int touchSlop;
    public static int orientation;
    public static boolean initialized;

    static {
        // Falls back to 1.0 when no system Resources exist, so dp2px and px2dp still work before
        // initMetrics runs.
        density = Resources.getSystem() != null ? Resources.getSystem().getDisplayMetrics().density : 1.0F;
        densityDpi = 0;
        scaleHeight = 1.0F;
        touchSlop = 15;
        widthScale = 1.0F;
    }

    /**
     * Does nothing for a null context or null resources, which leaves initialized false, so
     * initIfNeeded will try again.
     */
    public static void initMetrics(Context context) {
        if (context != null && context.getResources() != null) {
            ScreenUtils2.initialized = true;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            ScreenUtils2.density = metrics.density;
            ScreenUtils2.scaledDensity = metrics.scaledDensity;
            ScreenUtils2.screenWidth = metrics.widthPixels;
            ScreenUtils2.screenHeight = metrics.heightPixels;
            ScreenUtils2.densityDpi = metrics.densityDpi;
            boolean isLandscape = screenWidth > screenHeight;
            // The design size swaps with orientation. A 1080 by 1920 portrait screen gives
            // widthScale 1080/480 = 2.25 and scaleHeight 1920/800 = 2.4.
            int designHeight = isLandscape ? 480 : 800;
            int designWidth = isLandscape ? 800 : 480;
            ScreenUtils2.widthScale = (float) screenWidth / designWidth;
            ScreenUtils2.scaleHeight = (float) screenHeight / designHeight;

            // If ViewConfiguration throws an Error, touchSlop keeps its previous value, which is
            // 15 from the static block.
            try {
                ViewConfiguration conf = ViewConfiguration.get(context);
                if (conf != null) {
                    ScreenUtils2.touchSlop = conf.getScaledTouchSlop();
                }
            } catch (Error error) {
                // 不处理。
            }

            initRealSize(context);
        }
    }

    public static void initRealSize(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();

            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(""));
                }

                Point rp = new Point();
                Method method = displayClass.getMethod(StringDecoder.decode(""), Point.class);
                method.invoke(display, rp);
                realWidth = rp.x;
                realHeight = rp.y;
                // The real size includes system bars, so a real height of 2340 against a usable
                // 2210 gives navigationBarHeight 130.
                navigationBarWidth = realWidth - screenWidth;
                navigationBarHeight = realHeight - screenHeight;
            } catch (Exception e) {
                // If the reflective lookup or call throws an exception, the real size falls back
                // to the usable size.
                realWidth = screenWidth;
                realHeight = screenHeight;
                navigationBarHeight = 0;
            }
        }

        orientation = getOrientation();
    }

    /**
     * Returns 1 when the real width exceeds the usable width, and otherwise 2.
     */
    public static int getOrientation() {
        return realWidth > screenWidth ? 1 : 2;
    }

    //dp -> px
    public static int dp2px(float dpValue) {
        // Adds 0.5 before truncating in order to round. For example, 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28 px.
        return (int) (dpValue * density + 0.5f);
    }

    //px -> dp
    public static int px2dp(float pxValue) {
        return (int) (pxValue / density + 0.5F);
    }

    public static Class displayClass = null;

    public static void initIfNeeded(Context context) {
        if (!initialized) {
            initMetrics(context);
        }
    }
}
