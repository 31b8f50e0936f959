package unnamed;

/** What a request of an ad unit was answered with: its source, the price, the floor and the bid. */
public interface AdRequestInfo {
    String getSourceUrl();

    String getSourceId();

    double getPrice();

    int getShowLimit();

    double getBidPrice();
}
