package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants for {@link android.view.accessibility.AccessibilityNodeInfo#getActions()}.
 */
public class AccessibilityActions {

    /** Constants map to the Java code in AccessibilityNodeInfoCompat or AccessibilityNodeInfo. */
    public static final Map<String, Integer> actionFlags = new HashMap<>();

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The following values originate from AccessibilityNodeInfoCompat.
            actionFlags.put("click", 16);
            actionFlags.put("select", 4);
            actionFlags.put("focus", 1);
            actionFlags.put("clearfocus", 2);
            actionFlags.put("clearselection", 8);
            actionFlags.put("longclick", 32);
            actionFlags.put("accessibilityfocus", 64);
            actionFlags.put("clearaccessibilityfocus", 128);
        }
    }

}
