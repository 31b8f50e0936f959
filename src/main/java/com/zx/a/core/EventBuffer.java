/*
 * Buffers recorded events in memory as a JSONArray, shared through one instance held in
 * InstanceHolder. recordEvent hands the work to the cache executor from ThreadPools, which appends
 * an object with a timestamp, key, values and label and, once ConfigStore.loaded is true, writes
 * the whole array to the cache store under key 23. loadEvents merges a serialized array with what
 * is already buffered. Both keep at most 100 entries, and once full, new entries are dropped
 * rather than old ones being replaced.
 */
package com.zx.a.core;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class EventBuffer {

    public JSONArray events = new JSONArray();

    /**
     * Holder idiom: the instance is created when InstanceHolder is first used, and class
     * initialisation makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        public static final EventBuffer instance = new EventBuffer();
    }

    // Loaded events come first, then the buffered ones, capped at 100 entries.
    public void loadEvents(String value) {
        try {
            // Null or empty input leaves the buffer as it is.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // Bad JSON throws here and is caught below, leaving events unchanged because the
            // assignment at the end is never reached.
            JSONArray self = new JSONArray(value);
            JSONArray preEvents = events;
            JSONArray newEvents = new JSONArray();
            for (int i = 0; i < self.length(); i++) {
                if (newEvents.length() >= 100) {
                    break;
                }
                newEvents.put(self.get(i));

            }
            // Example: 80 loaded plus 30 buffered gives the 80 loaded and the first 20 buffered;
            // 120 loaded keeps the first 100 and no buffered ones.
            int getIndex = 0;
            while (getIndex < preEvents.length()) {
                if (newEvents.length() >= 100) {
                    break;
                }
                newEvents.put(preEvents.get(getIndex));
                getIndex++;
            }
            events = newEvents;
        } catch (JSONException e) {
            ZXLog.logWarn(e);
        }
    }

    public void recordEvent(final String key, final String values, final String label) {
        try {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reaching 100 drops the new event and logs only the current count.
                        if (events.length() >= 100) {
                            ZXLog.logVerbose(StringDecoder.decode("") + events.length());
                            return;
                        }
                        // The timestamp is taken when the executor runs the task, not when
                        // recordEvent is called.
                        long ct = System.currentTimeMillis();
                        JSONObject event = new JSONObject();
                        event.put(StringDecoder.decode(""), ct);
                        event.put(StringDecoder.decode(""), key);
                        event.put(StringDecoder.decode(""), values);
                        event.put(StringDecoder.decode(""), label);
                        events.put(event);
                        ZXLog.logVerbose(StringDecoder.decode("") + event.toString());
                        // Until the config is loaded, events stay only in memory.
                        if (ConfigStore.loaded) {
                            ZXLog.logVerbose(StringDecoder.decode("") + events.toString());
                            // The whole array is written each time, not just the new event.
                            StorageManager.Holder.INSTANCE.cacheStore.insertValue(23, events.toString(), true);
                        }
                    } catch (Throwable e) {
                        ZXLog.logWarn(e);
                    }
                }
            };
            try {
                // If the executor rejects the task, it is logged and the event is lost.
                ThreadPools.InstanceHolder.instance.cacheExecutor.execute(task);
            } catch (Throwable e) {
                ZXLog.logWarn(e);
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        }
    }

}
