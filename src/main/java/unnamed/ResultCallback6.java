package unnamed;

/** The answer to a request: its data, or the error's message. */
public interface ResultCallback6<T> {
    void onSuccess(T data);

    void onError(String error);
}
