package unnamed;

/** Told how a load ended: with its result, failed, or over without one. */
public interface LoadResultListener<T> {
    void onSuccess(T result);

    void onFailed();

    void onComplete();
}
