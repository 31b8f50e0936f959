package unnamed;

/**
 * The part of the server's ad config ({@link AdConfigResponse}) that paces loads: how many loads of each kind of
 * ad run at once, and how many tiers a load queue starts together.
 */
public class AdConfig2 {
    public InterstitialConfig interstitialConfig;
    public int count = 3;

    /** How many loads of each kind run at once. */
    public static class InterstitialConfig {
        public int splash = 1;
        public int banner = 1;
        public int interstitial = 1;
        public int feed = 1;
        public int reward = 1;
    }
}
