package unnamed;

/**
 * The answer to a request (a bid, a config): a result, or an error under one of the names implementations
 * give it (the error is handed on from name to name until one is overridden).
 */
public interface BidCallback<T> {
    void onSuccess(T result);

    default void onError(String msg) {
        onFailure(msg);
    }

    default void onFailure(String msg) {
        onFailed(msg);
    }

    default void onFailed(String msg) {
        onFail(msg);
    }

    default void onFail(String msg) {
    }
}
