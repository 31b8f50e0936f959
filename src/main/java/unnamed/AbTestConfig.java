package unnamed;

/** The SDK's A/B test session switches; off until a test session sets them (the app starts none). */
public final class AbTestConfig {
    private AbTestConfig() {
    }

    /** The running test session: whether one runs, and whether it takes the remote settings as they come. */
    public static final class Session {
        private static volatile boolean active;
        private static volatile boolean enabled;

        private Session() {
        }

        public static boolean isActive() {
            return active;
        }

        public static boolean isEnabled() {
            return enabled;
        }
    }
}
