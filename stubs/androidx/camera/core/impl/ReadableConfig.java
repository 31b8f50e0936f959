package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's read-only config (CameraX is not served by the registry): reads go to the config it holds.
 */
public interface ReadableConfig extends Config {

    Config getConfig();

    @Override
    default <ValueT> ValueT retrieveOption(Option<ValueT> option) {
        return getConfig().retrieveOption(option);
    }

    @Override
    default <ValueT> ValueT retrieveOption(Option<ValueT> option, ValueT valueIfMissing) {
        return getConfig().retrieveOption(option, valueIfMissing);
    }
}
