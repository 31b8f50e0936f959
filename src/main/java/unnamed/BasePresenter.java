package unnamed;

/** A screen's presenter: the screen starts it and ends it with itself. */
public interface BasePresenter {
    default boolean isPreloadEnabled() {
        return false;
    }

    default void init() {
    }

    default void destroy() {
    }
}
