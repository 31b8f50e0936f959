package unnamed;

/** Sends buffered events: now, or once a delay has passed. */
public interface Tracker {
    void flush();

    void scheduleFlush(int limit);
}
