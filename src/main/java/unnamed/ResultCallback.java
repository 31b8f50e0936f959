package unnamed;

/** Hands a lookup's result back to the caller. */
public interface ResultCallback<T> {
    void accept(T result);
}
