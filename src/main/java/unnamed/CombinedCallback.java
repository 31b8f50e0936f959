package unnamed;

/**
 * @param <T> the value type
 */
public interface CombinedCallback<T> extends Consumer<T>, Lifecycle2, Disposable2 {
    // no additional methods
}
