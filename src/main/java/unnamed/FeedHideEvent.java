package unnamed;

/** Posted on the event bus when the feed ads are to be shown (true) or hidden. */
public class FeedHideEvent {
    private boolean value;

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
