package unnamed;

/** The handler of the app's ad settings (the SDK keeps it). */
public interface ConfigHandler {
}
