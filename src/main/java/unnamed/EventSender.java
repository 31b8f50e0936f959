package unnamed;

import org.json.JSONArray;

/** Sends a batch of the SDK's events. */
public interface EventSender {
    void send(JSONArray events);
}
