package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The versions of the ad networks' SDKs: the one built into the app and the one the server asks for, by network
 * name. None is known until one is put in; a network with no entry is not checked.
 */
public final class AdVersionManager {
    private static final Map<String, SourceEntry> LOCAL = new ConcurrentHashMap<>();
    private static final Map<String, SourceEntry> REMOTE = new ConcurrentHashMap<>();

    private AdVersionManager() {
    }

    public static SourceEntry getEntry(String network) {
        return getLocalEntry(network);
    }

    public static SourceEntry getLocalEntry(String network) {
        return network != null ? LOCAL.get(network) : null;
    }

    public static SourceEntry getRemoteEntry(String network) {
        return network != null ? REMOTE.get(network) : null;
    }

    public static void putLocal(SourceEntry entry) {
        LOCAL.put(entry.getName(), entry);
    }

    public static void putRemote(SourceEntry entry) {
        REMOTE.put(entry.getName(), entry);
    }

    /** A network SDK's name and version. */
    public static final class SourceEntry {
        private final String name;
        private final int version;

        public SourceEntry(String name, int version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public int getVersion() {
            return version;
        }
    }
}
