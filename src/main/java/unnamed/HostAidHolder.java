package unnamed;

/** The id of the host app at the statistics service (the app's Sensors project). */
public final class HostAidHolder {
    private HostAidHolder() {
    }

    public static String getValue() {
        return RouterServiceManager.getInstance().getService().getPrdId();
    }
}
