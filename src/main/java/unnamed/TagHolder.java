package unnamed;

/** The base of the tag holder class named in the app's ad settings. */
public abstract class TagHolder {
}
