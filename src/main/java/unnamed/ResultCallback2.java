/*
 * Callback giving a T on success, a failure without detail, and completion.
 */
package unnamed;

public interface ResultCallback2<T> {
    void onSuccess(T data);
    void onFailed();
    void onComplete();
}
