package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/** Hears the events the app's accessibility service passes on (AccessibilityController). */
public interface AccessibilityListener {
    void onAccessibilityEvent(AccessibilityService service, AccessibilityEvent event);
}
