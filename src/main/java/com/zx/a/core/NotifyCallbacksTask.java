package com.zx.a.core;

import org.json.JSONArray;

/** After a sync reached the server: the buffered events went with it, so the buffer starts over. */
public class NotifyCallbacksTask implements Runnable {
    public final EventBuffer buffer;

    public NotifyCallbacksTask(EventBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void run() {
        buffer.events = new JSONArray();
        StorageManager.Holder.INSTANCE.cacheStore.insertValue(23, buffer.events.toString(), true);
    }
}
