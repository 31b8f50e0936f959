package unnamed;

public interface Filter<T> {

    /**
     * Returns {@code true} when the given {@code object} meets this filter's criteria and
     * {@code false} otherwise.
     */
    boolean accept(T object);
}
