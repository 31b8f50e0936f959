package unnamed;

/** Posted on the event bus at a step of a data request (0: sent, 1: answered, 2: failed), with its data. */
public class RequestWrapper {
    public final int state;
    public final Object data;

    public RequestWrapper(int state) {
        this(state, null);
    }

    public RequestWrapper(int state, Object data) {
        this.state = state;
        this.data = data;
    }
}
