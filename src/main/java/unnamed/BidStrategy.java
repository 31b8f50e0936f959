package unnamed;

/**
 * The strategy of a waterfall whose config names bidding units: as {@link AdLoadController}, and a loaded ad ready
 * starts the waterfall's choice among the bids at once.
 */
public class BidStrategy extends AdLoadController {

    public BidStrategy(AdWaterfallManager host) {
        super(host);
    }

    @Override
    public void onStart() {
        host.requestAd();
    }
}
