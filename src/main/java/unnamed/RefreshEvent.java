package unnamed;

/** Posted on the event bus when the pages are to reload their data. */
public class RefreshEvent {
}
