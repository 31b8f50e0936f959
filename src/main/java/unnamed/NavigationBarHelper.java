package unnamed;

import android.content.res.Resources;

/**
 * The navigation bar's height in pixels, or 0 where the system declares none.
 */
public class NavigationBarHelper {

    public static int getNavigationBarHeight(Resources resources) {
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
