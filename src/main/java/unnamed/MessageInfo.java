package unnamed;

/** A message the app's data callbacks receive with their keys. */
public class MessageInfo {
}
