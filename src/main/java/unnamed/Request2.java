/*
 * Lifecycle contract for a request: begin, pause, clear, state queries and an equivalence check.
 */
package unnamed;

public interface Request2 {

    void clear();

    void pause();

    boolean isRunning();

    boolean isCancelled();

    boolean isComplete();

    void begin();

    boolean isEquivalentTo(Request2 other);
}
