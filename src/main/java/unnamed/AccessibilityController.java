/*
 * Keeps one process-wide controller that tracks the running accessibility service and passes its
 * events to up to two listeners. onServiceConnected stores the service but leaves connected false
 * until markConnected is called. stopService undoes both and drops the primary listener.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityController {
    public boolean connected;
    public static AccessibilityController instance = new AccessibilityController();
    public AccessibilityService service;

    public AccessibilityListener eventListener = null;
    public AccessibilityListener fallbackListener;

    public static AccessibilityController getInstance() {
        return instance;
    }

    /**
     * RomPermissionManager.disposables is cleared even when no service is held. Returns true only
     * if a service was stopped: disableSelf on API 24+, which turns the service off, and stopSelf
     * below that.
     */
    public boolean stopService() {
        RomPermissionManager.disposables.clear();

        if (service != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                service.disableSelf();
            } else {
                service.stopSelf();
            }
            clearEventListener(null);
            service = null;
            connected = false;
            return true;
        }
        return false;
    }

    public void setEventListener(AccessibilityListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Each event goes to eventListener first, then to fallbackListener. Either may be null and is
     * then skipped.
     */
    public void onAccessibilityEvent(AccessibilityService service, AccessibilityEvent event) {
        if (eventListener != null)
            eventListener.onAccessibilityEvent(service, event);
        if (fallbackListener != null)
            fallbackListener.onAccessibilityEvent(service, event);
    }

    public AccessibilityService getService() {
        return service;
    }

    public void onServiceConnected(AccessibilityService service) {
        connected = false;
        this.service = service;
    }

    /**
     * The argument is ignored. The primary listener is cleared whatever is passed, and
     * fallbackListener is left in place.
     */
    public void clearEventListener(AccessibilityListener listener) {
        eventListener = null;
    }

    public void markConnected() {
        connected = true;
    }
}
