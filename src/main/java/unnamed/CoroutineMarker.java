/*
 * A type with no members of its own that implements CommandStateFlow.
 */
package unnamed;

public final class CoroutineMarker implements CommandStateFlow {
}
