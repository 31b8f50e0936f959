package unnamed;

/** The load channel of one kind of ad ({@link AdSourceProvider} keeps one per kind). */
public abstract class AdSource implements AdChannel {
    /** Sets how many loads of the kind may run at once (the server's config for the kind). */
    public abstract void onFailed(int limit);
}
