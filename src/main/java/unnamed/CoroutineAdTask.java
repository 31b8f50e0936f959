/*
 * Declares a final implementation of CommandStateFlow that has no members.
 */
package unnamed;

public final class CoroutineAdTask implements CommandStateFlow {
}
