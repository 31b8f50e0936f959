package unnamed;

/**
 * 废弃的旧api
 */
@Deprecated
public interface LegacyAdApi extends AdEventSource, AdLifecycle {
}
