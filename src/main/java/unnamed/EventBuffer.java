package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the SDK's events until they are drained to the sender; reaching the limit asks the tracker for a flush.
 * Events added before the buffer is opened are dropped.
 */
public final class EventBuffer {
    private final EventSender sender;
    private final Tracker tracker;
    private JSONArray events = new JSONArray();
    private int limit = Integer.MAX_VALUE;
    private boolean open;

    public EventBuffer(EventSender sender, Tracker tracker) {
        this.sender = sender;
        this.tracker = tracker;
    }

    public synchronized void open() {
        open = true;
    }

    public synchronized void setLimit(int limit) {
        this.limit = limit;
    }

    public void add(String eventName, JSONObject eventData) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("data", eventData);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        add(event);
    }

    public void add(JSONObject event) {
        boolean full;
        synchronized (this) {
            if (!open) {
                return;
            }
            events.put(event);
            full = events.length() >= limit;
        }
        if (full) {
            tracker.flush();
        }
    }

    /** Sends the held events, if any. */
    public void drain() {
        JSONArray batch;
        synchronized (this) {
            if (events.length() == 0) {
                return;
            }
            batch = events;
            events = new JSONArray();
        }
        sender.send(batch);
    }
}
