package unnamed;

/**
 * The algorithm strategy of positions. The server computes it and sends it in the position's config; what the
 * app keeps is the waterfall's price segments, which a position with an algorithm strategy drops.
 */
public final class AlgStrategyManager {
    private static final AlgStrategyManager INSTANCE = new AlgStrategyManager();

    private AlgStrategyManager() {
    }

    public static AlgStrategyManager getInstance() {
        return INSTANCE;
    }

    /** Drops the price segments the chains found, so the next chains look them up again. */
    public void reset() {
        LocationUtils.database = null;
    }
}
