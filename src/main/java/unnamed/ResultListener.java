/*
 * Receives a success flag and a message when an operation finishes.
 */
package unnamed;

public interface ResultListener {
    void onResult(boolean success, String message);
}
