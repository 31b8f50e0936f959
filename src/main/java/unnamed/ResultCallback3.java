package unnamed;

/** Gets the result of a lookup. */
public interface ResultCallback3<T> {
    void onResult(T result);
}
