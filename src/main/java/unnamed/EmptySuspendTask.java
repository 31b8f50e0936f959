/*
 * Declares a final class that implements CommandStateFlow and adds no members of its own.
 */
package unnamed;

public final class EmptySuspendTask implements CommandStateFlow {
}
