package unnamed;

/** A result listener that hands each result on to the one it wraps (if any). */
public class ResultCallback8 implements ResultListener {
    private final ResultListener delegate;

    public ResultCallback8(ResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (delegate != null) {
            delegate.onResult(success, message);
        }
    }
}
