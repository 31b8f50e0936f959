package unnamed;

/**
 * The strategy of a waterfall: whether it loads, what it does when its wait runs out, when a chain falls back,
 * when all fail and when it refreshes. The waterfall calls the first names, strategies write the second.
 */
public interface AdStateListener {
    boolean shouldLoad();

    Runnable createInitTask();

    void onStart();

    void onLoaderFinished();

    void tryFinish();

    default boolean isEnabled() {
        return shouldLoad();
    }

    default Runnable getTimeoutTask() {
        return createInitTask();
    }

    default void onShow() {
        onStart();
    }

    default void onAllFailed() {
        onLoaderFinished();
    }

    default void onRefresh() {
        tryFinish();
    }
}
