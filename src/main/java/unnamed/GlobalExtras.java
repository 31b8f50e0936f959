package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Fields that go with every statistics event. */
public final class GlobalExtras {
    private static final Map<String, Object> EXTRAS = new ConcurrentHashMap<>();

    private GlobalExtras() {
    }

    public static Map<String, Object> getExtras() {
        return EXTRAS;
    }
}
