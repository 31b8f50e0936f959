package unnamed;

import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility callbacks
 */
public interface AccessibilityListener2 {

    /**
     * Callback when received accessibility event
     */
    void onAccessibilityEvent(AccessibilityEvent event);

    void onStatusChanged(int status);

    void onNodeAction(int status, NodeActionInfo info);
}
