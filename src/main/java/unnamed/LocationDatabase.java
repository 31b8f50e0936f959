package unnamed;

/**
 * Where the auto-strategy files of ad positions come from: the positions whose strategy is wanted are noted,
 * and a file is fetched on request. No source of strategy files is known to the app (its address is not in
 * the code), so a fetch fails and the position goes on with the strategy it has.
 */
public class LocationDatabase {
    private final java.util.Map<String, String> regions = new java.util.concurrent.ConcurrentHashMap<>();

    public static LocationDatabase create() {
        return new LocationDatabase();
    }

    /** Notes a position (its strategy label and title) whose strategy file is wanted. */
    public void putRegion(String label, String title) {
        if (label != null) {
            regions.put(label, title != null ? title : "");
        }
    }

    /** Fetches the strategy file of a position; the callback gets the file's label or the failure. */
    public void load(String label, String title, BidCallback<Object> callback) {
        putRegion(label, title);
        callback.onFail("no strategy source");
    }

    /** The strategy of a position could not be read: it waits for a fetch. */
    public void fallback(String label, String title) {
        putRegion(label, title);
    }
}
