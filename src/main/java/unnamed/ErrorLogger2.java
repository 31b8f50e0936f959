package unnamed;

/**
 * Receives a message together with the throwable that belongs to it.
 */
public interface ErrorLogger2 {

  /** Logs the given message and throwable. */
  void log(String initialMessage, Throwable t);
}
