package unnamed;

/** The answer to a load of pool configs or of a bid. */
public interface AdLoadCallback<T> extends BidCallback<T> {
}
