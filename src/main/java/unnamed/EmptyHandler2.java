/*
 * A final CoroutineContinuation implementation that declares no members of its own.
 */
package unnamed;

public final class EmptyHandler2 implements CoroutineContinuation {
}
