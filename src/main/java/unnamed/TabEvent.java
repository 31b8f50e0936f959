package unnamed;

/** Posted on the event bus to switch the main screen's tab. */
public class TabEvent {
    public final int tab;

    public TabEvent(int tab) {
        this.tab = tab;
    }
}
