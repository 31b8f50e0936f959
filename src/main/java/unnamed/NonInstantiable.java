/*
 * Declares a class whose sole constructor throws, so no instance can be created.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NonInstantiable {
  public NonInstantiable(@NonNull Marker marker) {
    throw null;
  }

  public static class Marker {}
}
