package unnamed;

/** Posted on the event bus with a page's progress. */
public class ProgressEvent {
    public final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }
}
