package unnamed;

/** Gets the revenue of a shown ad: its position, what it earned and the app's key at the ad server. */
public interface StatsListener {
    void onStats(int positionId, double profit, long appKey);
}
