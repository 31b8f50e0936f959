package unnamed;

/**
 * The app's handler of the SDK's settings answers: it gets each answer (a launch profile or the remote settings)
 * with its type before the SDK applies it.
 */
public interface ConfigHandler {
    <T> void load(T config, TypeLiteralHolder.TypeCapture<T> type);
}
