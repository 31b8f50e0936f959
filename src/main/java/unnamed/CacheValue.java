package unnamed;

/** A value kept in a ValueStore. */
public class CacheValue {
}
