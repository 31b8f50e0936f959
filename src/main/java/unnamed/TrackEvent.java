package unnamed;

/** Posted on the event bus at a step of a frame request (10: sent, 11: failed, 12: answered). */
public class TrackEvent {
    public final int type;

    public TrackEvent(int type) {
        this.type = type;
    }
}
