package unnamed;

/** Starts (a stats listener came) or stops (the last one went) AppStartController's timer, over EventBus. */
public final class StartEvent {
    private final boolean start;

    public StartEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
