/*
 * Empty final class that only implements the CommandStateFlow marker type.
 */
package unnamed;

public final class SuspendContinuationImpl implements CommandStateFlow {
}
