package unnamed;

/** The base of the adapter class named in the app's ad settings. */
public abstract class AdapterType {
}
