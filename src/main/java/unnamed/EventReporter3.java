/*
 * Declares a reporting contract: log a named event with category, action and two flags, report an
 * error with type, message and detail, and report an item's exposure on a page.
 */
package unnamed;

public interface EventReporter3 {
    public static final String TAG = StringDecoder.decode("");

    int logEvent(String eventName, String category, String action, boolean success, boolean buffer);

    void reportError(String errorType, String errorMessage, String errorDetail);

    void reportExposure(String exposureType, String itemId, String page, int index, String title);
}
