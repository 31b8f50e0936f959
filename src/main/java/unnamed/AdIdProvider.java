package unnamed;

import android.content.Context;

/** The device's advertising id (its OAID), as the app's settings provider gives it. */
public final class AdIdProvider {

    private AdIdProvider() {
    }

    public static String getAdId(Context context) {
        String oaid = RouterServiceManager.getInstance().getService().getOaid();
        return oaid == null ? "" : oaid;
    }
}
