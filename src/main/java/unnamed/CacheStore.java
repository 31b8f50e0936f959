package unnamed;

/**
 * The ad SDK's cache of the device's advertising ids: the OAID and its token, once an id SDK hands them in,
 * and the folder the SDK keeps its files in.
 */
public class CacheStore {
    private volatile String oaid = "";
    private volatile String oaidToken = "";

    public String getOaid() {
        return oaid;
    }

    public String getOaidToken() {
        return oaidToken;
    }

    /** Keeps the OAID an id SDK found. */
    public void putOaid(String oaid, String token) {
        this.oaid = oaid != null ? oaid : "";
        this.oaidToken = token != null ? token : "";
    }

    /** What the cache holds, for the debug log. */
    public String getSummary() {
        return "oaid=" + oaid;
    }

    public String getCachedPath() {
        return SdkInitializer.getAppContext().getCacheDir().getAbsolutePath();
    }
}
