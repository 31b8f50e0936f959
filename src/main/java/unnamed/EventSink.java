package unnamed;

import org.json.JSONObject;

/** Takes the SDK's events, each by name with its data. */
public interface EventSink {
    void log(String eventName, JSONObject eventData);
}
