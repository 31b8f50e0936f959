package unnamed;

/** A stored engine config that could not be read back, as reported. */
public class InitError extends AbstractBase {
    public String key;
    public String rawValue;
    public String message;
}
