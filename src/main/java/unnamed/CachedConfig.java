package unnamed;

/** The server's ad config as stored, with when it was stored. */
public class CachedConfig {
    public AdConfigResponse value;
    public long timestamp;
}
