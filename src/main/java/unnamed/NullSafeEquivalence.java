/*
 * Adds a static null-tolerant equality check to the Equivalence base.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class NullSafeEquivalence extends Equivalence {

  public static boolean equal(@NullableDecl Object a, @NullableDecl Object b) {
    // The same reference, including two nulls, gives true. A null first argument with a non-null
    // second gives false.
    return a == b || (a != null && a.equals(b));
  }
}
