package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches the pages of ads that are about to show: a loader names its ad's page (its key with the page's tags)
 * before the show, and takes the key back when the ad shows; a key still waiting means an ad that did not come up
 * (the app is "stuck" at it). Seen keys are remembered per event, so each is counted once.
 */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final Map<String, List<String>> waiting = new HashMap<>();
    private final Set<String> seen = new HashSet<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** An ad's page is about to show under this key. */
    public synchronized void putRules(String key, List<String> tags) {
        waiting.put(key, tags);
    }

    /** The ad of the key showed: whether it was waiting. */
    public synchronized boolean removeKey(String key) {
        return waiting.remove(key) != null;
    }

    /** Whether the key is seen for the event for the first time. */
    public synchronized boolean markSeen(String event, String key) {
        return seen.add(event + "/" + key);
    }

    /** Whether an ad's page was announced and has not shown. */
    public synchronized boolean getStuck() {
        return !waiting.isEmpty();
    }
}
