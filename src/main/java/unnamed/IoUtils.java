package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Utilities for I/O. */
public class IoUtils {

  /**
   * Closes a Closeable if it is not null. Ignores any IOException.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        // ignore
      }
    }
  }
}
