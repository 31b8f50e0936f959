/*
 * Final class implementing CoroutineContinuation with no members of its own.
 */
package unnamed;

public final class NoopContinuation2 implements CoroutineContinuation {
   }
