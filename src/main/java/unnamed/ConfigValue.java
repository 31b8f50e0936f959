package unnamed;

/** A value of the app's ad settings handed to the SDK as it is. */
public class ConfigValue {
}
