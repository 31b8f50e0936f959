/*
 * Implements CommandStateFlow without declaring any members of its own.
 */
package unnamed;

public final class NoOpCoroutine implements CommandStateFlow {
}
