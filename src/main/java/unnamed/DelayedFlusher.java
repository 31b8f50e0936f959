/*
 * Buffers events in an EventBuffer and drains them either at once on the caller's thread through
 * flush, or on the handler's thread after a fifteen-second delay. The volatile scheduled flag
 * merges repeated scheduleFlush calls into one pending post until run clears it. The constructor
 * starts the buffer at a limit of 1 and schedules a first flush. Each logged event raises the
 * limit to 20 and asks for another delayed flush.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class DelayedFlusher implements EventSink, Runnable, Tracker {
    public static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);

    public final EventBuffer buffer;
    public volatile boolean scheduled;
    public Handler handler;

    public DelayedFlusher(EventSender sender) {
        this.buffer = new EventBuffer(sender, this);
        this.handler = HandlerFactory.create(StringDecoder.decode(""));

        buffer.open();

        // Start with a low limit and schedule the first flush.
        buffer.setLimit(1);
        scheduleFlush(1);
    }

    @Override
    public void flush() {
        // Running on caller's thread
        buffer.drain();
        if (0x4000000L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void run() {
        // Running on handler's thread
        scheduled = false;
        buffer.drain();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
    }

    @Override
    public void log(String eventName, JSONObject eventData) {
        // Running on caller's thread:
        buffer.add(eventName, eventData);

        // Raise the limit and schedule a delayed flush.
        buffer.setLimit(20);
        // The argument only ends up in the log text; the wait is always DELAY_MILLIS.
        scheduleFlush(3);

        for(var ignored : new int[10])
        {

        }
    }

    public void enqueue(JSONObject event) {
        // Running on caller's thread
        buffer.add(event);
        if (0x4000000L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void scheduleFlush(int limit) {
        HandlerFactory.log(StringDecoder.decode("") + limit);
        // While a post is pending, further requests return here, so the delay counts from the
        // first request and not from the latest one.
        if (scheduled) {
            if (0x4000000L > System.currentTimeMillis())
            {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        scheduled = true;
        HandlerFactory.log(StringDecoder.decode("") + limit);
        // Posting this makes run execute on the handler's thread about 15000 ms later.
        handler.postDelayed(this, DELAY_MILLIS);
        if (Math.floorDiv(1_2, 1_0) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }
}
